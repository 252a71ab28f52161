/*
 * Saves the sound checkbox's new state under sound_enable. SettingsFragment reads that key,
 * defaulting to true, to restore the checkbox.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

class SoundEnableClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	SoundEnableClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	public boolean onPreferenceClick(Preference preference)
	{
		// isChecked already reflects the toggle made by this click.
		if (((CheckBoxPreference) preference).isChecked())
		{

			SharedPreferences.Editor editor = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
			editor.putBoolean("sound_enable", true);
			editor.commit();

		} else
		{

			SharedPreferences.Editor editor = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
			editor.putBoolean("sound_enable", false);
			editor.commit();

		}
		// Returning true marks the click as handled.
		return true;
	}
}
