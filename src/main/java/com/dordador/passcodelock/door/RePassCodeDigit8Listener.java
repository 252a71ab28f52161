/*
 * Click handler for the digit-8 key: each tap calls appendDigit(8) on the FlslRePassCodeActivity
 * it was given.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class RePassCodeDigit8Listener implements View.OnClickListener {


		final FlslRePassCodeActivity activity;

		RePassCodeDigit8Listener(FlslRePassCodeActivity flslRePassCodeActivity) {
			activity = flslRePassCodeActivity;
		}

		@Override
		public void onClick(View v) {
			activity.appendDigit(8);


		}
	}
