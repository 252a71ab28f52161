/*
 * Exercises the settings screen through SettingsFragment's preferences. The click helper flips a
 * checkbox, calls the preference's click listener directly and drains the main looper. The tests
 * then read the app's named preference file and the intents the shadow application recorded. open
 * builds a fresh activity, so what it shows must come from stored values, which is how restoring
 * is checked.
 */
package com.dordador.passcodelock.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Application app;
	private ShadowApplication shadowApp;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		prefs = app.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
	}

	private SettingsFragment open() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The fragment is looked up in the settings_frame container of a newly set up activity.
		return (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings_frame);
	}

	/** Clicks a preference as the list does: a checkbox toggles first, then the listener runs. */
	private void click(SettingsFragment fragment, String key) {
		Preference pref = fragment.findPreference(key);
		// Toggling before the listener runs means the listener sees the new checked state, as it
		// does on a device.
		if (pref instanceof CheckBoxPreference)
			((CheckBoxPreference) pref).setChecked(!((CheckBoxPreference) pref).isChecked());
		pref.getOnPreferenceClickListener().onPreferenceClick(pref);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean checked(SettingsFragment fragment, String key) {
		return ((CheckBoxPreference) fragment.findPreference(key)).isChecked();
	}

	private String nextActivity() {
		return shadowApp.getNextStartedActivity().getComponent().getClassName();
	}

	private String nextService() {
		return shadowApp.getNextStartedService().getComponent().getClassName();
	}

	@Test
	public void startButtonOpensSettingsAndLockSwitchStartsServiceAndIsRestored() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The start1 button opens the settings screen.
		start.findViewById(R.id.start1).performClick();
		Intent opened = shadowOf(start).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());

		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
		SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings_frame);
		// Fresh install: lock and PIN are off, sound and vibration are on.
		assertFalse(checked(fragment, "lock_enable"));
		assertTrue(checked(fragment, "sound_enable"));
		assertTrue(checked(fragment, "vibration_enable"));
		assertFalse(checked(fragment, "pin_enable"));

		click(fragment, "lock_enable");
		// Turning the lock on starts FlslService and stores lock_enable.
		assertEquals(FlslService.class.getName(), nextService());
		assertTrue(prefs.getBoolean("lock_enable", false));
		click(fragment, "sound_enable");
		click(fragment, "vibration_enable");

		// A fresh screen shows the stored choices; vibration off is kept under vbtn as false.
		fragment = open();
		assertTrue(checked(fragment, "lock_enable"));
		assertFalse(checked(fragment, "sound_enable"));
		assertFalse(checked(fragment, "vibration_enable"));
		assertFalse(prefs.getBoolean("vbtn", true));
	}

	@Test
	public void pinWithoutStoredPinOpensPasscodeSetup() {
		SettingsFragment fragment = open();
		// With no stored PinValue, the PIN switch opens passcode setup and does not write isPin.
		click(fragment, "pin_enable");
		assertEquals(FlslPassCodeActivity.class.getName(), nextActivity());
		assertFalse(prefs.contains("isPin"));
	}

	@Test
	public void pinWithStoredPinStoresIsPinAndEnablesPasscodeItems() {
		prefs.edit().putString("PinValue", "1234").commit();
		SettingsFragment fragment = open();
		// With a stored PIN that is not yet enabled, the passcode item starts out disabled.
		assertFalse(fragment.findPreference("passcode").isEnabled());

		click(fragment, "pin_enable");
		// Enabling the PIN stores isPin, starts no setup and enables both passcode items; a second
		// click clears isPin and disables them again.
		assertTrue(prefs.getBoolean("isPin", false));
		assertNull(shadowApp.getNextStartedActivity());
		assertTrue(fragment.findPreference("passcode").isEnabled());
		assertTrue(fragment.findPreference("passcode_backup").isEnabled());

		click(fragment, "pin_enable");
		assertFalse(prefs.getBoolean("isPin", true));
		assertFalse(fragment.findPreference("passcode_backup").isEnabled());
	}

	@Test
	public void colourPickersStoreOnOkAndNothingOnCancel() {
		SettingsFragment fragment = open();
		// Each pair is a preference key and the key its colour is stored under.
		String[][] pickers = {{"numbercolor", "Number_Color"}, {"tcolor", "tcolor_Text"}, {"dcolor", "dcolor_Text"}};
		for (String[] picker : pickers) {
			click(fragment, picker[0]);
			// Cancel stores nothing.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(prefs.contains(picker[1]));

			click(fragment, picker[0]);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// OK without changing the colour stores Color.WHITE.
			assertEquals(Color.WHITE, prefs.getInt(picker[1], 0));
		}
	}

	@Test
	public void previewStartsBlackScreenAndDoorServiceByPhotoPosition() {
		SettingsFragment fragment = open();
		// photo_pos 12 gives SlcActivity and 3 gives SlcBActivity, each started after
		// BlackDoorActivity.
		prefs.edit().putInt("photo_pos", 12).commit();
		click(fragment, "pview");
		assertEquals(BlackDoorActivity.class.getName(), nextActivity());
		assertEquals(SlcActivity.class.getName(), nextService());

		prefs.edit().putInt("photo_pos", 3).commit();
		click(fragment, "pview");
		assertEquals(BlackDoorActivity.class.getName(), nextActivity());
		assertEquals(SlcBActivity.class.getName(), nextService());
	}

	@Test
	public void rateShareAndOtherAppOpenStoreLinks() {
		SettingsFragment fragment = open();
		click(fragment, "rate");
		// The rate link points at the store details of the app's own package.
		assertEquals("market://details?id=" + app.getPackageName(), shadowApp.getNextStartedActivity().getDataString());
		click(fragment, "piplocker");
		assertEquals("market://details?id=com.example.flowers.livewallpaper", shadowApp.getNextStartedActivity().getDataString());
		click(fragment, "share");
		// Share opens a chooser; the wrapped intent's text ends with the same details link.
		Intent shared = shadowApp.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
	}
}
