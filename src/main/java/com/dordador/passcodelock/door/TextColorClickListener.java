package com.dordador.passcodelock.door;

import android.preference.Preference;

class TextColorClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	TextColorClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	public boolean onPreferenceClick(Preference preference)
	{
		// Opens a color picker; TextColorSelectListener saves the chosen color.
		new yuku.ambilwarna.AmbilWarnaDialog(fragment.context, -1, new TextColorSelectListener(this)).show();
		return false;
	}
}
