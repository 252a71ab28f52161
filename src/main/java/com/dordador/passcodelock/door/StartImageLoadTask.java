package com.dordador.passcodelock.door;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Reads the promoted-app list (R.string.promo_url) off the main thread, one value a line, into
 * prefKey1-9: a title, the four store links (prefKey2-5, read by the image click listeners), then
 * the four image URLs (prefKey6-9), which are shown through appHelper. The store links are empty
 * until the list arrives, and stay empty if it cannot be read.
 */
class StartImageLoadTask extends AsyncTask<Void, Void, String[]> {

    final StartActivity activity;

    StartImageLoadTask(StartActivity activity) {
        this.activity = activity;
        activity.prefKey2 = activity.prefKey3 = activity.prefKey4 = activity.prefKey5 = "";
    }

    @Override
    protected String[] doInBackground(Void... params) {
        String[] keys = {"", "", "", "", "", "", "", "", ""};
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new URL(activity.getString(R.string.promo_url)).openStream(), "UTF-8"));
            String line;
            for (int i = 0; i < keys.length && (line = reader.readLine()) != null; i++)
                keys[i] = line.trim();
            reader.close();
            return keys;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String[] keys) {
        if (keys == null)
            return;
        activity.prefKey1 = keys[0];
        activity.prefKey2 = keys[1];
        activity.prefKey3 = keys[2];
        activity.prefKey4 = keys[3];
        activity.prefKey5 = keys[4];
        activity.prefKey6 = keys[5];
        activity.prefKey7 = keys[6];
        activity.prefKey8 = keys[7];
        activity.prefKey9 = keys[8];
        activity.appHelper.displayImage(activity.prefKey6, activity.appImage1);
        activity.appHelper.displayImage(activity.prefKey7, activity.appImage2);
        activity.appHelper.displayImage(activity.prefKey8, activity.appImage3);
        activity.appHelper.displayImage(activity.prefKey9, activity.appImage4);
    }
}
