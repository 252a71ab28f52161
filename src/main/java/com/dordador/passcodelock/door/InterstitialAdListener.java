/*
 * When the interstitial ad is closed, requests the next ad right away, then calls startService
 * with an intent for SlcActivity through the fragment's context.
 */
package com.dordador.passcodelock.door;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener
{
	final SettingsFragment fragment;
	InterstitialAdListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	public void onAdClosed()
	{
		fragment.loadAd();
		Intent i1 = new Intent(fragment.context, SlcActivity.class);
		fragment.context.startService(i1);
	}
}
