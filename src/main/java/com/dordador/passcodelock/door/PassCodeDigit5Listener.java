/*
 * Forwards each tap on the digit-5 key of FlslPassCodeActivity to that activity's appendDigit with
 * the value 5.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PassCodeDigit5Listener implements View.OnClickListener {
		final FlslPassCodeActivity activity;

		PassCodeDigit5Listener(FlslPassCodeActivity flslPassCodeActivity) {
			this.activity = flslPassCodeActivity;
		}
		@Override
		public void onClick(View v) {
			activity.appendDigit(5);


		}
	}
