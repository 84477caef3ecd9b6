/*
 * Moves the walkthrough pager on by one page, wrapping from the last page back to the first, then
 * reposts itself on the activity's handler after 8000 ms.
 */
package com.melnofen.android.learn.activity;

class WalkthroughAutoAdvance
		implements Runnable {
	final PurchaseWalkthroughActivity activity;

	WalkthroughAutoAdvance(PurchaseWalkthroughActivity paramPurchaseWalkthroughActivity) {
		activity = paramPurchaseWalkthroughActivity;
	}

	@Override
	public void run() {
		// Clearing pending posts first leaves one scheduled copy.
		activity.handler.removeCallbacks(this);
		int sliderLength = activity.pager.getAdapter().getCount();
		int nextPage = activity.pager.getCurrentItem() + 1;
		// For example, with 4 pages, page 3 goes to 0.
		if (nextPage == sliderLength)
			nextPage = 0;
		activity.pager.setCurrentItem(nextPage, true);
		activity.handler.postDelayed(this, 8000L);
	}
}
