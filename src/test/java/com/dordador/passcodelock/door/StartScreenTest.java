/*
 * Robolectric tests of the start screen, with the promotion list and images coming from a local
 * HTTP server that serves the stubs/promo folder. They cover four things: the launcher entry, the
 * settings button and menu intents, the promoted apps shown online, and the rating prompt that
 * Back brings up based on counts in the app's SharedPreferences. setOnline switches the shadow
 * ConnectivityManager's active network, and idle runs whatever is queued on the main looper. drain
 * waits for an ImageLoader's downloads, then idles so their posted displays reach the views. A
 * test that starts the server has it stopped in stopServer after the test.
 */
package com.dordador.passcodelock.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	private Application app;
	private SharedPreferences prefs;
	private HttpServer server;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// This is the same preferences file StartActivity uses, so tests can seed and read
		// "APP_LAUNCH_TIMES" and "isFirstt" directly.
		prefs = app.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
	}

	@After
	public void stopServer() {
		// server stays null in tests that never call startServer, and the cache test nulls it
		// after stopping it, so it is never stopped twice.
		if (server != null)
			server.stop(0);
	}

	private void startServer() throws Exception {
		// The port comes from the app's own promo_url, so the app's requests reach this server on
		// localhost.
		server = PromoServer.start(Uri.parse(app.getString(R.string.promo_url)).getPort(), new File("stubs/promo"));
	}

	private void setOnline(boolean online) {
		// A CONNECTED wifi NetworkInfo makes the app see a network; null makes it see none.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
				: null);
	}

	private static void idle() {
		// Runs every task queued on the main looper, including results that background threads
		// posted there.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the loader's queued downloads finish, then runs the displays they post. */
	private static void drain(ImageLoader loader) throws InterruptedException {
		ExecutorService pool = loader.executorService;
		// After shutdown the pool takes no new tasks, so any later display through the same loader
		// must be served without a download.
		pool.shutdown();
		assertTrue(pool.awaitTermination(20, TimeUnit.SECONDS));
		idle();
	}

	private static void assertShows(String png, ImageView view) {
		Bitmap expected = BitmapFactory.decodeFile("stubs/promo/" + png);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// The shown bitmap must be 48 pixels wide and match the served file, first at one pixel
		// and then in full.
		assertEquals(48, shown.getWidth());
		assertEquals(expected.getPixel(10, 10), shown.getPixel(10, 10));
		assertTrue(expected.sameAs(shown));
	}

	@Test
	public void launcherStartsStartScreenWhoseButtonOpensSettingsAndMenuSharesAndRates() throws Exception {
		// The launcher activity is resolved from the manifest rather than named, so the test
		// checks which screen the launcher really opens.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(app, info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		for (int id : new int[] {R.id.app_image1, R.id.app_image2, R.id.app_image3, R.id.app_image4})
			assertTrue(activity.findViewById(id) instanceof ImageView);

		activity.findViewById(R.id.start1).performClick();
		assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		shadow.clickMenuItem(R.id.action_share);
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text must end with the store details link for this app's own package.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
		shadow.clickMenuItem(R.id.action_rt);
		assertEquals("market://details?id=" + app.getPackageName(), shadow.getNextStartedActivity().getDataString());
		shadow.clickMenuItem(R.id.action_flrs);
		assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("market://details?id="));
	}

	@Test
	public void onlineTheServersFourAppsShowAndOpenTheirStorePagesInTheMarket() throws Exception {
		startServer();
		setOnline(true);
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Polls for up to 20 seconds, idling the looper every 20 ms, until the fourth image URL is
		// set, which means the list fetch has finished; drain then waits for the four downloads.
		for (long end = System.currentTimeMillis() + 20000; activity.imageUrl4 == null && System.currentTimeMillis() < end; Thread.sleep(20))
			idle();
		drain(activity.imageLoader);

		assertShows("app1.png", activity.appImage1);
		assertShows("app2.png", activity.appImage2);
		assertShows("app3.png", activity.appImage3);
		assertShows("app4.png", activity.appImage4);
		activity.appImage1.performClick();
		// Each image opens the market page of the package that apps.txt lists for it, for example
		// the first app's com.example.promo.one.
		assertEquals("market://details?id=com.example.promo.one", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.appImage4.performClick();
		assertEquals("market://details?id=com.example.promo.four", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	/** Starts offline (no promotion fetch), then presses Back with the given network state. */
	private StartActivity pressBack(boolean online) {
		// The activity is created offline so no promotion fetch starts; the requested network
		// state applies only to the Back press.
		setOnline(false);
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		setOnline(online);
		activity.onBackPressed();
		idle();
		return activity;
	}

	private void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		idle();
		// Either answer marks the prompt as seen and resets the launch counter to 0.
		assertTrue(prefs.getBoolean("isFirstt", false));
		assertEquals(0, prefs.getInt("APP_LAUNCH_TIMES", -1));
	}

	@Test
	public void backAsksForARatingFirstAndAfterFortyCountedLaunchesElseCountsAndCloses() {
		// The first Back press shows the dialog instead of closing; the negative answer closes the
		// screen and starts nothing.
		StartActivity first = pressBack(true);
		assertFalse(first.isFinishing());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(first.isFinishing());
		assertNull(shadowOf(first).getNextStartedActivity());

		// Seeded at 40, a Back press only counts and closes, leaving 41; with 41, the next press
		// prompts again.
		prefs.edit().putInt("APP_LAUNCH_TIMES", 40).commit();
		assertTrue(pressBack(true).isFinishing());
		assertEquals(41, prefs.getInt("APP_LAUNCH_TIMES", 0));

		StartActivity after40 = pressBack(true);
		assertFalse(after40.isFinishing());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(after40.isFinishing());
		assertEquals("market://details?id=" + app.getPackageName(), shadowOf(after40).getNextStartedActivity().getDataString());

		// Offline, Back closes at once and the counter left at 0 by the last answer stays 0; no
		// promotion was fetched, so the images have no click listeners.
		StartActivity offline = pressBack(false);
		assertTrue(offline.isFinishing());
		assertFalse(offline.appImage1.hasOnClickListeners());
		assertEquals(0, prefs.getInt("APP_LAUNCH_TIMES", -1));
	}

	@Test
	public void imageLoaderServesARepeatFromItsCachesWithoutTheServer() throws Exception {
		startServer();
		setOnline(false);
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The URL uses the port the server actually bound.
		String url = "http://localhost:" + server.getAddress().getPort() + "/app2.png";
		activity.imageLoader.displayImage(url, activity.appImage1);
		drain(activity.imageLoader);
		assertShows("app2.png", activity.appImage1);
		// With the server gone, any image shown from here on must come from a cache.
		server.stop(0);
		server = null;

		activity.appImage1.setImageDrawable(null);
		activity.imageLoader.displayImage(url, activity.appImage1);
		// There is no drain here, because the image is expected right away from this loader's
		// memory.
		assertShows("app2.png", activity.appImage1);
		// A second loader also shows the image with the server stopped, so the cache it reads
		// outlives a single loader.
		ImageLoader fresh = new ImageLoader(activity);
		fresh.displayImage(url, activity.appImage2);
		drain(fresh);
		assertShows("app2.png", activity.appImage2);
	}
}
