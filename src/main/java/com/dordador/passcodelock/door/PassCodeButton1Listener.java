/*
 * Click handler for the 1 key of FlslPassCodeActivity; it adds 1 to the entry through appendDigit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PassCodeButton1Listener implements View.OnClickListener {
		final FlslPassCodeActivity activity;

		PassCodeButton1Listener(FlslPassCodeActivity flslPassCodeActivity) {
			this.activity = flslPassCodeActivity;
		}
		@Override
		public void onClick(View v) {
			activity.appendDigit(1);
		}
	}
