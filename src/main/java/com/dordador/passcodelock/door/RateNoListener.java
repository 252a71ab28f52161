package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Rate dialog "no": records the answer, so the launch count starts again, and closes the start
 * screen.
 */
class RateNoListener implements DialogInterface.OnClickListener {

        final StartActivity activity;

        RateNoListener(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean("isFirstt", true);
            editor.putInt("APP_LAUNCH_TIMES", 0);
            editor.commit();
            activity.finish();
        }
    }
