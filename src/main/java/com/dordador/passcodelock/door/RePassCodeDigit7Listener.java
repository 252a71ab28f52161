/*
 * Passes a tap on the digit-7 key to FlslRePassCodeActivity by calling its appendDigit with the
 * value 7.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class RePassCodeDigit7Listener implements View.OnClickListener {
		final FlslRePassCodeActivity activity;

		RePassCodeDigit7Listener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(View v) {
			activity.appendDigit(7);


		}
	}
