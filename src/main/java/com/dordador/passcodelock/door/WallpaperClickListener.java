/*
 * Opens ActivityWallpaper from the settings fragment when its preference is tapped, and returns
 * false so the click is not consumed.
 */
package com.dordador.passcodelock.door;

import android.content.Intent;
import android.preference.Preference;

class WallpaperClickListener implements Preference.OnPreferenceClickListener {

    final SettingsFragment owner;

    WallpaperClickListener(SettingsFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(owner.context, ActivityWallpaper.class);
        owner.startActivity(intent);
        return false;
    }
}
