/*
 * Passes a tap on the digit-6 key to FlslPassCodeActivity by calling its appendDigit with the
 * value 6.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PassCodeDigit6Listener implements View.OnClickListener {
		final FlslPassCodeActivity activity;

		PassCodeDigit6Listener(FlslPassCodeActivity flslPassCodeActivity) {
			this.activity = flslPassCodeActivity;
		}
		@Override
		public void onClick(View v) {
			activity.appendDigit(6);


		}
	}
