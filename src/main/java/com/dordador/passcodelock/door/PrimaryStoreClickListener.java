/*
 * Opens the first store link from the start screen, and does nothing while storeLink1 is empty.
 */
package com.dordador.passcodelock.door;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PrimaryStoreClickListener implements View.OnClickListener {

        final StartActivity activity;

        PrimaryStoreClickListener(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {
            if (activity.storeLink1.length() > 0) {
                // Swaps the web store prefix for the market: scheme; a link without that prefix is
                // passed on unchanged.
                String url = activity.storeLink1.replace("https://play.google.com/store/apps/", "market://");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("" + url)));
            }

        }
    }
