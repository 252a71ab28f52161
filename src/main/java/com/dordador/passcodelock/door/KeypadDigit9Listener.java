/*
 * Forwards each click on the 9 key to SlcActivity.addDigit with digit 9; there is one such
 * listener per digit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class KeypadDigit9Listener implements View.OnClickListener {

    final SlcActivity activity;

    KeypadDigit9Listener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }


    @Override
    public void onClick(View v) {
        activity.addDigit(9);
    }
}
