/*
 * Handles a dialog button press by closing the dialog and the activity, then reading the stored
 * PinValue and opening a mail composer whose subject and body carry that value, with a toast if no
 * mail app can take it.
 */
package com.dordador.passcodelock.door;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

class ForgotPasswordMailListener implements DialogInterface.OnClickListener {

		final FlslRePassCodeActivity activity;

		ForgotPasswordMailListener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
			// finish() only schedules the activity to close, so it still works as the Context for
			// the preference read, the toasts and startActivity below.
			activity.finish();
			SharedPreferences settings = activity.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
			String pin = settings.getString("PinValue", "");

			/* Create the Intent */
			Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);

			/* Fill it with Data */
			emailIntent.setData(Uri.parse("mailto:?subject=" + activity.getString(R.string.app_name) + " app password&body=Password of "
					+ activity.getString(R.string.app_name) + " app is\n " + pin + "&to="));

			Toast.makeText(activity, "Please enter your email id", Toast.LENGTH_SHORT).show();
			try {
				activity.startActivity(emailIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity, "There is no email client installed.", Toast.LENGTH_SHORT).show();
			}

		}
	}
