package com.dordador.passcodelock.door;

import android.support.v4.a.ae;
import android.support.v4.a.aq;
import android.support.v4.a.u;

import java.util.ArrayList;
import java.util.List;

class TabPagerAdapter extends aq
{
	final ActivityWallpaper wallpaper;
	/**
	 * fragments and titles are parallel lists. addFragment keeps them the same length, so one
	 * position picks both.
	 */
	private final List fragments = new ArrayList();
	private final List titles = new ArrayList();

	public TabPagerAdapter(ActivityWallpaper wallpaper, ae fm)
	{
		super(fm);
		this.wallpaper = wallpaper;
	}

	public u a(int position)
	{
		return (u) fragments.get(position);
	}

	public void addFragment(u fragment, String title)
	{
		fragments.add(fragment);
		titles.add(title);
	}

	public int b()
	{
		return fragments.size();
	}

	public CharSequence c(int position)
	{
		return (CharSequence) titles.get(position);
	}
}
