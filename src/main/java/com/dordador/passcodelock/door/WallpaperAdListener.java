/*
 * Ad events for ActivityWallpaper: a loaded ad makes the activity's adView visible, while
 * failed-load and opened events are only passed to the base class.
 */
package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class WallpaperAdListener extends AdListener {
	final ActivityWallpaper wallpaperActivity;

	WallpaperAdListener(ActivityWallpaper activityWallpaper) {
		wallpaperActivity = activityWallpaper;
    }
	public void onAdLoaded() {
		super.onAdLoaded();
		wallpaperActivity.adView.setVisibility(View.VISIBLE);
	}
	public void onAdFailedToLoad(int i) {
		super.onAdFailedToLoad(i);
	}
	public void onAdOpened() {
		super.onAdOpened();
	}
}
