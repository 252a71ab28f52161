/*
 * Forwards each tap on the digit-3 key of FlslRePassCodeActivity to that activity's appendDigit
 * with the value 3.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class RePassCodeDigit3Listener implements View.OnClickListener {
		final FlslRePassCodeActivity activity;

		RePassCodeDigit3Listener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(View v) {
			activity.appendDigit(3);


		}
	}
