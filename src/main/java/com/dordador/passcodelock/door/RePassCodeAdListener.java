/*
 * Reacts to ad events for FlslRePassCodeActivity: once an ad loads it makes the activity's adView
 * visible, while failed-load and opened events only reach the base class.
 */
package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class RePassCodeAdListener extends AdListener {

	final FlslRePassCodeActivity activity;

	RePassCodeAdListener(FlslRePassCodeActivity flslRePassCodeActivity) {
		activity = flslRePassCodeActivity;
	}
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.adView.setVisibility(View.VISIBLE);
	}
	public void onAdFailedToLoad(int i) {
		super.onAdFailedToLoad(i);
	}
	public void onAdOpened() {
		super.onAdOpened();
	}
}
