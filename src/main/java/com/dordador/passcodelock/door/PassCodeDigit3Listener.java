/*
 * Passes a tap on the digit-3 key to FlslPassCodeActivity by calling its appendDigit with the
 * value 3.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PassCodeDigit3Listener implements View.OnClickListener {
		final FlslPassCodeActivity activity;

		PassCodeDigit3Listener(FlslPassCodeActivity flslPassCodeActivity) {
			this.activity = flslPassCodeActivity;
		}
		@Override
		public void onClick(View v) {
			activity.appendDigit(3);


		}
	}
