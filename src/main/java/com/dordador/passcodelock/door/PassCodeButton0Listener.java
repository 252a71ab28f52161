/*
 * Click handler for the 0 key of FlslPassCodeActivity; it adds 0 to the entry through appendDigit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PassCodeButton0Listener implements View.OnClickListener {
		final FlslPassCodeActivity activity;

		PassCodeButton0Listener(FlslPassCodeActivity flslPassCodeActivity) {
			this.activity = flslPassCodeActivity;
		}
		@Override
		public void onClick(View v) {
			activity.appendDigit(0);
		}
	}
