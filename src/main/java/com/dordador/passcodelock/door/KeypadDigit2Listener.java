/*
 * Forwards each click on the 2 key to SlcActivity.addDigit with digit 2; there is one such
 * listener per digit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class KeypadDigit2Listener
        implements View.OnClickListener {

    final SlcActivity activity;

    KeypadDigit2Listener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }

    @Override
    public void onClick(View v) {
        activity.addDigit(2);
    }
}
