/*
 * Turns PIN protection on or off from the PIN checkbox and keeps the passcode and backup entries
 * usable only while the checkbox is checked.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

class PinEnableClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	PinEnableClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	public boolean onPreferenceClick(Preference preference)
	{
		if (((CheckBoxPreference) preference).isChecked())
		{
			SharedPreferences prefs = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
			String pinValue = prefs.getString("PinValue", "");

			// With fewer than 4 characters stored, including none (length 0), the user is sent to
			// set a passcode and isPin is not written here. Otherwise isPin is saved as true.
			if (pinValue.length() < 4)
			{
				Intent i = new Intent(fragment.context, FlslPassCodeActivity.class);
				fragment.startActivity(i);
			} else
			{
				SharedPreferences.Editor editor = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
				editor.putBoolean("isPin", true);
				editor.commit();
			}

			// Both entries are enabled whenever the checkbox is checked, including when the user
			// was just sent to set a passcode.
			fragment.passcodeScreen.setEnabled(true);
			fragment.passcodeBackupScreen.setEnabled(true);
		} else
		{
			fragment.passcodeScreen.setEnabled(false);
			fragment.passcodeBackupScreen.setEnabled(false);

			// Unchecking clears isPin, which SettingsFragment reads to restore the checkbox.
			SharedPreferences.Editor editor = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
			editor.putBoolean("isPin", false);
			editor.commit();
		}
		// Returning true marks the click as handled.
		return true;
	}
}
