/*
 * Builds the keypad button frame off the UI thread and applies it on the UI thread. doInBackground
 * picks one of seven frame drawables by the stored "theme" and decodes it. SlcActivity then tints
 * it with the pinColors entry at the stored "colortheme" index, and the result is kept in the
 * frame field. onPostExecute sets that bitmap as the background of the ten digit buttons and the
 * cancel button. AsyncTask makes the field written in the background visible to onPostExecute.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

class FrameLoadTask extends AsyncTask<Void, Void, Void> {

    final SlcActivity activity;
    /**
     * Null until loadFrameBitmap runs. It stays null for a theme outside 0 to 6, and each button
     * then gets a BitmapDrawable wrapping null.
     */
    Bitmap frame;

    FrameLoadTask(SlcActivity slcactivity) {
        super();
        activity = slcactivity;
    }

    protected Void loadFrameBitmap(Void... params) {
        SharedPreferences prefs = activity.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);

        int theme = prefs.getInt("theme", 0);
        // Used as an index into pinColors, so it must lie within that array.
        int colorTheme = prefs.getInt("colortheme", 0);

        // Only the drawable differs between branches, e.g. theme 2 decodes frame2; decoding is at
        // full size through BitmapFactory, not BitmapDecoder.
        if (theme == 0) {
            frame = activity.tintBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame0), activity.pinColors[colorTheme]);
        } else if (theme == 1) {
            frame = activity.tintBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame1), activity.pinColors[colorTheme]);
        } else if (theme == 2) {
            frame = activity.tintBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame2), activity.pinColors[colorTheme]);
        } else if (theme == 3) {
            frame = activity.tintBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame3), activity.pinColors[colorTheme]);
        } else if (theme == 4) {
            frame = activity.tintBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame4), activity.pinColors[colorTheme]);
        } else if (theme == 5) {
            frame = activity.tintBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame5), activity.pinColors[colorTheme]);
        } else if (theme == 6) {
            frame = activity.tintBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame6), activity.pinColors[colorTheme]);
        }
        
        return null;
    }

    protected void applyFrameBackgrounds(Void result) {
        super.onPostExecute(result);


        // Each button gets its own BitmapDrawable, since a drawable keeps per-view state such as
        // bounds, but all eleven share the one frame bitmap.
        activity.button1.setBackgroundDrawable(new BitmapDrawable(frame));
        activity.button2.setBackgroundDrawable(new BitmapDrawable(frame));
        activity.button3.setBackgroundDrawable(new BitmapDrawable(frame));
        activity.button4.setBackgroundDrawable(new BitmapDrawable(frame));
        activity.button5.setBackgroundDrawable(new BitmapDrawable(frame));
        activity.button6.setBackgroundDrawable(new BitmapDrawable(frame));
        activity.button7.setBackgroundDrawable(new BitmapDrawable(frame));
        activity.button8.setBackgroundDrawable(new BitmapDrawable(frame));
        activity.button9.setBackgroundDrawable(new BitmapDrawable(frame));
        activity.button0.setBackgroundDrawable(new BitmapDrawable(frame));
        activity.cancelButton.setBackgroundDrawable(new BitmapDrawable(frame));
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on a worker thread and touches only preferences, resources and tintBitmap; view
        // changes wait for onPostExecute.
        return loadFrameBitmap(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        applyFrameBackgrounds(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
