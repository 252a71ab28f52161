package com.dordador.passcodelock.door;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

class SignalStrengthListener extends PhoneStateListener {

    final SlcActivity activity;

    SignalStrengthListener(SlcActivity slcactivity) {
        super();
        activity = slcactivity;
    }

    /**
     * Passes the raw GSM strength, unscaled, to setSignalIcon. lockView must be non-null when a
     * change arrives.
     */
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalstrength) {
        super.onSignalStrengthsChanged(signalstrength);
        int gsmStrength = signalstrength.getGsmSignalStrength();
        activity.setSignalIcon(activity.lockView.findViewById(R.id.imgsignalbar), gsmStrength);
    }

}
