/*
 * Finishes the no-PIN door opening started by PinTouchListener. When the door animation starts, it
 * plays the creaking sound. When it ends, it plays the slide sound and vibrates if "vbtn" allows.
 * It then stops the SlcActivity service, removes the lock overlay and broadcasts "FinishDoorAct".
 * Sounds play only when sound is enabled and the phone is not in silent mode.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;

class SuccessAnimListener
        implements Animation.AnimationListener {

    final PinTouchListener touchHandler;

    SuccessAnimListener(PinTouchListener touchlistener) {
        super();
        touchHandler = touchlistener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (touchHandler.activity.soundEnabled && !touchHandler.activity.silentMode) {
            // The slide sound starts just before stopSelf below, so playback begins as the service
            // shuts down.
            touchHandler.activity.slideSound = MediaPlayer.create(touchHandler.activity.appContext, R.raw.slidesound);
            touchHandler.activity.slideSound.start();
        }
        // Vibration defaults to on when the preference has never been saved.
        if (touchHandler.activity.prefs.getBoolean("vbtn", true)) {
            ((Vibrator) touchHandler.activity.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        }
        touchHandler.activity.stopForeground(true);
        touchHandler.activity.stopSelf();

        try {
            // On failure lockView is left set, and the next block retries through the
            // WINDOW_SERVICE system service.
            touchHandler.activity.windowManager.removeView(touchHandler.activity.lockView);
            touchHandler.activity.lockView = null;
        } catch (Exception e) {
            Log.i("Stop mOverlay", "cant stop mOverlay");

        }
        if (touchHandler.activity.lockView != null) {
            ((WindowManager) touchHandler.activity.getSystemService(Context.WINDOW_SERVICE)).removeView(touchHandler.activity.lockView);
            touchHandler.activity.lockView = null;
        }

        // Sent after the overlay is removed, as in ExitAnimListener and DoorCloseAnimListener.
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
