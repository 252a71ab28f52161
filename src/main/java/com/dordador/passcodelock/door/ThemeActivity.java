package com.dordador.passcodelock.door;

import android.os.Bundle;
import android.support.v7.a.v;
import android.widget.GridView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

public class ThemeActivity extends v {


	NativeExpressAdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ImageAdapter(this));

		gridView.setOnItemClickListener(new ThemeItemClickListener(ThemeActivity.this));


		adView = (NativeExpressAdView) findViewById(R.id.adView);
		d_2 adRequest = new f_2().a();
		adView.a(adRequest);
		adView.setAdListener(new ThemeAdListener(ThemeActivity.this));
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
