package com.dordador.passcodelock.door;

import android.preference.Preference;

class DisplayColorClickListener implements Preference.OnPreferenceClickListener
{
	final SettingsFragment fragment;
	DisplayColorClickListener(SettingsFragment settingsFragment)
	{
		fragment=settingsFragment;
	}

	public boolean onPreferenceClick(Preference preference)
	{
		// Opens a color picker; DisplayColorSelectListener saves the chosen color.
		new yuku.ambilwarna.AmbilWarnaDialog(fragment.context, -1, new DisplayColorSelectListener(this)).show();
		return false;
	}
}
