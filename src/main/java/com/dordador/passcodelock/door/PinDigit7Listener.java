/*
 * Adds digit 7 to the PIN being entered by calling addDigit each time its attached view is
 * clicked.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PinDigit7Listener implements View.OnClickListener {

    final SlcBActivity activity;

    PinDigit7Listener(SlcBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addDigit(7);
    }
}
