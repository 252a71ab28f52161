/*
 * Forwards a tap on the digit-0 key of FlslRePassCodeActivity to that activity's appendDigit with
 * the value 0.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class RePassCodeDigit0Listener implements View.OnClickListener {
		final FlslRePassCodeActivity activity;

		RePassCodeDigit0Listener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(View v) {
			activity.appendDigit(0);


		}
	}
