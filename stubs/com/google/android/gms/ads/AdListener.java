// Stand-in for Google's ads SDK (play-services-ads): the callbacks of an ad. The stand-in never
// loads an ad, so it calls none of them; subclasses override them.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
