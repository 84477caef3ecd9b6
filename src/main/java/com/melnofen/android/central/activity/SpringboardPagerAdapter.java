/*
 * Splits a flat app list into pages of at most 12 apps and serves each page as a
 * SpringboardPageFragment that carries the shared shortcut flag.
 */
package com.melnofen.android.central.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpringboardPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList pages = new ArrayList();

	private boolean shortcut = false;

	public SpringboardPagerAdapter(FragmentManager fm, List templist, SpringboardActivity activity, boolean shortcut) {

		super(fm);
		// Split templist into pages
		// Max 12 apps per page
		for (int i = 0,pagenum = 0,itemcnt=0; i < templist.size(); i++, itemcnt++) {
			// itemcnt resets to 0 every 12 items, and that starts a new page. For example, 25 apps
			// give pages of 12, 12 and 1, and an empty list gives no pages.
			if (itemcnt >= 12) {
				itemcnt = 0;
			}
			ArrayList page = null;
			if (itemcnt == 0) {
				page = new ArrayList();
				pages.add(page);
				pagenum++;
			} else {
				// pagenum counts the pages created so far, so pagenum - 1 is the page currently
				// being filled.
				page = (ArrayList) pages.get(pagenum - 1);
			}
			page.add(templist.get(i));

		}

		this.shortcut = shortcut;
	}

	@Override
	public Fragment getItem(int position) {
		return SpringboardPageFragment.newInstance((ArrayList) pages.get(position), shortcut);
	}

	@Override
	public int getCount() {

		return pages.size();
	}

}
