package com.dordador.passcodelock.door;

import android.view.View;

/**
 * Delete key: drops the last digit, or closes the screen when nothing is entered.
 */
class PassCodeButtonDListener implements View.OnClickListener {
		final FlslPassCodeActivity activity;

		PassCodeButtonDListener(FlslPassCodeActivity flslPassCodeActivity) {
			this.activity = flslPassCodeActivity;
		}
		@Override
		public void onClick(View v) {
			if (activity.passcodeInput.length() == 0) {
				activity.finish();
			} else {
				activity.updateIndicators(activity.passcodeInput.length());
			}
		}
	}
