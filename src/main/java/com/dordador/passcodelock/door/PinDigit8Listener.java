/*
 * Adds digit 8 to the PIN being entered by calling addDigit each time its attached view is
 * clicked.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PinDigit8Listener implements View.OnClickListener {

    final SlcBActivity activity;

    PinDigit8Listener(SlcBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addDigit(8);
    }
}
