/*
 * Shows the start screen's ad view only after an ad has finished loading, so it keeps its earlier
 * visibility until then.
 */
package com.dordador.passcodelock.door;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {

        final StartActivity activity;

        AdLoadedListener(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();

            activity.adView.setVisibility(View.VISIBLE);
        }
    }
