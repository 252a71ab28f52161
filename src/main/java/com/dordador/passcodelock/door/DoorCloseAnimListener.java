/*
 * Drives the door-closing animation on SlcActivity, which runs as a service. When the animation
 * starts, it plays the creaking sound unless sound is off or the phone is silent. When it ends, it
 * stops the service and its foreground state, takes the lock overlay out of the window manager and
 * broadcasts "FinishDoorAct".
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;

class DoorCloseAnimListener implements Animation.AnimationListener {
    final SlcActivity activity;

    DoorCloseAnimListener(SlcActivity slcactivity) {

        super();
        activity = slcactivity;

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        activity.stopForeground(true);
        activity.stopSelf();

        try {
            // If this removal throws, lockView stays set and the block below retries through the
            // system WINDOW_SERVICE; on success lockView is null and that block is skipped.
            activity.windowManager.removeView(activity.lockView);
            activity.lockView = null;
        } catch (Exception e) {
            Log.i("Stop mOverlay", "cant stop mOverlay");

        }

        if (activity.lockView != null) {
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).removeView(activity.lockView);
            activity.lockView = null;
        }

        Intent k = new Intent("FinishDoorAct");
        activity.sendBroadcast(k);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (activity.soundEnabled && !activity.silentMode) {
            activity.slideSound = MediaPlayer.create(activity.appContext, R.raw.creakingdoor);
            activity.slideSound.start();
        }

    }
}
