/*
 * Handles a press on the lock screen's unlock control. On each press it reads the PIN settings and
 * shows or hides the PIN pages. It then opens the door at once when no PIN is required, opens it
 * after a matching PIN, or shakes the PIN group on a mismatch. Opening rotates handleIcon and runs
 * the door animation on contentLayout. SuccessAnimListener or ExitAnimListener then stop the
 * service, and after a shake ErrorAnimListener clears the entry.
 */
package com.dordador.passcodelock.door;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

class PinTouchListener implements View.OnTouchListener {

    final SlcActivity activity;

    PinTouchListener(SlcActivity slcactivity) {
        super();
        activity = slcactivity;

    }

    /**
     * Reads "isPin" and "PinValue" on every press, so setting changes apply without a restart.
     * Returns false so the touch is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press acts; moves and releases return at once, so one gesture makes one
        // attempt.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        boolean displayPin = activity.prefs.getBoolean("isPin", false);
        String pin = activity.prefs.getString("PinValue", "");

            if (displayPin) {
                // A stored PIN of "" never matches, so in PIN mode with no saved PIN, pageOne is
                // always shown and every press shakes.
                if(pin.length() > 0 && activity.enteredPin.equalsIgnoreCase(pin)){
                    activity.pageOne.startAnimation(activity.popupHide);
                    activity.pageOne.setVisibility(View.GONE);
                }else {
                    activity.pageOne.setVisibility(View.VISIBLE);
                    activity.pageOne.startAnimation(activity.popupShow);

            }
                // The PIN step group stays visible in PIN mode whether or not the PIN matched.
                activity.pinStepGroup.setVisibility(View.VISIBLE);
            } else {
                activity.pageOne.startAnimation(activity.popupHide);
                activity.pageOne.setVisibility(View.GONE);
                activity.pinStepGroup.setVisibility(View.GONE);
            }

        // The no-PIN path plays no sound or vibration here; SuccessAnimListener handles them
        // around the door animation instead.
        if (!displayPin) {
            try {
                // If the wallpaper cannot be read, the exception is ignored and deviceBackView
                // keeps its current background.
                Drawable wallpaper = WallpaperManager.getInstance(activity.appContext).getDrawable();
                activity.deviceBackView.setBackgroundDrawable(wallpaper);
            } catch (Exception e) {
            }
            // Swings the handle from 0 to 30 degrees about a pivot at x 0 and 70 % of the icon's
            // height, e.g. 70 px down on a 100 px tall icon; fill-after keeps it turned once the
            // 500 ms end.
            RotateAnimation anim = new RotateAnimation(0f, 30f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, .7f);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(500);
            anim.setFillEnabled(true);
            anim.setFillAfter(true);

            activity.handleIcon.startAnimation(anim);
            Animation doorAnim = AnimationUtils.loadAnimation(activity.appContext, R.anim.animation);
            doorAnim.setAnimationListener(new SuccessAnimListener(this));
            activity.contentLayout.startAnimation(doorAnim);
            activity.contentLayout.setVisibility(View.GONE);

        } else {
            if (pin.length() > 0 && activity.enteredPin.equalsIgnoreCase(pin)) {
                if (activity.soundEnabled && !activity.silentMode) {
                    // Any earlier player is released before the new one takes its place.
                    if (activity.slideSound != null) activity.slideSound.release();
                    activity.slideSound = MediaPlayer.create(activity.appContext, R.raw.slidesound);
                    activity.slideSound.start();
                }

                // Vibration defaults to on when "vbtn" has never been saved.
                if (activity.prefs.getBoolean("vbtn", true)) {
                    ((Vibrator) activity.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
                }
                try {
                    Drawable wallpaper = WallpaperManager.getInstance(activity.appContext).getDrawable();
                    activity.deviceBackView.setBackgroundDrawable(wallpaper);
                } catch (Exception e) {

                }

                RotateAnimation anim = new RotateAnimation(0f, 30f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, .7f);
                anim.setInterpolator(new LinearInterpolator());
                anim.setDuration(500);
                anim.setFillEnabled(true);
                anim.setFillAfter(true);

                activity.handleIcon.startAnimation(anim);
                Animation doorAnim = AnimationUtils.loadAnimation(activity.appContext, R.anim.animation);
                // Sound and vibration have already played on this path, so ExitAnimListener adds
                // only the creak at start and the teardown at end.
                doorAnim.setAnimationListener(new ExitAnimListener(this));
                activity.contentLayout.startAnimation(doorAnim);
                activity.contentLayout.setVisibility(View.GONE);


            } else {

                // The shake runs on pin_step_group in lockView, and the entered PIN stays in place
                // until ErrorAnimListener clears it.
                Animation shake = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.errorpasscode);
                shake.setAnimationListener(new ErrorAnimListener(this));
                activity.lockView.findViewById(R.id.pin_step_group).startAnimation(shake);
            }
        }
        return false;

    }
}
