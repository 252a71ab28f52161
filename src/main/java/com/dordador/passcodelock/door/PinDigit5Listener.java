/*
 * Adds digit 5 to the PIN being entered by calling addDigit each time its attached view is
 * clicked.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PinDigit5Listener implements View.OnClickListener {

    final SlcBActivity activity;

    PinDigit5Listener(SlcBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addDigit(5);
    }
}
