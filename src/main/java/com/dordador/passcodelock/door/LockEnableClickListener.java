/*
 * Starts or stops the lock service to match the lock checkbox and saves that state as lock_enable.
 * SettingsFragment reads lock_enable to restore both the checkbox and the service when it is
 * created.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

class LockEnableClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	LockEnableClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	public boolean onPreferenceClick(Preference preference)
	{

		// The checkbox has already toggled when this listener runs, so isChecked gives the new
		// state.
		if (((CheckBoxPreference) preference).isChecked())
		{
			Intent intent = new Intent(fragment.context, FlslService.class);
			fragment.context.startService(intent);

			SharedPreferences.Editor editor = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
			editor.putBoolean("lock_enable", true);
			editor.commit();

		} else
		{
			Intent intent = new Intent(fragment.context, FlslService.class);
			fragment.context.stopService(intent);

			SharedPreferences.Editor editor = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
			editor.putBoolean("lock_enable", false);
			editor.commit();

		}
		// Returning true marks the click as handled.
		return true;
	}
}
