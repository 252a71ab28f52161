/*
 * Opens the system screen for setting a new device password. If no activity handles that action,
 * the exception is logged and nothing else happens. Returning false keeps default click handling.
 */
package com.dordador.passcodelock.door;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.preference.Preference;

class SystemLockClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	SystemLockClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	public boolean onPreferenceClick(Preference preference)
	{
		Intent intent;
		try
		{
			intent = new Intent();
			intent.setAction("android.app.action.SET_NEW_PASSWORD");
			fragment.startActivity(intent);
		}

		catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
