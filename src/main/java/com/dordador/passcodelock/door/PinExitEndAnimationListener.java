/*
 * Completes a correct-PIN unlock around the door animation. When sound is on and the phone is not
 * silent, the creak plays as the animation starts. At the end, the SlcBActivity leaves the
 * foreground and stops itself, the overlay rootView is taken off the window, and a FinishDoorAct
 * broadcast is sent.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;

class PinExitEndAnimationListener implements Animation.AnimationListener {

        final PinCheckTouchListener owner;

        PinExitEndAnimationListener(PinCheckTouchListener owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationEnd(Animation arg0) {

            owner.activity.stopForeground(true);
            owner.activity.stopSelf();


            try {
                // If this removal throws, rootView stays set and the block below retries with the
                // WindowManager from getSystemService; success on either path leaves rootView
                // null.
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
            Intent i = new Intent();
            i.setAction("FinishDoorAct");
            owner.activity.sendBroadcast(i);
        }

        @Override
        public void onAnimationStart(Animation arg0) {

            if (owner.activity.soundEnabled && !owner.activity.silentMode) {

                owner.activity.slideSound = MediaPlayer.create(SlcBActivity.appContext, R.raw.creakingdoor);
                owner.activity.slideSound.start();

            }
        }
    }
