/*
 * Click handler for the 8 key of FlslPassCodeActivity; it adds 8 to the entry through appendDigit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PassCodeButton8Listener implements View.OnClickListener {
		final FlslPassCodeActivity activity;

		PassCodeButton8Listener(FlslPassCodeActivity flslPassCodeActivity) {
			this.activity = flslPassCodeActivity;
		}
		@Override
		public void onClick(View v) {
			activity.appendDigit(8);
		}
	}
