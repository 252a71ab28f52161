package com.dordador.passcodelock.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Keypad theme (ThemeActivity, "theme") and keypad colour (ThemeColorActivity, "colortheme").
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	@Before
	public void runKeypadFramesInline() {
		// The keypad frames load on the thread pool; run them on the caller so a test can wait for them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void chosenFrameAndColourDrawThePasscodeKeys() {
		ThemeActivity frames = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		assertEquals(7, tap(frames, 3));
		ThemeColorActivity colours = Robolectric.buildActivity(ThemeColorActivity.class).setup().get();
		assertEquals(21, tap(colours, 5));
		assertTrue(frames.isFinishing());
		assertTrue(colours.isFinishing());
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.PREFS_NAME,
				Context.MODE_PRIVATE);
		assertEquals(3, prefs.getInt("theme", -1));
		assertEquals(5, prefs.getInt("colortheme", -1));

		FlslPassCodeActivity keypad = Robolectric.buildActivity(FlslPassCodeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap frame = BitmapFactory.decodeResource(keypad.getResources(), R.drawable.frame3);
		for (int id : new int[] { R.id.pbtn0, R.id.pbtn5, R.id.pbtnD }) {
			Bitmap key = ((BitmapDrawable) keypad.findViewById(id).getBackground()).getBitmap();
			assertEquals(frame.getWidth(), key.getWidth());
			assertEquals(frame.getHeight(), key.getHeight());
		}
		// The white digits and frames read on the screen's dark background.
		View screen = ((ViewGroup) keypad.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(Color.luminance(((ColorDrawable) screen.getBackground()).getColor()) < 0.2f);

		// Each swatch is the colour that its position gives the keys.
		GridView grid = (GridView) colours.findViewById(R.id.gridview);
		for (int n = 0; n < 21; n++) {
			ImageView swatch = (ImageView) grid.getAdapter().getView(n, null, grid);
			assertEquals(keypad.digitColors[n], ((BitmapDrawable) swatch.getDrawable()).getBitmap().getPixel(24, 24));
		}
	}

	/** Taps a grid cell as a user would and returns how many cells the grid offers. */
	private static int tap(Activity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return grid.getAdapter().getCount();
	}
}
