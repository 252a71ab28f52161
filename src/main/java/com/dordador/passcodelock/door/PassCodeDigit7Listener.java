/*
 * Click handler for the digit-7 key: each tap calls appendDigit(7) on the FlslPassCodeActivity it
 * was given.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PassCodeDigit7Listener implements View.OnClickListener {
		final FlslPassCodeActivity activity;

		PassCodeDigit7Listener(FlslPassCodeActivity flslPassCodeActivity) {
			this.activity = flslPassCodeActivity;
		}
		@Override
		public void onClick(View v) {
			activity.appendDigit(7);


		}
	}
