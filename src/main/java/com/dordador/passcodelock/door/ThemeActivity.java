/*
 * Shows a grid of themes from ImageAdapter, with taps handled by ThemeItemClickListener, and loads
 * a native ad whose events go to ThemeAdListener.
 */
package com.dordador.passcodelock.door;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;

public class ThemeActivity extends AppCompatActivity {


	NativeExpressAdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ImageAdapter(this));

		gridView.setOnItemClickListener(new ThemeItemClickListener(ThemeActivity.this));


		adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new ThemeAdListener(ThemeActivity.this));
	}

	@Override
	protected void onDestroy() {
		// adView follows the activity lifecycle: destroyed in onDestroy, paused in onPause and
		// resumed in onResume.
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
