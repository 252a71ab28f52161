/*
 * Reacts to banner ad events for the settings activity. Its only added behavior is showing the ad
 * layout once an ad loads; the other callbacks just call the base class.
 */
package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class SettingAdListener extends AdListener
{
	final SettingActivity activity;
	SettingAdListener(SettingActivity settingActivity)
	{
		activity=settingActivity;
	}

	@Override
	public void onAdLoaded()
	{
		super.onAdLoaded();
		activity.adLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdFailedToLoad(int code)
	{
		super.onAdFailedToLoad(code);
	}

	@Override
	public void onAdOpened()
	{
		super.onAdOpened();
	}
}
