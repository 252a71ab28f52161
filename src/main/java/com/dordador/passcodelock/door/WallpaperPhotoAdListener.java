package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Makes the preview's ad view visible only after an ad has finished loading.
 */
class WallpaperPhotoAdListener extends AdListener {
	final FgWallpaperPhoto activity;

	WallpaperPhotoAdListener(FgWallpaperPhoto activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.adView.setVisibility(View.VISIBLE);
	}
}
