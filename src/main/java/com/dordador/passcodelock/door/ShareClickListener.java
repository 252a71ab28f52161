/*
 * Preference click handler that sends a plain-text ACTION_SEND intent. Its subject is the app
 * name, and its body contains a Play Store web link built from the package name.
 */
package com.dordador.passcodelock.door;

import android.content.Intent;
import android.preference.Preference;

class ShareClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	ShareClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	/**
	 * Shares the app's store link through a chooser, with the start screen's share text.
	 */
	public boolean onPreferenceClick(Preference preference)
	{
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				"\nLet me recommend you this application, Check out this app\n\n" +
					"https://play.google.com/store/apps/details?id=" + fragment.context.getPackageName());
		// createChooser shows the picker every time, even when a default share app is set;
		// returning false leaves the click unconsumed.
		fragment.startActivity(Intent.createChooser(sendIntent, "choose one"));
		return false;
	}
}
