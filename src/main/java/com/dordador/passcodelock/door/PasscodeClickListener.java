/*
 * Opens FlslPassCodeActivity from the settings fragment when the passcode entry is clicked.
 * Returning false keeps default click handling.
 */
package com.dordador.passcodelock.door;

import android.content.Intent;
import android.preference.Preference;

class PasscodeClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	PasscodeClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	public boolean onPreferenceClick(Preference preference)
	{
		Intent i = new Intent(fragment.context, FlslPassCodeActivity.class);
		fragment.startActivity(i);
		return false;
	}
}
