/*
 * Forwards each click on the 7 key to SlcActivity.addDigit with digit 7; there is one such
 * listener per digit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class KeypadDigit7Listener implements View.OnClickListener {

    final SlcActivity activity;

    KeypadDigit7Listener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }


    @Override
    public void onClick(View v) {
        activity.addDigit(7);
    }
}
