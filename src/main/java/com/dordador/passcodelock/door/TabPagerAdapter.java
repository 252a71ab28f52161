/*
 * Pager adapter over fragments added in order, each with a tab title at the same index.
 */
package com.dordador.passcodelock.door;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class TabPagerAdapter extends FragmentPagerAdapter
{
	final ActivityWallpaper wallpaper;
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private final List<String> titles = new ArrayList<String>();

	public TabPagerAdapter(ActivityWallpaper wallpaper, FragmentManager fm)
	{
		super(fm);
		this.wallpaper = wallpaper;
	}

	/**
	 * Positions outside 0 to getCount minus 1 throw IndexOutOfBoundsException from the list.
	 */
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	/**
	 * The fragment and its title are appended together, so index i in both lists always refers to
	 * the same page. Add all pages before the pager reads the count.
	 */
	public void addFragment(Fragment fragment, String title)
	{
		fragments.add(fragment);
		titles.add(title);
	}

	public int getCount()
	{
		return fragments.size();
	}

	public CharSequence getPageTitle(int position)
	{
		return titles.get(position);
	}
}
