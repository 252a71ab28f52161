/*
 * Forwards each click on the 0 key to SlcActivity.addDigit with digit 0; there is one such
 * listener per digit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class KeypadDigit0Listener
        implements View.OnClickListener {
    final SlcActivity activity;

    KeypadDigit0Listener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }

    @Override
    public void onClick(View v) {
        activity.addDigit(0);
    }
}
