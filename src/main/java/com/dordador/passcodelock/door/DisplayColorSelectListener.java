/*
 * Receives the picker's result for the display color and stores it in the shared preferences file
 * under dcolor_Text. Cancelling stores nothing.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class DisplayColorSelectListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	final DisplayColorClickListener clickListener;
	DisplayColorSelectListener(DisplayColorClickListener displayColorClickListener)
	{
		clickListener=displayColorClickListener;
	}

	public void onCancel(AmbilWarnaDialog colorPicker)
	{
	}

	public void onOk(AmbilWarnaDialog colorPicker, int color)
	{
		// Reaches the context through the click listener's fragment; commit writes synchronously
		// before onOk returns.
		SharedPreferences.Editor edit = clickListener.fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
		edit.putInt("dcolor_Text", color);
		edit.commit();
	}
}
