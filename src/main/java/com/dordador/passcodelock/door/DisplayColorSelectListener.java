package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;

class DisplayColorSelectListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener
{
	final DisplayColorClickListener clickListener;
	DisplayColorSelectListener(DisplayColorClickListener displayColorClickListener)
	{
		clickListener=displayColorClickListener;
	}

	public void onCancel(yuku.ambilwarna.AmbilWarnaDialog colorPicker)
	{
	}

	/**
	 * Saves the color under dcolor_Text with a synchronous commit. The one-argument callback
	 * leaves the stored value as it was.
	 */
	public void onOk(yuku.ambilwarna.AmbilWarnaDialog colorPicker, int color)
	{
		SharedPreferences.Editor edit = clickListener.fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
		edit.putInt("dcolor_Text", color);
		edit.commit();
	}
}
