/*
 * Starts FlslService on any broadcast this receiver gets, but only when "lock_enable" is true in
 * the private preferences file named by StartActivity.PREFS_NAME.
 */
package com.dordador.passcodelock.door;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class FlslBReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);

        // Reads the file the settings write. A missing key counts as disabled.
        if (sharedPreferences.getBoolean("lock_enable", false)){
            context.startService(new Intent(context, FlslService.class));
        }
    }
}
