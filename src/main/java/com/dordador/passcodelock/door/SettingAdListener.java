package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.a_2;

class SettingAdListener extends a_2
{
	final SettingActivity activity;
	SettingAdListener(SettingActivity settingActivity)
	{
		activity=settingActivity;
	}

	/**
	 * This override makes adLayout visible; the other overrides only call super.
	 */
	@Override
	public void a()
	{
		super.a();
		activity.adLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(int code)
	{
		super.a(code);
	}

	@Override
	public void b()
	{
		super.b();
	}
}
