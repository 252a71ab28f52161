package com.dordador.passcodelock.door;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * The application object: holds the bitmaps and flags that the screens hand on to each other for
 * this session (lock background, chosen door wallpaper, photo to crop, interstitial shown).
 */
public class AppCstVar extends Application {
	private Bitmap lockBackground;
	private Bitmap wallpaperBitmap;
	private Bitmap cropBitmap;
	private int wallpaperIndex;
	private boolean interstitialShown;

	public Bitmap getLockBackground() {
		return lockBackground;
	}

	public void setLockBackground(Bitmap bitmap) {
		lockBackground = bitmap;
	}

	public Bitmap getWallpaperBitmap() {
		return wallpaperBitmap;
	}

	public void setWallpaperBitmap(Bitmap bitmap) {
		wallpaperBitmap = bitmap;
	}

	public Bitmap getCropBitmap() {
		return cropBitmap;
	}

	public void setCropBitmap(Bitmap bitmap) {
		cropBitmap = bitmap;
	}

	public int getWallpaperIndex() {
		return wallpaperIndex;
	}

	public void setWallpaperIndex(int index) {
		wallpaperIndex = index;
	}

	public boolean isInterstitialShown() {
		return interstitialShown;
	}

	public void setInterstitialShown(boolean shown) {
		interstitialShown = shown;
	}
}
