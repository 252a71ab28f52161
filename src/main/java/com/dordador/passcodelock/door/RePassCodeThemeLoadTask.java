/*
 * Themes the eleven keypad buttons of FlslRePassCodeActivity: on a worker thread it decodes the
 * frame named by the stored theme preference and tints it with the color named by colortheme,
 * keeping the result in themeBitmap. Back on the UI thread, onPostExecute hands over to
 * applyThemeBackground, which wraps that bitmap as each button's background.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

class RePassCodeThemeLoadTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Set by loadThemeBitmap in the background step and read by applyThemeBackground later;
	 * AsyncTask starts onPostExecute only after doInBackground has returned, so the bitmap is
	 * complete when read.
	 */
	Bitmap themeBitmap;
	final FlslRePassCodeActivity passCodeActivity;

	RePassCodeThemeLoadTask(FlslRePassCodeActivity flslRePassCodeActivity) {
		passCodeActivity = flslRePassCodeActivity;
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Void loadThemeBitmap(Void... params) {
		SharedPreferences settings = passCodeActivity.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE);
		// Unset preferences read as 0, which selects frame0 and digitColors[0]; colortheme has to
		// fall within the bounds of digitColors or the lookup throws.
		int theme = settings.getInt("theme", 0);
		int colorTheme = settings.getInt("colortheme", 0);

		// Theme values 0 to 6 select frame0 to frame6, e.g. theme 5 with colortheme 1 tints frame5
		// with digitColors[1]; a value outside that range runs no branch and leaves themeBitmap
		// unchanged.
		if (theme == 0) {
			themeBitmap = passCodeActivity.tintBitmap(BitmapFactory.decodeResource(passCodeActivity.getResources(), R.drawable.frame0),
					passCodeActivity.digitColors[colorTheme]);


		} else if (theme == 1) {
			themeBitmap = passCodeActivity.tintBitmap(BitmapFactory.decodeResource(passCodeActivity.getResources(), R.drawable.frame1),
					passCodeActivity.digitColors[colorTheme]);


		} else if (theme == 2) {
			themeBitmap = passCodeActivity.tintBitmap(BitmapFactory.decodeResource(passCodeActivity.getResources(), R.drawable.frame2),
					passCodeActivity.digitColors[colorTheme]);


		} else if (theme == 3) {
			themeBitmap = passCodeActivity.tintBitmap(BitmapFactory.decodeResource(passCodeActivity.getResources(), R.drawable.frame3),
					passCodeActivity.digitColors[colorTheme]);


		} else if (theme == 4) {
			themeBitmap = passCodeActivity.tintBitmap(BitmapFactory.decodeResource(passCodeActivity.getResources(), R.drawable.frame4),
					passCodeActivity.digitColors[colorTheme]);


		} else if (theme == 5) {
			themeBitmap = passCodeActivity.tintBitmap(BitmapFactory.decodeResource(passCodeActivity.getResources(), R.drawable.frame5),
					passCodeActivity.digitColors[colorTheme]);


		} else if (theme == 6) {
			themeBitmap = passCodeActivity.tintBitmap(BitmapFactory.decodeResource(passCodeActivity.getResources(), R.drawable.frame6),
					passCodeActivity.digitColors[colorTheme]);


		}


		return null;
	}

	protected void applyThemeBackground(Void result) {
		super.onPostExecute(result);
		// All buttons share one bitmap but each receives a separate BitmapDrawable; this happens
		// in the post-execute step because view changes belong on the UI thread.
		passCodeActivity.button1.setBackgroundDrawable(new BitmapDrawable(themeBitmap));
		passCodeActivity.button2.setBackgroundDrawable(new BitmapDrawable(themeBitmap));
		passCodeActivity.button3.setBackgroundDrawable(new BitmapDrawable(themeBitmap));
		passCodeActivity.button4.setBackgroundDrawable(new BitmapDrawable(themeBitmap));
		passCodeActivity.button5.setBackgroundDrawable(new BitmapDrawable(themeBitmap));
		passCodeActivity.button6.setBackgroundDrawable(new BitmapDrawable(themeBitmap));
		passCodeActivity.button7.setBackgroundDrawable(new BitmapDrawable(themeBitmap));
		passCodeActivity.button8.setBackgroundDrawable(new BitmapDrawable(themeBitmap));
		passCodeActivity.button9.setBackgroundDrawable(new BitmapDrawable(themeBitmap));
		passCodeActivity.buttonD.setBackgroundDrawable(new BitmapDrawable(themeBitmap));
		passCodeActivity.button0.setBackgroundDrawable(new BitmapDrawable(themeBitmap));

	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadThemeBitmap(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyThemeBackground(result);
	}
}
