package com.dordador.passcodelock.door;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial once the shown one is closed. The wallpaper is applied on the next
 * OK press.
 */
class WallpaperInterstitialListener extends AdListener {
	final FgWallpaperPhoto activity;

	WallpaperInterstitialListener(FgWallpaperPhoto activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadAd();
	}
}
