/*
 * Opens the second store link from the start screen, and does nothing while storeLink2 is empty.
 */
package com.dordador.passcodelock.door;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SecondaryStoreClickListener implements View.OnClickListener {

        final StartActivity activity;

        SecondaryStoreClickListener(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {
            if (activity.storeLink2.length() > 0) {
                // Swaps the web store prefix for the market: scheme; a link without that prefix is
                // passed on unchanged.
                String url = activity.storeLink2.replace("https://play.google.com/store/apps/", "market://");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("" + url)));
            }

        }
    }
