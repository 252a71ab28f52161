package com.dordador.passcodelock.door;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Rate dialog "yes": records the answer, so the launch count starts again, opens the app's store
 * page and closes the start screen.
 */
class RateYesListener implements DialogInterface.OnClickListener {

        final StartActivity activity;

        RateYesListener(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            // Records the answer and closes the screen as "no" does.
            new RateNoListener(activity).onClick(dialog, which);
        }
    }
