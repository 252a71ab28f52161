/*
 * Makes the passcode screen's ad view visible only once an ad has finished loading.
 */
package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class PassCodeAdListener extends AdListener {

	final FlslPassCodeActivity activity;

	PassCodeAdListener(FlslPassCodeActivity flslPassCodeActivity) {
		activity = flslPassCodeActivity;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// Reads adView when the callback fires, not at construction.
		activity.adView.setVisibility(View.VISIBLE);
	}
}
