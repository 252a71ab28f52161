package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;

class TextColorSelectListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener
{
	final TextColorClickListener clickListener;
	TextColorSelectListener(TextColorClickListener textColorClickListener)
	{
		clickListener=textColorClickListener;
	}

	public void onCancel(yuku.ambilwarna.AmbilWarnaDialog colorPicker)
	{
	}

	/**
	 * Saves the color under tcolor_Text with a synchronous commit. The one-argument callback
	 * leaves the stored value as it was.
	 */
	public void onOk(yuku.ambilwarna.AmbilWarnaDialog colorPicker, int color)
	{
		SharedPreferences.Editor edit = clickListener.fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
		edit.putInt("tcolor_Text", color);
		edit.commit();
	}
}
