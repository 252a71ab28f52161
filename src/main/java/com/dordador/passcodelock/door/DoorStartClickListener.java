package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;

class DoorStartClickListener
        implements Preference.OnPreferenceClickListener

{

    final SettingsFragment startup;

    DoorStartClickListener(SettingsFragment fragment)
    {
        super();
        startup = fragment;
    }

    /**
     * The first else binds to the photo-position test and the second to the isAdShown test. Once
     * an ad has been shown, the door starts directly.
     */
    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        SharedPreferences photoPrefs = startup.context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
        int i = photoPrefs.getInt("photo_pos", 0);

        // Photo positions 11 to 13 use the SlcActivity service, all others SlcBActivity
        if(startup.app.isInterstitialShown())
            if(i == 11 || i == 12 || i == 13){
            Intent ii = new Intent(startup.context, BlackDoorActivity.class);
            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startup.startActivity(ii);

            Intent serviceIntent = new Intent(startup.context, SlcActivity.class);
            startup.context.startService(serviceIntent);
         }else
        {
            Intent ii = new Intent(startup.context, BlackDoorActivity.class);
            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startup.startActivity(ii);

            Intent serviceIntent = new Intent(startup.context, SlcBActivity.class);
            startup.context.startService(serviceIntent);
        }
        else
        if(startup.interstitialAd.isLoaded())
        {
            startup.interstitialAd.show();
            startup.app.setInterstitialShown(true);
        } else
        if(i==11 || i == 12 || i == 13)
        {
            Intent ii = new Intent(startup.context, BlackDoorActivity.class);
            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startup.startActivity(ii);

            Intent serviceIntent = new Intent(startup.context, SlcActivity.class);
            startup.context.startService(serviceIntent);
        }else {

            Intent ii = new Intent(startup.context, BlackDoorActivity.class);
            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startup.startActivity(ii);

            Intent serviceIntent = new Intent(startup.context, SlcBActivity.class);
            startup.context.startService(serviceIntent);
        }
        return false;
    }
}
