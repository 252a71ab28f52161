/*
 * Forwards each click on the 8 key to SlcActivity.addDigit with digit 8; there is one such
 * listener per digit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class KeypadDigit8Listener implements View.OnClickListener {

    final SlcActivity activity;

    KeypadDigit8Listener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }


    @Override
    public void onClick(View v) {
        activity.addDigit(8);
    }
}
