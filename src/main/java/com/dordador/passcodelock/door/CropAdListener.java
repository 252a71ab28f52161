package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Makes the crop screen's ad view visible only after an ad has finished loading.
 */
class CropAdListener extends AdListener {
	final FgCropActivity activity;

	CropAdListener(FgCropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.adView.setVisibility(View.VISIBLE);
	}
}
