// Stand-in for Google's ads SDK (play-services-ads): the ad area is a plain, empty view that never
// loads an ad, so its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
