package com.dordador.passcodelock.door;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

/**
 * Takes the crop area on the UI thread, then stores it in the background as backimage.JPEG and as
 * the application's lock background. Ends the screen with RESULT_OK.
 */
class CropImageTask extends AsyncTask<Void, Void, Void> {

	final FgCropActivity activity;

	CropImageTask(FgCropActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.bitmap = activity.cropImageView.getCroppedImage();
	}

	@Override
	protected Void doInBackground(Void... params) {
		FgWallpaperPhoto.saveBitmapToFile(activity, activity.bitmap, "backimage.JPEG");
		activity.app.setLockBackground(activity.bitmap);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.setResult(Activity.RESULT_OK, new Intent());
		activity.finish();
	}
}
