package com.dordador.passcodelock.door;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Reads the promoted-app list (R.string.promo_url) off the main thread, one value a line: the title
 * (promoTitle), the four store links (storeLink1-4, read by the image click listeners), then the
 * four image URLs (imageUrl1-4), which are shown through imageLoader. The store links are empty
 * until the list arrives, and stay empty if it cannot be read.
 */
class StartImageLoadTask extends AsyncTask<Void, Void, String[]> {

    final StartActivity activity;

    StartImageLoadTask(StartActivity activity) {
        this.activity = activity;
        activity.storeLink1 = activity.storeLink2 = activity.storeLink3 = activity.storeLink4 = "";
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
        activity.promoTitle = keys[0];
        activity.storeLink1 = keys[1];
        activity.storeLink2 = keys[2];
        activity.storeLink3 = keys[3];
        activity.storeLink4 = keys[4];
        activity.imageUrl1 = keys[5];
        activity.imageUrl2 = keys[6];
        activity.imageUrl3 = keys[7];
        activity.imageUrl4 = keys[8];
        activity.imageLoader.displayImage(activity.imageUrl1, activity.appImage1);
        activity.imageLoader.displayImage(activity.imageUrl2, activity.appImage2);
        activity.imageLoader.displayImage(activity.imageUrl3, activity.appImage3);
        activity.imageLoader.displayImage(activity.imageUrl4, activity.appImage4);
    }
}
