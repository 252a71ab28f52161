/*
 * Clears a wrong PIN once the error shake ends. The entered text is emptied, all four dots return
 * to the off circle, and the phone vibrates for 200 ms. The start and repeat callbacks do nothing.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.os.Vibrator;
import android.view.animation.Animation;

class PinErrorAnimationListener implements Animation.AnimationListener {

        final PinCheckTouchListener owner;

        PinErrorAnimationListener(PinCheckTouchListener owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationEnd(Animation arg0) {

            // Resetting enteredPin here, and not when the check fails, keeps the dots filled while
            // the shake plays.
            owner.activity.enteredPin = "";
            owner.activity.pinDot1.setBackgroundResource(R.drawable.psmallcircleoff);
            owner.activity.pinDot2.setBackgroundResource(R.drawable.psmallcircleoff);
            owner.activity.pinDot3.setBackgroundResource(R.drawable.psmallcircleoff);
            owner.activity.pinDot4.setBackgroundResource(R.drawable.psmallcircleoff);
            Vibrator vibrator = (Vibrator) SlcBActivity.appContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);

        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }
    }
