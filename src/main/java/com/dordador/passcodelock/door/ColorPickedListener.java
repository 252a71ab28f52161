/*
 * Handles the result of the AmbilWarna color dialog opened from the settings screen. OK saves the
 * chosen color as the int "Number_Color" in the StartActivity.PREFS_NAME preferences, and cancel
 * leaves them unchanged.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedListener
        implements AmbilWarnaDialog.OnAmbilWarnaListener
{

    final ColorPickerClickListener listener;

    ColorPickedListener(ColorPickerClickListener colorpickerclicklistener)
    {
        super();
        listener = colorpickerclicklistener;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog)
    {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color)
    {
        SharedPreferences.Editor editor = listener.fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("Number_Color", color);
        // commit writes synchronously, so the color is stored before onOk returns.
        editor.commit();
    }
}
