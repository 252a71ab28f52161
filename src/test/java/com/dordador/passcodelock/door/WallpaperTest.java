/*
 * Robolectric tests of choosing a lock-screen background and showing it. One path picks a door
 * from ActivityWallpaper's grid and confirms it on FgWallpaperPhoto; the other picks a photo
 * through ACTION_GET_CONTENT and crops it on FgCropActivity. The screens share state through the
 * AppCstVar application: wallpaper index, lock background bitmap and interstitial flag. Saving
 * writes backimage.JPEG under the package folder on external storage and stores "photo_pos".
 * Saving runs on a real background thread, so waitFinish polls until the activity finishes. A
 * screen-off broadcast to FlslService then starts SlcActivity as a service, whose overlay shows
 * the saved bitmap.
 */
package com.dordador.passcodelock.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * The application object is where the screens leave the chosen index and bitmaps, so the tests
	 * read results from it.
	 */
	private AppCstVar app;
	private ShadowApplication shadowApp;
	private File saved;

	@Before
	public void setUp() {
		app = (AppCstVar) RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		// This is the file that OK on the confirm screen and on the crop screen writes.
		saved = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/backimage.JPEG");
	}

	/** Runs the main looper until the activity finishes (its AsyncTask runs on a real thread). */
	private void waitFinish(Activity activity) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds, idling so the task's result on the main
		// thread can run and finish the activity.
		for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
	}

	private FgWallpaperPhoto pressOk(Intent intent) throws InterruptedException {
		FgWallpaperPhoto photo = Robolectric.buildActivity(FgWallpaperPhoto.class, intent).setup().get();
		shadowOf(photo).clickMenuItem(R.id.ok);
		waitFinish(photo);
		return photo;
	}

	@Test
	public void doorIsPickedSavedAndShownByTheNextLock() throws Exception {
		ActivityWallpaper activity = Robolectric.buildActivity(ActivityWallpaper.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) activity.findViewById(R.id.doorgrid);
		// The grid offers 14 doors; tapping position 11 records index 11 and opens the confirm
		// screen. The view argument is null because only the position is used.
		assertEquals(14, grid.getAdapter().getCount());
		grid.performItemClick(null, 11, 11);

		assertEquals(11, app.getWallpaperIndex());
		Intent next = shadowApp.getNextStartedActivity();
		assertEquals(FgWallpaperPhoto.class.getName(), next.getComponent().getClassName());

		// No interstitial is loaded, so the first OK saves at once and the flag stays false.
		FgWallpaperPhoto photo = pressOk(next);
		assertTrue(saved.exists());
		// The lock background is the very bitmap instance the confirm screen held.
		assertSame(photo.app.getWallpaperBitmap(), app.getLockBackground());
		assertFalse(app.isInterstitialShown());
		assertEquals(11, app.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).getInt("photo_pos", 0));

		// The next screen-off starts SlcActivity (photo_pos 11), whose overlay shows that bitmap.
		Robolectric.buildService(FlslService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent door = shadowApp.getNextStartedService();
		assertEquals(SlcActivity.class.getName(), door.getComponent().getClassName());
		// SlcActivity is built as a service from the started intent; startCommand sets up
		// lockView, whose surface carries the background.
		Robolectric.buildService(SlcActivity.class, door).create().startCommand(0, 1);
		BitmapDrawable background = (BitmapDrawable) SlcActivity.lockView.findViewById(R.id.surfaceview).getBackground();
		assertSame(app.getLockBackground(), background.getBitmap());
	}

	@Test
	public void okSavesOnceInterstitialWasShownAndCancelSavesNothing() throws Exception {
		// Index 3 is set directly, as the grid would have set it.
		app.setWallpaperIndex(3);
		FgWallpaperPhoto cancelled = Robolectric.buildActivity(FgWallpaperPhoto.class).setup().get();
		// Cancel finishes without writing the file or setting a lock background.
		shadowOf(cancelled).clickMenuItem(R.id.cancel);
		assertTrue(cancelled.isFinishing());
		assertFalse(saved.exists());
		assertNull(app.getLockBackground());

		// With the flag already true, OK saves right away and stores index 3.
		app.setInterstitialShown(true);
		pressOk(new Intent(app, FgWallpaperPhoto.class));
		assertTrue(saved.exists());
		assertEquals(3, app.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).getInt("photo_pos", 0));
	}

	@Test
	public void pickedPhotoIsCroppedRotatedAndSavedSquareAndCancelledPickIsNot() throws Exception {
		ActivityWallpaper activity = Robolectric.buildActivity(ActivityWallpaper.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.pick_photo).performClick();
		Intent pick = shadowApp.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		// A cancelled pick starts no crop screen.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowApp.getNextStartedActivity());
		activity.findViewById(R.id.pick_photo).performClick();
		pick = shadowApp.getNextStartedActivity();

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 300 by 200 PNG is served for the picked URI, so the crop starts from a photo that is
		// not square.
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

		Intent next = shadowApp.getNextStartedActivity();
		assertEquals(FgCropActivity.class.getName(), next.getComponent().getClassName());

		// The crop screen shows the picked photo; a rotated square crop of it is saved.
		FgCropActivity crop = Robolectric.buildActivity(FgCropActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap shown = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.ImageView_image)).getDrawable()).getBitmap();
		// The crop screen shows the photo at its full 300 by 200 size.
		assertEquals(300, shown.getWidth());
		assertEquals(200, shown.getHeight());
		// The rotation is applied on the looper before OK saves.
		shadowOf(crop).clickMenuItem(R.id.action_rotatet);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(crop).clickMenuItem(R.id.action_ok);
		waitFinish(crop);

		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		Bitmap background = app.getLockBackground();
		// Both the lock background and the saved file come out square, though the source was 300
		// by 200.
		assertEquals(background.getWidth(), background.getHeight());
		assertTrue(saved.exists());
		Bitmap file = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(file.getWidth(), file.getHeight());
	}
}
