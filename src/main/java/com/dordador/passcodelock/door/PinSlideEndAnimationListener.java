/*
 * Completes an unlock when no PIN is required, around the door slide started by
 * PinCheckTouchListener. The creak plays as the slide begins. Once it ends, the slide sound and a
 * 200 ms vibration follow, each subject to the sound, silent and "vbtn" settings. Then the
 * SlcBActivity stops, rootView leaves the window, and FinishDoorAct is broadcast.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;

class PinSlideEndAnimationListener implements Animation.AnimationListener {

        final PinCheckTouchListener owner;

        PinSlideEndAnimationListener(PinCheckTouchListener owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationEnd(Animation arg0) {

            // Here sound and vibration come at the end of the slide, whereas the PIN path plays
            // them before its animation starts.
            if (owner.activity.soundEnabled && !owner.activity.silentMode) {

                owner.activity.slideSound = MediaPlayer.create(SlcBActivity.appContext, R.raw.slidesound);
                owner.activity.slideSound.start();
            }
            if (owner.activity.prefs.getBoolean("vbtn", true)) {
                Vibrator vibrator = (Vibrator) SlcBActivity.appContext.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(200);
            }

            owner.activity.stopForeground(true);
            owner.activity.stopSelf();

            try {
                // Two-step removal: on failure rootView stays non-null, so the second removal
                // through a newly fetched WindowManager runs.
                owner.activity.windowManager.removeView(SlcBActivity.rootView);
                SlcBActivity.rootView = null;
            } catch (Exception e) {
                Log.i("Stop mOverlay", "cant stop mOverlay");
            }
            if (SlcBActivity.rootView != null) {
                WindowManager wm2 = (WindowManager) owner.activity.getSystemService(Context.WINDOW_SERVICE);
                wm2.removeView(SlcBActivity.rootView);
                SlcBActivity.rootView = null;
            }
            // Sent last, after the overlay has already been taken off the window.
            Intent k = new Intent();
            k.setAction("FinishDoorAct");
            owner.activity.sendBroadcast(k);
        }

        @Override
        public void onAnimationStart(Animation arg0) {

            if (owner.activity.soundEnabled && !owner.activity.silentMode) {

                owner.activity.slideSound = MediaPlayer.create(SlcBActivity.appContext, R.raw.creakingdoor);
                owner.activity.slideSound.start();

            }
        }
    }
