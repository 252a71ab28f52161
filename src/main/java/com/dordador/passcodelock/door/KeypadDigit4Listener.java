/*
 * Forwards each click on the 4 key to SlcActivity.addDigit with digit 4; there is one such
 * listener per digit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class KeypadDigit4Listener implements View.OnClickListener {

    final SlcActivity activity;

    KeypadDigit4Listener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }

    @Override
    public void onClick(View v) {
        activity.addDigit(4);
    }
}
