/*
 * Forwards a tap on the digit-2 key of FlslPassCodeActivity to that activity's appendDigit with
 * the value 2.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PassCodeDigit2Listener implements View.OnClickListener {
		final FlslPassCodeActivity activity;

		PassCodeDigit2Listener(FlslPassCodeActivity flslPassCodeActivity) {
			this.activity = flslPassCodeActivity;

		}
		@Override
		public void onClick(View v) {
			activity.appendDigit(2);


		}
	}
