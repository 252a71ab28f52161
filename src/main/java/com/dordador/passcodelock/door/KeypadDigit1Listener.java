/*
 * Forwards each click on the 1 key to SlcActivity.addDigit with digit 1; there is one such
 * listener per digit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class KeypadDigit1Listener
        implements View.OnClickListener {

    final SlcActivity activity;

    KeypadDigit1Listener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }

    @Override
    public void onClick(View v) {
        activity.addDigit(1);
    }
}
