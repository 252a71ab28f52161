/*
 * Starts the lock door from the settings screen, or shows an interstitial ad first. Each start
 * launches BlackDoorActivity in a new task and then starts one of two lock services, chosen by the
 * stored "photo_pos". While the app-wide interstitial flag is false and an ad is loaded, a click
 * only shows the ad and sets the flag, so the door appears on a later click.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;

class DoorStartClickListener
        implements Preference.OnPreferenceClickListener

{

    final SettingsFragment fragment;

    DoorStartClickListener(SettingsFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * The first else binds to the photo-position test and the second to the isInterstitialShown
     * test. Once an ad has been shown, the door starts directly.
     */
    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        SharedPreferences photoPrefs = fragment.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to 0 when unset, which selects SlcBActivity.
        int photoPos = photoPrefs.getInt("photo_pos", 0);

        // Photo positions 11 to 13 use the SlcActivity service, all others SlcBActivity
        if(fragment.app.isInterstitialShown())
            if(photoPos == 11 || photoPos == 12 || photoPos == 13){
            // In every branch the door activity is started before its service.
            Intent doorIntent = new Intent(fragment.context, BlackDoorActivity.class);
            doorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(doorIntent);

            Intent serviceIntent = new Intent(fragment.context, SlcActivity.class);
            fragment.context.startService(serviceIntent);
         }else
        {
            Intent doorIntent = new Intent(fragment.context, BlackDoorActivity.class);
            doorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(doorIntent);

            Intent serviceIntent = new Intent(fragment.context, SlcBActivity.class);
            fragment.context.startService(serviceIntent);
        }
        else
        if(fragment.interstitialAd.isLoaded())
        {
            fragment.interstitialAd.show();
            fragment.app.setInterstitialShown(true);
        } else
        if(photoPos==11 || photoPos == 12 || photoPos == 13)
        {
            Intent doorIntent = new Intent(fragment.context, BlackDoorActivity.class);
            doorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(doorIntent);

            Intent serviceIntent = new Intent(fragment.context, SlcActivity.class);
            fragment.context.startService(serviceIntent);
        }else {

            Intent doorIntent = new Intent(fragment.context, BlackDoorActivity.class);
            doorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(doorIntent);

            Intent serviceIntent = new Intent(fragment.context, SlcBActivity.class);
            fragment.context.startService(serviceIntent);
        }
        // Returning false leaves the click to the default preference handling.
        return false;
    }
}
