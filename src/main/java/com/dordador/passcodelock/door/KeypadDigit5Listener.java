/*
 * Forwards each click on the 5 key to SlcActivity.addDigit with digit 5; there is one such
 * listener per digit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class KeypadDigit5Listener implements View.OnClickListener {

    final SlcActivity activity;

    KeypadDigit5Listener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }


    @Override
    public void onClick(View v) {
        activity.addDigit(5);
    }
}
