/*
 * Click handler that closes the settings activity it was created with by calling finish on it.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	BackClickListener(SettingActivity settingActivity)
	{
		activity=settingActivity;
	}

	public void onClick(View view)
	{
		activity.finish();
	}
}
