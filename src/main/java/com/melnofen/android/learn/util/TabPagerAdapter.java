/*
 * Supplies one GalleryFragment per title/subtitle pair to a ViewPager. The page count is fixed
 * from the title list size at construction.
 */
package com.melnofen.android.learn.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private int count;

	private ArrayList titles;

	private ArrayList subtitles;

	public TabPagerAdapter(FragmentManager fm, ArrayList titleList, ArrayList subtitleList) {
		super(fm);

		titles = titleList;
		// count is captured once, so items added to titleList later are not paged. subtitleList
		// must hold at least as many entries, or getItem fails with an index error.
		count = titles.size();
		subtitles = subtitleList;
	}

	@Override
	public Fragment getItem(int position) {
		// Wraps position into the list range. Position 4 with count 3 uses index 1. With an empty
		// title list the modulo would throw ArithmeticException, but getCount then reports no
		// pages.
		int index = position % count;
		return GalleryFragment.newInstance((String) titles.get(index), (String)subtitles.get(index));
	}

	@Override
	public int getCount() {
		return count;
	}
}
