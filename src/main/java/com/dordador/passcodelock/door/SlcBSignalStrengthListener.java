/*
 * Passes each signal-strength change to the SlcBActivity's signal-bar icon, with the raw GSM
 * strength and the imgsignalbar view from the shared rootView.
 */
package com.dordador.passcodelock.door;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

class SlcBSignalStrengthListener extends PhoneStateListener {

        final SlcBActivity activity;

        SlcBSignalStrengthListener(SlcBActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Depends on rootView still being set when a change arrives.
            activity.setSignalIcon(SlcBActivity.rootView.findViewById(R.id.imgsignalbar), signalStrength.getGsmSignalStrength());
        }
    }
