/*
 * Saves the vibration checkbox's new state under vbtn, not under the checkbox's own key
 * vibration_enable. SettingsFragment reads vbtn, defaulting to true, to restore the checkbox.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

class VibrationEnableClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	VibrationEnableClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	public boolean onPreferenceClick(Preference preference)
	{
		// isChecked gives the state after this click's toggle.
		if (((CheckBoxPreference) preference).isChecked())
		{

			SharedPreferences.Editor editor = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
			editor.putBoolean("vbtn", true);
			editor.commit();

		} else
		{

			SharedPreferences.Editor editor = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
			editor.putBoolean("vbtn", false);
			editor.commit();

		}
		// Returning true marks the click as handled.
		return true;
	}
}
