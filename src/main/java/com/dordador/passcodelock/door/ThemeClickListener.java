/*
 * Opens ThemeActivity from the settings fragment when its preference is tapped, and returns false
 * so the click is not consumed.
 */
package com.dordador.passcodelock.door;

import android.content.Intent;
import android.preference.Preference;

class ThemeClickListener
        implements Preference.OnPreferenceClickListener
{

    final SettingsFragment fragment;

    ThemeClickListener(SettingsFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        Intent intent = new Intent(fragment.context, ThemeActivity.class);
        fragment.startActivity(intent);
        return false;
    }
}
