/*
 * Forwards each click on the 6 key to SlcActivity.addDigit with digit 6; there is one such
 * listener per digit.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class KeypadDigit6Listener implements View.OnClickListener {

    final SlcActivity activity;

    KeypadDigit6Listener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }


    @Override
    public void onClick(View v) {
       activity.addDigit(6);
    }
}
