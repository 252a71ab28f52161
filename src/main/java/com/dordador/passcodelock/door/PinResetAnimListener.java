/*
 * Resets the PIN entry when its animation ends: it clears enteredPin, switches the four PIN dots
 * to the off drawable and vibrates for 200 ms. It matches ErrorAnimListener but holds SlcActivity
 * directly instead of going through PinTouchListener. Start and repeat do nothing.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.os.Vibrator;
import android.view.animation.Animation;

class PinResetAnimListener implements Animation.AnimationListener {

    final SlcActivity activity;


    PinResetAnimListener(SlcActivity slcactivit) {
        super();
        activity = slcactivit;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.enteredPin = "";
        activity.pinDot1.setBackgroundResource(R.drawable.psmallcircleoff);
        activity.pinDot2.setBackgroundResource(R.drawable.psmallcircleoff);
        activity.pinDot3.setBackgroundResource(R.drawable.psmallcircleoff);
        activity.pinDot4.setBackgroundResource(R.drawable.psmallcircleoff);
        ((Vibrator) activity.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
