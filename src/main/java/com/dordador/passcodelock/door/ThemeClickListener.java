package com.dordador.passcodelock.door;

import android.content.Intent;
import android.preference.Preference;

class ThemeClickListener
        implements Preference.OnPreferenceClickListener
{

    final SettingsFragment startup;

    ThemeClickListener(SettingsFragment fragment)
    {
        super();
        startup = fragment;
    }

    /**
     * Opens ThemeActivity. Returning false leaves the click unconsumed, so default preference
     * handling still runs.
     */
    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        Intent intent = new Intent(startup.context, ThemeActivity.class);
        startup.startActivity(intent);
        return false;
    }
}
