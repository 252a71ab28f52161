package com.dordador.passcodelock.door;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.Preference;
import android.widget.Toast;

class PasscodeBackupClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	PasscodeBackupClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	public boolean onPreferenceClick(Preference preference)
	{
		SharedPreferences sharedPreferences1 = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
		String sAccount = sharedPreferences1.getString("PinValue", "");

		Intent intent1 = new Intent(Intent.ACTION_VIEW);
		// The mailto has an empty to= and carries app_name in the subject and body. The user types
		// the address, which the toast asks for.
		intent1.setData(Uri.parse("mailto:?subject=" + fragment.getString(R.string.app_name) + " app password&body=Password of " + fragment.getString(R.string.app_name)
				+ " app is\n " + sAccount + "&to="));
		Toast.makeText(fragment.context, "Please enter your email id", Toast.LENGTH_SHORT).show();

		try
		{
			fragment.startActivity(intent1);
		}

		catch (ActivityNotFoundException e)
		{
			Toast.makeText(fragment.context, "There is no email client installed.", Toast.LENGTH_SHORT).show();
		}
		return false;
	}
}
