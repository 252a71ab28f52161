/*
 * Drives the lock service, FlslService, and the two door overlay services under Robolectric. Each
 * test sets flags in the app's named preference file, creates a service through a
 * ServiceController, then feeds it system broadcasts or call and signal changes through the shadow
 * TelephonyManager. It then checks the window manager's overlay list, the recorded started intents
 * and whether the service stopped itself. The helpers touch, release and play replace real input
 * and frame drawing. Loops over DOORS repeat each check for both door classes, so any state a pass
 * changes must be put back before the next class.
 */
package com.dordador.passcodelock.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.SignalStrengthBuilder;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
	/**
	 * The call-state loops below set the state back to idle at the end of each pass, so the second
	 * class does not start during a ringing call.
	 */
	private static final List<Class<? extends Service>> DOORS = Arrays.asList(SlcActivity.class, SlcBActivity.class);
	private Application app;
	private ShadowApplication shadowApp;
	private SharedPreferences prefs;
	/**
	 * Shadow of the system TelephonyManager: the tests read the services' reaction right after
	 * setCallState or setSignalStrength, with no looper idle in between.
	 */
	private ShadowTelephonyManager phone;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		// The app's own preference file, not the default shared preferences that hold the time
		// format.
		prefs = app.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
		phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		// The device's part: the bundled sounds can be played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	private static void idle() {
		// Runs every task queued on the paused main looper, so broadcast receivers and posted
		// callbacks have finished before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<View> overlays() {
		// The views added through the window manager, oldest first; the doors appear here as
		// overlays, not as activities.
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/** Starts a door service as Android does and returns the overlay it adds. */
	private View door(ServiceController<? extends Service> controller) {
		// create followed by startCommand with flags 0 and start id 1 follows the order the system
		// uses. The newest overlay is taken as the door's root, so nothing else may be added
		// between the two steps.
		controller.create().startCommand(0, 1);
		List<View> views = overlays();
		return views.get(views.size() - 1);
	}

	private static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	private static void release(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Plays a view animation through to its end, as drawing frames would. */
	private static void play(View view) {
		play(view.getAnimation());
	}

	private static void play(Animation animation) {
		// The empty loop body is deliberate: getTransformation sets the start time on its first
		// call and returns false once the animation has ended, which also runs its end listener.
		// Each 10000 ms step goes past most of the duration, so an 800 ms animation started at 0
		// reports its end on the call at 10000.
		for (long time = 0; animation.getTransformation(time, new Transformation()); time += 10000) ;
		idle();
	}

	/** Taps the handle of a door with no PIN; the release of the same tap starts no second opening. */
	private static void tapHandleAndPlayTheOpening(View root) {
		touch(root.findViewById(R.id.handle));
		// Keep the animation started by the down event, so that after the up event the test can
		// check the same object is still set, meaning no second opening replaced it.
		Animation opening = root.findViewById(R.id.relativeview).getAnimation();
		release(root.findViewById(R.id.handle));
		assertSame(opening, root.findViewById(R.id.relativeview).getAnimation());
		play(root.findViewById(R.id.relativeview));
	}

	private void keys(View root, int... ids) {
		for (int id : ids)
			root.findViewById(id).performClick();
	}

	private boolean shows(View view, int drawable) {
		// Drawables inflated from one resource share a ConstantState, so equal states mean the
		// view shows that resource.
		return view.getBackground().getConstantState().equals(app.getDrawable(drawable).getConstantState());
	}

	/** Asserts which of the four PIN dots are lit. */
	private void dots(View root, boolean... on) {
		// Dots from left to right; on[i] chooses the lit or the unlit circle for dot i.
		int[] ids = { R.id.pspbtn1, R.id.pspbtn2, R.id.pspbtn3, R.id.pspbtn4 };
		for (int i = 0; i < 4; i++)
			assertTrue("dot " + i, shows(root.findViewById(ids[i]), on[i] ? R.drawable.psmallcircleon : R.drawable.psmallcircleoff));
	}

	private boolean finishBroadcast() {
		// Broadcasts stay recorded until clearBroadcastIntents is called, which is why the PIN
		// loop clears them before each class.
		for (Intent intent : shadowApp.getBroadcastIntents())
			if ("FinishDoorAct".equals(intent.getAction()))
				return true;
		return false;
	}

	@Test
	public void screenOffShowsTheDoorAndTheHandleOpensIt() {
		// The lock flag must be stored before create, since the idle call state reported on
		// registration is what decides between restart and stop.
		prefs.edit().putBoolean("lock_enable", true).commit();
		Robolectric.buildService(FlslService.class).create();
		// Registering for the call state reports idle at once: with the lock on, the service restarts.
		assertEquals(FlslService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		// With no photo_pos stored, screen-off starts SlcBActivity together with
		// BlackDoorActivity; photo_pos 12 picks SlcActivity instead, as a later test shows.
		Intent blackIntent = shadowApp.getNextStartedActivity();
		Intent doorIntent = shadowApp.getNextStartedService();
		assertEquals(BlackDoorActivity.class.getName(), blackIntent.getComponent().getClassName());
		assertEquals(SlcBActivity.class.getName(), doorIntent.getComponent().getClassName());
		// Robolectric only records the starts, so the test builds both components itself from the
		// recorded intents.
		BlackDoorActivity black = Robolectric.buildActivity(BlackDoorActivity.class, blackIntent).setup().get();
		ServiceController<SlcBActivity> controller = Robolectric.buildService(SlcBActivity.class, doorIntent);
		View root = door(controller);
		assertTrue(overlays().contains(SlcBActivity.rootView));

		// After the opening the overlay is gone, the static rootView is cleared, the service stops
		// itself without killing the process, and the black activity finishes.
		tapHandleAndPlayTheOpening(root);
		assertFalse(overlays().contains(root));
		assertNull(SlcBActivity.rootView);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
		assertTrue(black.isFinishing());
	}

	@Test
	public void handleWithoutPinOpensTheOtherDoorToo() {
		ServiceController<SlcActivity> controller = Robolectric.buildService(SlcActivity.class);
		View root = door(controller);
		tapHandleAndPlayTheOpening(root);
		assertFalse(overlays().contains(root));
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
		// Without a PIN, SlcActivity's opening ends with the FinishDoorAct broadcast.
		assertTrue(finishBroadcast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void photoPosChoosesTheDoorServiceAndOnlyScreenOffWhileRunningShowsIt() {
		prefs.edit().putBoolean("lock_enable", true).putInt("photo_pos", 12).commit();
		ServiceController<FlslService> controller = Robolectric.buildService(FlslService.class).create();
		// Drops the restart that create recorded, so the next assertions see only what the screen
		// broadcasts start.
		shadowApp.clearStartedServices();
		// Screen-on starts nothing; only screen-off shows a door.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertNull(shadowApp.getNextStartedActivity());
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertEquals(SlcActivity.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		assertNotNull(shadowApp.getNextStartedActivity());

		// Once the service is destroyed, another screen-off starts no activity, so the screen
		// receiver no longer reacts.
		controller.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertNull(shadowApp.getNextStartedActivity());
	}

	@Test
	public void callStateRestartsOrStopsTheLockService() {
		// lock_enable is unset here, so the service runs with the lock off.
		FlslService off = Robolectric.buildService(FlslService.class).create().get();
		// Lock off: the idle state reported on registration stops the service.
		assertTrue(shadowOf(off).isStoppedBySelf());

		prefs.edit().putBoolean("lock_enable", true).commit();
		FlslService on = Robolectric.buildService(FlslService.class).create().get();
		shadowApp.clearStartedServices();
		// Ringing then idle restarts the service; off-hook is stored in callState and stops it.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		assertEquals(FlslService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		assertFalse(shadowOf(on).isStoppedBySelf());
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
		assertEquals(TelephonyManager.CALL_STATE_OFFHOOK, on.callState);
		assertTrue(shadowOf(on).isStoppedBySelf());
	}

	@Test
	public void bootStartsTheLockServiceOnlyWhenEnabled() {
		// The first boot runs with the lock off and starts nothing; the second runs after the flag
		// is set.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertNull(shadowApp.getNextStartedService());
		prefs.edit().putBoolean("lock_enable", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(FlslService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void pinKeypadFillsDotsDeletesShakesWrongAndOpensOnRight() {
		// The PIN is stored in the same two keys that the confirm screen writes.
		prefs.edit().putBoolean("isPin", true).putString("PinValue", "1234").commit();
		ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
		for (Class<? extends Service> cls : DOORS) {
			shadowApp.clearBroadcastIntents();
			ServiceController<? extends Service> controller = Robolectric.buildService(cls);
			View root = door(controller);
			// With a PIN set, touching the handle shows the keypad page instead of opening the
			// door.
			touch(root.findViewById(R.id.handle));
			assertEquals(View.VISIBLE, root.findViewById(R.id.page_one).getVisibility());

			keys(root, R.id.pbtn1, R.id.pbtn2, R.id.pbtn9);
			dots(root, true, true, true, false);
			// cancel deletes the last digit, here the 9 of "129".
			keys(root, R.id.cancel);
			dots(root, true, true, false, false);

			// "12" plus two 9s gives the wrong "1299": all four dots light up, then playing the
			// shake on pin_step_group clears them and the door stays closed.
			keys(root, R.id.pbtn9, R.id.pbtn9);
			dots(root, true, true, true, true);
			play(root.findViewById(R.id.pin_step_group));
			dots(root, false, false, false, false);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertFalse(vibrator.isVibrating());

			// The right "1234" hides the keypad and vibrates.
			keys(root, R.id.pbtn1, R.id.pbtn2, R.id.pbtn3, R.id.pbtn4);
			assertEquals(View.GONE, root.findViewById(R.id.page_one).getVisibility());
			assertTrue(vibrator.isVibrating());
			// A tap on the handle while the door opens starts the exit opening over it; both end in
			// the teardown.
			Animation opening = root.findViewById(R.id.relativeview).getAnimation();
			touch(root.findViewById(R.id.handle));
			play(root.findViewById(R.id.relativeview));
			// The first opening still has to reach its end, since both openings lead to the
			// teardown.
			play(opening);
			assertFalse(cls.getSimpleName(), overlays().contains(root));
			assertTrue(shadowOf(controller.get()).isStoppedBySelf());
			assertTrue(finishBroadcast());
			assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		}
	}

	@Test
	public void aShownDoorStaysSingleAndIsReleasedWhenTheServiceStops() {
		for (Class<? extends Service> cls : DOORS) {
			ServiceController<? extends Service> controller = Robolectric.buildService(cls);
			View root = door(controller);
			int shown = overlays().size();
			// A second start command on a door that is already shown adds no second overlay.
			controller.startCommand(0, 2);
			assertEquals(cls.getSimpleName(), shown, overlays().size());

			controller.destroy();
			assertFalse(overlays().contains(root));
			// After destroy a ringing call no longer stops the service, so its call listener is
			// gone; idle is set again for the next class.
			phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
			assertFalse(shadowOf(controller.get()).isStoppedBySelf());
			phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		}
	}

	@Test
	public void ringingCallRemovesTheOverlay() {
		for (Class<? extends Service> cls : DOORS) {
			ServiceController<? extends Service> controller = Robolectric.buildService(cls);
			View root = door(controller);
			// A ringing call removes the door and stops the service.
			phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
			assertFalse(cls.getSimpleName(), overlays().contains(root));
			assertTrue(shadowOf(controller.get()).isStoppedBySelf());
			phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		}
	}

	@Test
	public void batteryIconShowsQuartersAndCharging() {
		for (Class<? extends Service> cls : DOORS) {
			View root = door(Robolectric.buildService(cls));
			// Each row is level, plugged and the expected icon with scale 100. Level 75 still
			// shows battery75 and 76 shows battery100. With plugged 2 the charging icon is shown
			// even at level 10.
			int[][] cases = { { 25, 0, R.drawable.battery20 }, { 50, 0, R.drawable.battery50 },
					{ 75, 0, R.drawable.battery75 }, { 76, 0, R.drawable.battery100 }, { 10, 2, R.drawable.battery_charging } };
			for (int[] c : cases) {
				app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", c[0])
						.putExtra("scale", 100).putExtra("plugged", c[1]));
				idle();
				// The text is the level followed by "%", for example "25%".
				assertEquals(c[0] + "%", ((TextView) root.findViewById(R.id.txtbattery)).getText().toString());
				assertTrue(cls.getSimpleName() + " " + c[0], shows(root.findViewById(R.id.imgbattery), c[2]));
			}
		}
	}

	@Test
	public void signalIconShowsBarsOrNoSim() {
		for (Class<? extends Service> cls : DOORS) {
			View root = door(Robolectric.buildService(cls));
			// Each row is an asu level and the expected bar icon; for asu 15 the rssi set below is
			// 2 * 15 - 113 = -83.
			int[][] cases = { { 15, R.drawable.signalbar5 }, { 10, R.drawable.signalbar4 }, { 7, R.drawable.signalbar3 },
					{ 5, R.drawable.signalbar2 }, { 4, R.drawable.signalbar1 } };
			phone.setSimState(TelephonyManager.SIM_STATE_READY);
			for (int[] c : cases) {
				// A GSM asu level is (rssi + 113) / 2.
				phone.setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Arrays.asList(
						CellSignalStrengthGsmBuilder.newBuilder().setRssi(2 * c[0] - 113).build())).build());
				assertTrue(cls.getSimpleName() + " " + c[0], shows(root.findViewById(R.id.imgsignalbar), c[1]));
			}
			// With no SIM the nosim icon is shown whatever the signal strength.
			phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
			phone.setSignalStrength(SignalStrengthBuilder.newBuilder().build());
			assertTrue(shows(root.findViewById(R.id.imgsignalbar), R.drawable.nosim));
		}
	}

	@Test
	public void clockFollowsTheChosenFormatAndColoursAndKeysGetTheFrame() throws InterruptedException {
		// The text colour lives in the app's preference file, while the time format key lives in
		// the default shared preferences.
		prefs.edit().putInt("tcolor_Text", Color.RED).commit();
		SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);
		String formatKey = app.getString(R.string.preferences_timeformat_key);
		for (Class<? extends Service> cls : DOORS) {
			// Cleared so that each class starts from the 12-hour default.
			defaults.edit().remove(formatKey).commit();
			View root = door(Robolectric.buildService(cls));
			TextView time = root.findViewById(R.id.timeDisplay);
			TextView amPm = root.findViewById(R.id.am_pm);
			assertEquals(Color.RED, time.getCurrentTextColor());
			assertTrue(amPm.getText().toString().matches("AM|PM"));
			// The 12-hour default shows hours 01 to 12 and an AM or PM mark.
			assertTrue(time.getText().toString().matches("(0[1-9]|1[0-2]):\\d\\d"));

			defaults.edit().putString(formatKey, "1").commit();
			// Format "1" takes effect on the next tick; for SlcActivity the tick reaches
			// TimeTickReceiver, which calls updateTime.
			app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
			idle();
			assertEquals("", amPm.getText().toString());
			assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));

			// The tinted frame is drawn off the main thread, then set on every key.
			View key9 = root.findViewById(R.id.pbtn9);
			// The test polls every 20 ms for up to five seconds of real time, idling each time so
			// the posted result can be set on the keys.
			for (long end = System.currentTimeMillis() + 5000; !(key9.getBackground() instanceof BitmapDrawable)
					&& System.currentTimeMillis() < end; ) {
				Thread.sleep(20);
				idle();
			}
			assertTrue(cls.getSimpleName(), key9.getBackground() instanceof BitmapDrawable);
		}
	}
}
