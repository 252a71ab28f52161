package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.a_2;

class RePassCodeAdListener extends a_2 {

	final FlslRePassCodeActivity activity;

	RePassCodeAdListener(FlslRePassCodeActivity flslRePassCodeActivity) {
		activity = flslRePassCodeActivity;
	}
	public void a() {
		super.a();
		activity.adView.setVisibility(View.VISIBLE);
	}
	public void a(int i) {
		super.a(i);
	}
	public void b() {
		super.b();
	}
}
