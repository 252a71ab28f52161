/*
 * Click handler for the digit-2 key: each tap calls appendDigit(2) on the FlslRePassCodeActivity
 * it was given.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class RePassCodeDigit2Listener implements View.OnClickListener {
		final FlslRePassCodeActivity activity;

		RePassCodeDigit2Listener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(View v) {
			activity.appendDigit(2);


		}
	}
