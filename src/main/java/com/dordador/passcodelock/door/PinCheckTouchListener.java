/*
 * Decides, on each press of the unlock control, whether the PIN screen opens the door. It reads
 * the "isPin" flag and "PinValue" from the activity's prefs and compares them with the activity's
 * enteredPin. When isPin is off, it swings the handle and slides the pin panel away, and
 * PinSlideEndAnimationListener finishes the unlock. On a match it does the same after sound and
 * vibration, and PinExitEndAnimationListener finishes instead. On a mismatch it shakes the pin
 * group, and PinErrorAnimationListener clears the entry.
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

/**
 * Checks the entered PIN against the saved one, then either opens the door or plays the error
 * shake. Only the press acts, so one tap runs it once.
 */
class PinCheckTouchListener implements View.OnTouchListener {

        final SlcBActivity activity;

        PinCheckTouchListener(SlcBActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every path through this method returns false, so the touch is never consumed here.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }

            boolean isPinEnabled = activity.prefs.getBoolean("isPin", false);
            String savedPin = activity.prefs.getString("PinValue", "");
            if (isPinEnabled) {
                // The length check stops an empty saved PIN from matching an empty entry; ignoring
                // case changes nothing when both strings hold only digits.
                if (savedPin.length() > 0 && activity.enteredPin.equalsIgnoreCase(savedPin)) {
                    activity.pageOne.startAnimation(activity.popupHideAnim);
                    activity.pageOne.setVisibility(View.GONE);
                } else {
                    // On a mismatch, pageOne comes back with the show animation while the error
                    // shake below runs.
                    activity.pageOne.setVisibility(View.VISIBLE);
                    activity.pageOne.startAnimation(activity.popupShowAnim);
                }
                activity.pinStepGroup.setVisibility(View.VISIBLE);
            } else {
                activity.pageOne.startAnimation(activity.popupHideAnim);
                activity.pageOne.setVisibility(View.GONE);
                activity.pinStepGroup.setVisibility(View.GONE);
            }


            if (!isPinEnabled) {
                try {
                    WallpaperManager manager = WallpaperManager.getInstance(SlcBActivity.appContext);
                    // Puts the current system wallpaper on deviceBackground before the panel
                    // moves; any failure reading it is swallowed and the old background stays.
                    Drawable wallpaper = manager.getDrawable();
                    activity.deviceBackground.setBackgroundDrawable(wallpaper);
                } catch (Exception e) {

                }
                // Turns the handle from 0 to 30 degrees about a pivot at absolute x 0 and 70
                // percent of its own height, over 500 ms; fill-after keeps it turned afterwards.
                RotateAnimation anim = new RotateAnimation(0.0f, 30.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, 0.7f);
                anim.setInterpolator(new LinearInterpolator());
                anim.setDuration(500);
                anim.setFillEnabled(true);
                anim.setFillAfter(true);

                activity.handleView.startAnimation(anim);

                Animation doorAnim = AnimationUtils.loadAnimation(SlcBActivity.appContext,
                        R.anim.animation);
                doorAnim.setAnimationListener(new PinSlideEndAnimationListener(this));
                activity.pinPanel.startAnimation(doorAnim);
                // The unlock itself is completed by the listener when the door animation ends, not
                // here.
                activity.pinPanel.setVisibility(View.GONE);

            } else {
                if (savedPin.length() > 0 && activity.enteredPin.equalsIgnoreCase(savedPin)) {
                    if (activity.soundEnabled && !activity.silentMode) {
                        // Releases any earlier player before creating a new one for the slide
                        // sound.
                        if (activity.slideSound != null) activity.slideSound.release();
                        activity.slideSound = MediaPlayer.create(SlcBActivity.appContext, R.raw.slidesound);
                        activity.slideSound.start();
                    }
                    // Vibration defaults to on when "vbtn" has never been saved.
                    if (activity.prefs.getBoolean("vbtn", true)) {
                        Vibrator vibrator = (Vibrator) SlcBActivity.appContext.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                    }

                    try {
                        WallpaperManager manager = WallpaperManager.getInstance(SlcBActivity.appContext);
                        Drawable wallpaper = manager.getDrawable();
                        activity.deviceBackground.setBackgroundDrawable(wallpaper);
                    } catch (Exception e) {

                    }
                    RotateAnimation anim = new RotateAnimation(0.0f, 30.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, 0.7f);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.setDuration(500);
                    anim.setFillEnabled(true);
                    anim.setFillAfter(true);

                    activity.handleView.startAnimation(anim);

                    Animation doorAnim = AnimationUtils.loadAnimation(SlcBActivity.appContext,
                            R.anim.animation);
                    doorAnim.setAnimationListener(new PinExitEndAnimationListener(this));
                    activity.pinPanel.startAnimation(doorAnim);
                    activity.pinPanel.setVisibility(View.GONE);
                } else {
                    Animation error = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                            R.anim.errorpasscode);
                    error.setAnimationListener(new PinErrorAnimationListener(this));
                    // The shake runs on the pin_step_group view looked up in the shared rootView;
                    // its listener resets the entry when the shake ends.
                    View pinGroupView = SlcBActivity.rootView.findViewById(R.id.pin_step_group);
                    pinGroupView.startAnimation(error);
                }
            }

            return false;
        }
    }
