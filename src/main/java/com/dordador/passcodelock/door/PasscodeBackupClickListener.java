/*
 * Builds a mailto intent whose subject and body carry the app name and the stored PinValue. The
 * recipient is left empty for the user to fill in, and the intent is opened in an email app.
 */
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
		SharedPreferences prefs = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
		// This is empty when no passcode has been saved, so the body then carries no value.
		String pinValue = prefs.getString("PinValue", "");

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("mailto:?subject=" + fragment.getString(R.string.app_name) + " app password&body=Password of " + fragment.getString(R.string.app_name)
				+ " app is\n " + pinValue + "&to="));
		// The toast shows before the email app opens, prompting the user for the empty recipient.
		Toast.makeText(fragment.context, "Please enter your email id", Toast.LENGTH_SHORT).show();

		// With no app able to handle mailto, startActivity throws ActivityNotFoundException, which
		// is answered with a toast instead of a crash.
		try
		{
			fragment.startActivity(intent);
		}

		catch (ActivityNotFoundException e)
		{
			Toast.makeText(fragment.context, "There is no email client installed.", Toast.LENGTH_SHORT).show();
		}
		return false;
	}
}
