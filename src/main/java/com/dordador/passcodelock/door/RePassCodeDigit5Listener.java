/*
 * Click handler for the digit-5 key: each tap calls appendDigit(5) on the FlslRePassCodeActivity
 * it was given.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class RePassCodeDigit5Listener implements View.OnClickListener {
		final FlslRePassCodeActivity activity;

		RePassCodeDigit5Listener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(View v) {
			activity.appendDigit(5);


		}
	}
