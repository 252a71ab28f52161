/*
 * Passes a tap on the digit-4 key to FlslRePassCodeActivity by calling its appendDigit with the
 * value 4.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class RePassCodeDigit4Listener implements View.OnClickListener {
		final FlslRePassCodeActivity activity;

		RePassCodeDigit4Listener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(View v) {
			activity.appendDigit(4);


		}
	}
