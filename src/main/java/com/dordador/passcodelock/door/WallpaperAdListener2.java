package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Makes the preview's ad view visible only after an ad has finished loading.
 */
class WallpaperAdListener2 extends AdListener {
	final FgWallpaperPhoto activity;

	WallpaperAdListener2(FgWallpaperPhoto activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.adView.setVisibility(View.VISIBLE);
	}
}
