package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;

class TextColorSelectListener implements yuku.ambilwarna.h
{
	final TextColorClickListener clickListener;
	TextColorSelectListener(TextColorClickListener textColorClickListener)
	{
		clickListener=textColorClickListener;
	}

	public void a(yuku.ambilwarna.a colorPicker)
	{
	}

	/**
	 * Saves the color under tcolor_Text with a synchronous commit. The one-argument callback
	 * leaves the stored value as it was.
	 */
	public void a(yuku.ambilwarna.a colorPicker, int color)
	{
		SharedPreferences.Editor edit = clickListener.fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
		edit.putInt("tcolor_Text", color);
		edit.commit();
	}
}
