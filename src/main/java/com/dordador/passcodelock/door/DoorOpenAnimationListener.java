/*
 * Ends the lock overlay when the door-opening animation finishes. When sound is on and the phone
 * is not silent, a creak plays as the animation starts. At the end, the SlcBActivity leaves the
 * foreground and stops itself, the shared rootView is detached from the window manager, and a
 * FinishDoorAct broadcast is sent.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;

class DoorOpenAnimationListener implements Animation.AnimationListener {

    final SlcBActivity activity;

    DoorOpenAnimationListener(SlcBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.stopForeground(true);
        activity.stopSelf();


        try {
            // rootView is cleared only after a successful removal; if removal throws, the check
            // below tries again through a freshly fetched WindowManager.
            activity.windowManager.removeView(SlcBActivity.rootView);
            SlcBActivity.rootView = null;
        } catch (Exception e) {
            Log.i("Stop mOverlay", "cant stop mOverlay");
        }
        if (SlcBActivity.rootView != null) {
            WindowManager wm2 = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            wm2.removeView(SlcBActivity.rootView);
            SlcBActivity.rootView = null;
        }
        Intent i = new Intent();
        i.setAction("FinishDoorAct");
        activity.sendBroadcast(i);
    }

    @Override
    public void onAnimationStart(Animation arg0) {

        if (activity.soundEnabled && !activity.silentMode) {
            activity.slideSound = MediaPlayer.create(SlcBActivity.appContext, R.raw.creakingdoor);
            activity.slideSound.start();
        }

    }
}
