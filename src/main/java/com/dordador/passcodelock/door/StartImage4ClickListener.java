package com.dordador.passcodelock.door;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the fourth promoted app's store page (storeLink4), as market:// when it is a Play link.
 */
class StartImage4ClickListener implements View.OnClickListener {

        final StartActivity activity;

        StartImage4ClickListener(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {
            if (activity.storeLink4.length() > 0) {
                String url = activity.storeLink4.replace("https://play.google.com/store/apps/", "market://");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("" + url)));
            }

        }
    }
