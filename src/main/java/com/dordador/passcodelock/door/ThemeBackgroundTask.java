/*
 * Builds the keypad background for the PIN screen off the main thread, then applies it to every
 * key. doInBackground reads "theme" and "colortheme" from the StartActivity.PREFS_NAME
 * preferences, decodes the matching frame drawable and tints it with the SlcBActivity's pinColors
 * entry. onPostExecute runs on the UI thread and gives each of the ten digit buttons and
 * cancelButton its own BitmapDrawable over that one bitmap.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

class ThemeBackgroundTask extends AsyncTask<Void, Void, Void> {

        final SlcBActivity activity;

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask orders these two calls,
         * so no extra locking is needed.
         */
        Bitmap bitmap;

        ThemeBackgroundTask(SlcBActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_WORLD_READABLE);
            int theme = sharedPreferences.getInt("theme", 0);
            // colortheme is used directly as an index into pinColors, so it must fall within that
            // array's bounds.
            int colorTheme = sharedPreferences.getInt("colortheme", 0);
            // theme selects one of frame0 to frame6; for example, theme 3 with colortheme 2 gives
            // frame3 tinted by pinColors[2]. Any other theme value leaves bitmap unset.
            if (theme == 0) {
                bitmap = activity.tintBitmap(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.frame0), activity.pinColors[colorTheme]);

            } else if (theme == 1) {
                bitmap = activity.tintBitmap(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.frame1), activity.pinColors[colorTheme]);

            } else if (theme == 2) {
                bitmap = activity.tintBitmap(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.frame2), activity.pinColors[colorTheme]);

            } else if (theme == 3) {
                bitmap = activity.tintBitmap(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.frame3), activity.pinColors[colorTheme]);

            } else if (theme == 4) {
                bitmap = activity.tintBitmap(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.frame4), activity.pinColors[colorTheme]);

            } else if (theme == 5) {
                bitmap = activity.tintBitmap(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.frame5), activity.pinColors[colorTheme]);

            } else if (theme == 6) {
                bitmap = activity.tintBitmap(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.frame6), activity.pinColors[colorTheme]);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Each button gets a fresh BitmapDrawable, because a drawable keeps per-view state
            // such as its bounds; all of them share the same bitmap pixels.
            activity.button9.setBackgroundDrawable(new BitmapDrawable(bitmap));
            activity.button1.setBackgroundDrawable(new BitmapDrawable(bitmap));
            activity.button2.setBackgroundDrawable(new BitmapDrawable(bitmap));
            activity.button3.setBackgroundDrawable(new BitmapDrawable(bitmap));
            activity.button4.setBackgroundDrawable(new BitmapDrawable(bitmap));
            activity.button5.setBackgroundDrawable(new BitmapDrawable(bitmap));
            activity.button6.setBackgroundDrawable(new BitmapDrawable(bitmap));
            activity.button7.setBackgroundDrawable(new BitmapDrawable(bitmap));
            activity.button8.setBackgroundDrawable(new BitmapDrawable(bitmap));
            activity.button0.setBackgroundDrawable(new BitmapDrawable(bitmap));
            activity.cancelButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }

        @Override
        protected void onPreExecute() {
            // Nothing runs before the background work beyond the default behaviour.
            super.onPreExecute();
        }
    }
