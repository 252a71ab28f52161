/*
 * Makes ThemeColorActivity's ad view visible only once an ad has finished loading.
 */
package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class ColorThemeAdListener extends AdListener {

	final ThemeColorActivity activity;

	ColorThemeAdListener(ThemeColorActivity themeColorActivity) {
		activity = themeColorActivity;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// Reads adView when the callback fires, not at construction.
		activity.adView.setVisibility(View.VISIBLE);
	}
}
