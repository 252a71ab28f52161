/*
 * Adds digit 9 to the PIN being entered by calling addDigit each time its attached view is
 * clicked.
 */
package com.dordador.passcodelock.door;

import android.view.View;

class PinDigit9Listener implements View.OnClickListener {

    final SlcBActivity activity;

    PinDigit9Listener(SlcBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addDigit(9);
    }
}
