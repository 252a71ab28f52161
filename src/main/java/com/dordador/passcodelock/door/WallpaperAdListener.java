package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.a_2;

class WallpaperAdListener extends a_2 {
	final ActivityWallpaper wallpaperActivity;

	WallpaperAdListener(ActivityWallpaper activityWallpaper) {
		wallpaperActivity = activityWallpaper;
    }
	public void a() {
		super.a();
		wallpaperActivity.adView.setVisibility(View.VISIBLE);
	}
	public void a(int i) {
		super.a(i);
	}
	public void b() {
		super.b();
	}
}
