/*
 * Adapter that shows seven fixed drawables, one ImageView per position, and reuses views the
 * parent recycles.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter
{
	private Context context;

	/**
	 * Position i shows imageIds[i], and getCount follows this array's length, so adding an entry
	 * adds an item.
	 */
	public Integer[] imageIds = { 
			R.drawable.ics0, 
			R.drawable.ics1, 
			R.drawable.ics2, 
			R.drawable.ics3,
			R.drawable.ics4,
			R.drawable.ics5,
			R.drawable.ics6

	};

	public ImageAdapter(Context c)
	{
		context = c;
	}

	public int getCount()
	{
		return imageIds.length;
	}

	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView i;
		// A view is built and styled only when none is recycled; a recycled view keeps its layout
		// and padding and just gets a new image.
		if (convertView == null)
		{
			i = new ImageView(context);
			i.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			i.setScaleType(ImageView.ScaleType.CENTER_CROP);
			i.setPadding(8, 8, 8, 8);
		} else
		{
			i = (ImageView) convertView;
		}
		i.setImageResource(imageIds[position]);
		return i;
	}
}
