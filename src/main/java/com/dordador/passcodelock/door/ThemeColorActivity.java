package com.dordador.passcodelock.door;

import android.os.Bundle;
import android.support.v7.a.v;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

public class ThemeColorActivity extends v {

	NativeExpressAdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colortheme);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(""+getString(R.string.choose_color));
		a(toolbar);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ColorPickerAdapter(this));

		gridView.setOnItemClickListener(new ColorThemeItemClickListener(ThemeColorActivity.this));


		adView = (NativeExpressAdView) findViewById(R.id.adView);
		d_2 adRequest = new f_2().a();
		adView.a(adRequest);
		adView.setAdListener(new ColorThemeAdListener(ThemeColorActivity.this));


	}

	@Override
	protected void onDestroy() {
		adView.c();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		adView.b();
		super.onPause();
	}

	@Override
	protected void onResume() {
		adView.a();
		super.onResume();
	}
}
