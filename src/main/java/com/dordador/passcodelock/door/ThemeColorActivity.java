/*
 * Color-choice screen: titles the toolbar with the choose_color string, fills a grid from
 * ColorPickerAdapter with taps handled by ColorThemeItemClickListener, and loads a native ad whose
 * events go to ColorThemeAdListener.
 */
package com.dordador.passcodelock.door;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;

public class ThemeColorActivity extends AppCompatActivity {

	NativeExpressAdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colortheme);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(""+getString(R.string.choose_color));
		setSupportActionBar(toolbar);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ColorPickerAdapter(this));

		gridView.setOnItemClickListener(new ColorThemeItemClickListener(ThemeColorActivity.this));


		adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new ColorThemeAdListener(ThemeColorActivity.this));


	}

	@Override
	protected void onDestroy() {
		// The ad view follows the activity lifecycle: destroyed here, paused before the superclass
		// pause, and resumed before the superclass resume.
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
