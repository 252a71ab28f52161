package com.dordador.passcodelock.door;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class PiplockerClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	PiplockerClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	/**
	 * Opens the store page of the other app (R.string.other_app_id).
	 */
	public boolean onPreferenceClick(Preference preference)
	{
		try
		{
			fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.getString(R.string.other_app_id))));
		}

		catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
		}
		// Returning false leaves the click unconsumed, so the preference's default handling still
		// runs.
		return false;
	}
}
