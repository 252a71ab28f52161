/*
 * Forwards a tap on the digit-6 key of FlslRePassCodeActivity to that activity's appendDigit with
 * the value 6.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class RePassCodeDigit6Listener implements View.OnClickListener {
		final FlslRePassCodeActivity activity;

		RePassCodeDigit6Listener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(View v) {
			activity.appendDigit(6);


		}
	}
