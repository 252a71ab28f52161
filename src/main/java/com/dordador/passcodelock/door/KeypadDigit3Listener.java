/*
 * Forwards each click on the 3 key to SlcActivity.addDigit with digit 3; there is one such
 * listener per digit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class KeypadDigit3Listener
        implements View.OnClickListener {
    final SlcActivity activity;


    KeypadDigit3Listener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }

    @Override
    public void onClick(View v) {
        activity.addDigit(3);
    }
}
