/*
 * Opens a color picker that starts at white when the text color preference is clicked. The chosen
 * color is saved by TextColorSelectListener.
 */
package com.dordador.passcodelock.door;

import android.graphics.Color;
import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	TextColorClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	public boolean onPreferenceClick(Preference preference)
	{
		new AmbilWarnaDialog(fragment.context, Color.WHITE, new TextColorSelectListener(this)).show();
		// Returning false leaves the preference's default click handling in place.
		return false;
	}
}
