/*
 * Backspace key for FlslRePassCodeActivity: with one to three digits entered it passes the current
 * length to removeLastDigit, and with none entered it closes the activity.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class RePassCodeBackspaceListener implements View.OnClickListener {

		final FlslRePassCodeActivity activity;

		RePassCodeBackspaceListener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(View v) {

			// Lengths above 3 match no branch, so a tap then does nothing; e.g. entered code "12"
			// calls removeLastDigit(2).
			if (activity.enteredCode.length() == 3) {

				activity.removeLastDigit(activity.enteredCode.length());


			} else if (activity.enteredCode.length() == 2) {

				activity.removeLastDigit(activity.enteredCode.length());

			} else if (activity.enteredCode.length() == 1) {

				activity.removeLastDigit(activity.enteredCode.length());

			} else if (activity.enteredCode.length() == 0) {

				activity.finish();

			}

		}
	}
