/*
 * Pool task that loads one image. It skips stale requests, fetches through getBitmap, caches the
 * result in memory, then posts the display to the UI thread.
 */
package com.dordador.passcodelock.door;

import android.app.Activity;
import android.graphics.Bitmap;

class PhotosLoader implements Runnable
{
	PhotoToLoad photoToLoad;
	PhotosLoader(ImageLoader imageLoader, PhotoToLoad photoToLoad)
	{
		loader=imageLoader;
		this.photoToLoad = photoToLoad;
	}

	public void run()
	{
		try
		{
			if (loader.imageViewReused(photoToLoad))
				return;
			Bitmap bmp = loader.getBitmap(photoToLoad.url);
			loader.memoryCache.put(photoToLoad.url, bmp);
			// Checked again because the view may have been rebound to another URL during the
			// download.
			if (loader.imageViewReused(photoToLoad))
				return;
			BitmapDisplayer bd = new BitmapDisplayer(loader, bmp, photoToLoad);
			// The cast requires the view's context to be an Activity, which runOnUiThread needs.
			Activity activity = (Activity) photoToLoad.imageView.getContext();
			activity.runOnUiThread(bd);
		} catch (Throwable th)
		{
			th.printStackTrace();
		}
	}
	final ImageLoader loader;
}
