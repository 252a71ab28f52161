/*
 * Handles the backspace key by calling SlcActivity.removeDigit with the current PIN length, for
 * lengths 1 to 4 only.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PinBackspaceListener implements View.OnClickListener {

    final SlcActivity activity;

    PinBackspaceListener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }


    @Override
    public void onClick(View v) {

        // Every branch passes the length itself, e.g. "93" gives removeDigit(2); an empty PIN or
        // one longer than four digits does nothing.
        if (activity.enteredPin.length() == 4) {
            activity.removeDigit(activity.enteredPin.length());
        } else if (activity.enteredPin.length() == 3) {
            activity.removeDigit(activity.enteredPin.length());
        } else if (activity.enteredPin.length() == 2) {
            activity.removeDigit(activity.enteredPin.length());
        } else if (activity.enteredPin.length() == 1) {
            activity.removeDigit(activity.enteredPin.length());
        }
    }
}
