/*
 * Ends the wrong-PIN shake started by PinTouchListener. After the animation it clears the entered
 * PIN, turns all four PIN dots to the off drawable and vibrates for 200 ms, reaching SlcActivity
 * through the touch listener's activity field.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.os.Vibrator;
import android.view.animation.Animation;

class ErrorAnimListener
        implements Animation.AnimationListener {

    final PinTouchListener touchHandler;

    ErrorAnimListener(PinTouchListener touchlistener) {
        super();
        touchHandler = touchlistener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Resetting here rather than when the shake starts keeps the entered dots visible while
        // the group shakes.
        touchHandler.activity.enteredPin = "";
        touchHandler.activity.pinDot1.setBackgroundResource(R.drawable.psmallcircleoff);
        touchHandler.activity.pinDot2.setBackgroundResource(R.drawable.psmallcircleoff);
        touchHandler.activity.pinDot3.setBackgroundResource(R.drawable.psmallcircleoff);
        touchHandler.activity.pinDot4.setBackgroundResource(R.drawable.psmallcircleoff);
        ((Vibrator) touchHandler.activity.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
