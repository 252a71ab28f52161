/*
 * Forwards each tap on the digit-9 key of FlslRePassCodeActivity to that activity's appendDigit
 * with the value 9.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class RePassCodeDigit9Listener implements View.OnClickListener {

		final FlslRePassCodeActivity activity;

		RePassCodeDigit9Listener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(View v) {
			activity.appendDigit(9);


		}
	}
