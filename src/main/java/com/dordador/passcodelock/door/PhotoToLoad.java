/*
 * Pairs a requested URL with the ImageView it is meant for, for one queued load.
 */
package com.dordador.passcodelock.door;

import android.widget.ImageView;

class PhotoToLoad
{
	public String url;
	public ImageView imageView;
	
	public PhotoToLoad(ImageLoader imageLoader, String u, ImageView i)
	{
		loader=imageLoader;
		url = u;
		imageView = i;
	}

	final ImageLoader loader;
}
