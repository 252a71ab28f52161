package com.dordador.passcodelock.door;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdListener;

/**
 * Applies the previewed wallpaper once the interstitial shown on OK is closed.
 */
class WallpaperInterstitialListener extends AdListener {
	final FgWallpaperPhoto activity;

	WallpaperInterstitialListener(FgWallpaperPhoto activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		if (activity.app.getWallpaperBitmap() != null) {
			new WallpaperSetTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
}
