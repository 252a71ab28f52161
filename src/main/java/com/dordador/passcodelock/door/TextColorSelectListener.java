/*
 * Receives the picker's result for the text color and stores it in the shared preferences file
 * under tcolor_Text. Cancelling stores nothing.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorSelectListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	final TextColorClickListener clickListener;
	TextColorSelectListener(TextColorClickListener textColorClickListener)
	{
		clickListener=textColorClickListener;
	}

	public void onCancel(AmbilWarnaDialog colorPicker)
	{
	}

	public void onOk(AmbilWarnaDialog colorPicker, int color)
	{
		// Reaches the context through the click listener's fragment; commit writes synchronously
		// before onOk returns.
		SharedPreferences.Editor edit = clickListener.fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
		edit.putInt("tcolor_Text", color);
		edit.commit();
	}
}
