/*
 * Click handler for the digit-4 key: each tap calls appendDigit(4) on the FlslPassCodeActivity it
 * was given.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PassCodeDigit4Listener implements View.OnClickListener {
		final FlslPassCodeActivity activity;

		PassCodeDigit4Listener(FlslPassCodeActivity flslPassCodeActivity) {
			this.activity = flslPassCodeActivity;
		}
		@Override
		public void onClick(View v) {
			activity.appendDigit(4);


		}
	}
