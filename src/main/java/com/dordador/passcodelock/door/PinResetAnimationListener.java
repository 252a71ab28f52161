/*
 * Resets the PIN entry when an animation ends: it clears enteredPin, turns the four dots off and
 * vibrates for 200 ms. Unlike the error listener, it holds the SlcBActivity directly rather than a
 * PinCheckTouchListener.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.os.Vibrator;
import android.view.animation.Animation;

class PinResetAnimationListener implements Animation.AnimationListener {

    final SlcBActivity activity;

    PinResetAnimationListener(SlcBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {

        activity.enteredPin = "";
        activity.pinDot1.setBackgroundResource(R.drawable.psmallcircleoff);
        activity.pinDot2.setBackgroundResource(R.drawable.psmallcircleoff);
        activity.pinDot3.setBackgroundResource(R.drawable.psmallcircleoff);
        activity.pinDot4.setBackgroundResource(R.drawable.psmallcircleoff);
        // This vibration does not consult the "vbtn" preference that the unlock paths check.
        Vibrator vibrator = (Vibrator) SlcBActivity.appContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }


}
