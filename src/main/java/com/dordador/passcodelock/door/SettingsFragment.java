/*
 * Settings screen backed by the shared preferences file StartActivity.PREFS_NAME. On creation it
 * loads the preference layout, brings the lock service in line with the stored lock_enable flag,
 * and prepares an interstitial ad. It also sets each checkbox from its stored value and attaches
 * one click listener per preference. The listeners hold this fragment and read its context,
 * passcodeScreen and passcodeBackupScreen, so onCreate assigns all of these before any click can
 * arrive.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{

	PreferenceScreen passcodeScreen;
	PreferenceScreen passcodeBackupScreen;
	InterstitialAd interstitialAd;
	protected boolean adEnabled;
	@SuppressWarnings("unused")
	public static Integer launchCount = 0;
	public static int totalLaunchCount = 0;
	int retryCount = 0;

	public SettingsFragment()
	{
		adEnabled = true;
	}

	/**
	 * Requests a fresh interstitial. It runs in onCreate and again from InterstitialAdListener
	 * after each close, so a new ad is requested every time one is dismissed.
	 */
	final void loadAd()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

	}

	/**
	 * Starts the lock service when lock_enable is stored as true and stops it otherwise. A missing
	 * value counts as false.
	 */
	public void updateLockService()
	{
		SharedPreferences prefs=context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean("lock_enable", false))
		{
			Intent intent = new Intent(context, FlslService.class);
			context.startService(intent);
		} else
		{
			Intent intent = new Intent(context, FlslService.class);
			context.stopService(intent);
		}
	}

	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		addPreferencesFromResource(R.xml.preference);

		// context must be set before updateLockService and before any listener runs, since all of
		// them read it.
		context = getActivity();
		// Points the preference manager at the PREFS_NAME file and registers this fragment for its
		// change callbacks; onDestroy removes the registration.
		getPreferenceManager().setSharedPreferencesName(StartActivity.PREFS_NAME);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		updateLockService();

		SharedPreferences sp = context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
		app = (AppCstVar) context.getApplicationContext();

		// The ad unit id is set before the first loadAd call, and the close listener is attached
		// after that request.
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId("" + getString(R.string.inertitial_ad_unit_id));
		loadAd();

		interstitialAd.setAdListener(new InterstitialAdListener(this));

		// --lock button
		final CheckBoxPreference lock = (CheckBoxPreference) findPreference("lock_enable");
		// Each checkbox is set from its stored value, and the defaults differ by key: lock off,
		// sound on, and vibration on. Vibration is stored under vbtn.
		boolean lockEnabled = sp.getBoolean("lock_enable", false);
		if (lockEnabled == true)
		{
			lock.setChecked(true);
		} else
		{
			lock.setChecked(false);
		}

		lock.setOnPreferenceClickListener(new LockEnableClickListener(this));
		final CheckBoxPreference sound = (CheckBoxPreference) findPreference("sound_enable");
		boolean soundEnabled = sp.getBoolean("sound_enable", true);
		if (soundEnabled == true)
		{
			sound.setChecked(true);
		} else
		{
			sound.setChecked(false);
		}

		sound.setOnPreferenceClickListener(new SoundEnableClickListener(this));

		final CheckBoxPreference vibration = (CheckBoxPreference) findPreference("vibration_enable");
		boolean vbtn = sp.getBoolean("vbtn", true);
		if (vbtn == true)
		{
			vibration.setChecked(true);
		} else
		{
			vibration.setChecked(false);
		}

		vibration.setOnPreferenceClickListener(new VibrationEnableClickListener(this));

		Preference prefWallpaper = findPreference("door_frame");
		prefWallpaper.setOnPreferenceClickListener(new WallpaperClickListener(this));

		Preference prefPreview = findPreference("pview");
		prefPreview.setOnPreferenceClickListener(new DoorStartClickListener(this));

		Preference prefTheme = findPreference("theme");
		prefTheme.setOnPreferenceClickListener(new ThemeClickListener(this));

		// Theme Intro Color Click Event
		Preference prefthemecolor = findPreference("bordercolor");
		prefthemecolor.setOnPreferenceClickListener(new ThemeColorClickListener(this));

		// Theme Number Color Click Event
		Preference prefnumbercolor = findPreference("numbercolor");
		prefnumbercolor.setOnPreferenceClickListener(new ColorPickerClickListener(this));

		passcodeScreen = (PreferenceScreen) findPreference("passcode");
		passcodeBackupScreen = (PreferenceScreen) findPreference("passcode_backup");

		// --pin button
		final CheckBoxPreference pin = (CheckBoxPreference) findPreference("pin_enable");
		// The PIN state is read from isPin rather than from the checkbox key pin_enable, matching
		// what PinEnableClickListener writes.
		boolean pinEnabled = sp.getBoolean("isPin", false);
		if (pinEnabled == true)
		{
			pin.setChecked(true);
		} else
		{
			pin.setChecked(false);
		}

		pin.setOnPreferenceClickListener(new PinEnableClickListener(this));

		// The passcode entries are usable only while the PIN checkbox is checked, the same rule
		// PinEnableClickListener applies on each click.
		if (pin.isChecked())
		{
			passcodeScreen.setEnabled(true);
			passcodeBackupScreen.setEnabled(true);
		} else
		{
			passcodeScreen.setEnabled(false);
			passcodeBackupScreen.setEnabled(false);
		}

		// passcode click event
		passcodeScreen.setOnPreferenceClickListener(new PasscodeClickListener(this));

		// passcode backup click event
		passcodeBackupScreen.setOnPreferenceClickListener(new PasscodeBackupClickListener(this));

		// start system lock intent
		Preference syslock = findPreference("sysscrnlock");

		syslock.setOnPreferenceClickListener(new SystemLockClickListener(this));

		// Rate us click lisner
		Preference rate = findPreference("rate");

		rate.setOnPreferenceClickListener(new RateClickListener(this));

		// Share click lisner
		Preference share = findPreference("share");

		share.setOnPreferenceClickListener(new ShareClickListener(this));

		Preference piplocker = findPreference("piplocker");

		piplocker.setOnPreferenceClickListener(new PiplockerClickListener(this));

		// Text color picker
		Preference textcolor = findPreference("tcolor");
		textcolor.setOnPreferenceClickListener(new TextColorClickListener(this));

		// Display color picker
		Preference displaycolor = findPreference("dcolor");
		displaycolor.setOnPreferenceClickListener(new DisplayColorClickListener(this));

	}

	public void onDestroy()
	{

		// Undoes the registration made in onCreate.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s)
	{
	}

	public void onPause()
	{
		super.onPause();
	}

	/**
	 * Application object cast to AppCstVar, assigned in onCreate.
	 */
	AppCstVar app;
	/**
	 * Activity captured in onCreate. It is null before then, so every listener relies on onCreate
	 * having run.
	 */
	Context context;

}
