/*
 * Opens the AmbilWarna color dialog when its settings preference is tapped, starting at white
 * rather than the stored color, with a ColorPickedListener that saves the pick; returning false
 * leaves the click unconsumed.
 */
package com.dordador.passcodelock.door;

import android.graphics.Color;
import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerClickListener
        implements Preference.OnPreferenceClickListener
{

    final SettingsFragment fragment;

    ColorPickerClickListener(SettingsFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        (new AmbilWarnaDialog(fragment.context, Color.WHITE, new ColorPickedListener(this))).show();
        return false;
    }
}
