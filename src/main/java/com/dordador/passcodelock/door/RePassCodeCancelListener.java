/*
 * Dialog button handler that cancels the dialog and then finishes FlslRePassCodeActivity, taking
 * no other action.
 */
package com.dordador.passcodelock.door;

import android.content.DialogInterface;

class RePassCodeCancelListener implements DialogInterface.OnClickListener {

		final FlslRePassCodeActivity activity;

		RePassCodeCancelListener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
			activity.finish();


		}
	}
