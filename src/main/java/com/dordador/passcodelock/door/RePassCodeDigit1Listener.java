/*
 * Passes a tap on the digit-1 key to FlslRePassCodeActivity by calling its appendDigit with the
 * value 1.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class RePassCodeDigit1Listener implements View.OnClickListener {
		final FlslRePassCodeActivity activity;

		RePassCodeDigit1Listener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(View v) {
			activity.appendDigit(1);


		}
	}
