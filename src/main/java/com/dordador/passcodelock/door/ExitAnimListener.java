/*
 * Runs the door animation that PinTouchListener starts after a correct PIN. At start it plays the
 * creaking sound when sound is enabled and the phone is not silent. At end it stops the
 * SlcActivity service and its foreground state, removes the lock overlay and broadcasts
 * "FinishDoorAct", reaching the service through the touch listener.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;

class ExitAnimListener
        implements Animation.AnimationListener {

    final PinTouchListener touchHandler;

    ExitAnimListener(PinTouchListener touchlistener) {
        super();
        touchHandler = touchlistener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        touchHandler.activity.stopForeground(true);
        touchHandler.activity.stopSelf();

        try {

            // A failed removal leaves lockView non-null, so the check below tries again through
            // the WINDOW_SERVICE system service.
            touchHandler.activity.windowManager.removeView(touchHandler.activity.lockView);
            touchHandler.activity.lockView = null;
        } catch (Exception e) {
            Log.i("Stop mOverlay", "cant stop mOverlay");


        }
        if (touchHandler.activity.lockView != null) {
            ((WindowManager) touchHandler.activity.getSystemService(Context.WINDOW_SERVICE)).removeView(touchHandler.activity.lockView);
            touchHandler.activity.lockView = null;
        }

        // The action string must match the one the receiving side registers for.
        Intent k = new Intent("FinishDoorAct");
        touchHandler.activity.sendBroadcast(k);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

        if (touchHandler.activity.soundEnabled && !touchHandler.activity.silentMode) {
            touchHandler.activity.slideSound = MediaPlayer.create(touchHandler.activity.appContext, R.raw.creakingdoor);
            touchHandler.activity.slideSound.start();
        }
    }
}
