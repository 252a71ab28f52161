package com.dordador.passcodelock.door;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Hosts SettingsFragment (a platform PreferenceFragment, so the platform FragmentManager), a back
 * button and the ad area adLayout, which SettingAdListener shows once an ad loads.
 */
public class SettingActivity extends AppCompatActivity {

	LinearLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		getFragmentManager().beginTransaction().replace(R.id.settings_frame, new SettingsFragment()).commit();
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		adView.setAdListener(new SettingAdListener(this));
	}
}
