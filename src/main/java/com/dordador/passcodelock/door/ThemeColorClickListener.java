package com.dordador.passcodelock.door;

import android.content.Intent;
import android.preference.Preference;

class ThemeColorClickListener
        implements Preference.OnPreferenceClickListener
{

    final SettingsFragment startup;

    ThemeColorClickListener(SettingsFragment fragment)
    {
        super();
        startup = fragment;
    }

    /**
     * Opens ThemeColorActivity. Returning false leaves the click unconsumed, so the preference's
     * default handling still runs.
     */
    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        Intent intent = new Intent(startup.context, ThemeColorActivity.class);
        startup.startActivity(intent);
        return false;
    }
}
