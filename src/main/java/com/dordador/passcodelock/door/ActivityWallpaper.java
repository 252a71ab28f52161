/*
 * Builds a two-tab pager, then loads a native ad into adView. The activity's pause, resume and
 * destroy events are passed on to that ad view, so the ad stops and releases its work together
 * with the screen.
 */
package com.dordador.passcodelock.door;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Door wallpaper screen: one tab picks a bundled door, the other a photo to crop.
 */
public class ActivityWallpaper extends AppCompatActivity {

	NativeExpressAdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);

		// Fragments are paged in the order they are added, so the doors are the first tab and the
		// photo is the second.
		TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager());
		adapter.addFragment(new DoorGridFragment(), getString(R.string.tab_doors));
		adapter.addFragment(new PhotoPickFragment(), getString(R.string.tab_photo));
		((ViewPager) findViewById(R.id.viewpager)).setAdapter(adapter);

		adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new WallpaperAdListener(this));
	}

	@Override
	protected void onDestroy() {
		// adView is assigned in onCreate, so it exists here; it is destroyed before the activity
		// itself.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		adView.resume();
		super.onResume();
	}
}
