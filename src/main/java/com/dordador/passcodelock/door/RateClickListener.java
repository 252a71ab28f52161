package com.dordador.passcodelock.door;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class RateClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	RateClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	/**
	 * Opens this app's store page, as the start screen's rate menu item does.
	 */
	public boolean onPreferenceClick(Preference preference)
	{
		try
		{
			fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.context.getPackageName())));
		}

		catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
		}
		// Returning false leaves the click unconsumed for default preference handling.
		return false;
	}
}
