/*
 * Adds digit 2 to the PIN being entered by calling addDigit each time its attached view is
 * clicked.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PinDigit2Listener implements View.OnClickListener {

    final SlcBActivity activity;

    PinDigit2Listener(SlcBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addDigit(2);
    }
}
