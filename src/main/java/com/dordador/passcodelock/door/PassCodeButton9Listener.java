/*
 * Click handler for the 9 key of FlslPassCodeActivity; it adds 9 to the entry through appendDigit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PassCodeButton9Listener implements View.OnClickListener {
		final FlslPassCodeActivity activity;

		PassCodeButton9Listener(FlslPassCodeActivity flslPassCodeActivity) {
			this.activity = flslPassCodeActivity;
		}
		@Override
		public void onClick(View v) {
			activity.appendDigit(9);
		}
	}
