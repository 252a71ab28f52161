package com.dordador.passcodelock.door;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

/**
 * Saves the previewed door as backimage.JPEG, hands it to the lock screens through the
 * application object and stores its index as photo_pos (11 to 13 pick SlcActivity), then closes
 * the preview.
 */
class WallpaperSetTask extends AsyncTask<Void, Void, Void> {

	final FgWallpaperPhoto activity;

	WallpaperSetTask(FgWallpaperPhoto activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		FgWallpaperPhoto.saveBitmapToFile(activity, activity.app.getWallpaperBitmap(), "backimage.JPEG");
		activity.app.setLockBackground(activity.app.getWallpaperBitmap());
		activity.getSharedPreferences(StartActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putInt("photo_pos", activity.app.getWallpaperIndex()).commit();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.progressBar.setVisibility(View.GONE);
		activity.finish();
	}
}
