/*
 * A grid adapter whose count comes straight from the wallpaperIds array, so position n shows
 * resource n. Each cell decodes its image again every time it is bound.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows FgWallpaperPhoto.wallpaperIds as small sampled thumbnails.
 */
class DoorAdapter extends BaseAdapter {
	private Context context;

	DoorAdapter(Context c) {
		context = c;
	}

	public int getCount() {
		return FgWallpaperPhoto.wallpaperIds.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when one is given; new cells are SquareImageView instances.
		ImageView i = convertView == null ? new SquareImageView(context) : (ImageView) convertView;
		i.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Requests a sampled 200 by 200 decode on the UI thread for every bind.
		i.setImageBitmap(BitmapDecoder.decodeSampledResource(context, FgWallpaperPhoto.wallpaperIds[position], 200, 200));
		return i;
	}
}
