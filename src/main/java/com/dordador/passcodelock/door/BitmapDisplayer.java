/*
 * UI-thread task that puts a loaded bitmap into the requested ImageView, or the loading drawable
 * when the load produced null.
 */
package com.dordador.passcodelock.door;

import android.graphics.Bitmap;

class BitmapDisplayer implements Runnable
{
	Bitmap bitmap;
	PhotoToLoad photoToLoad;

	public BitmapDisplayer(ImageLoader imageLoader, Bitmap b, PhotoToLoad p)
	{
		loader=imageLoader;
		bitmap = b;
		photoToLoad = p;
	}

	public void run()
	{
		// Drops the result when the view has since been bound to another URL, so a late download
		// never replaces a newer image.
		if (loader.imageViewReused(photoToLoad))
			return;
		if (bitmap != null)
			photoToLoad.imageView.setImageBitmap(bitmap);
		else
			photoToLoad.imageView.setImageResource(R.drawable.loading);
	}

	final ImageLoader loader;
}
