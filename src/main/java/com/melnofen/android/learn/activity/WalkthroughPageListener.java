/*
 * Watches the walkthrough pager and cancels the pending auto-advance when the user starts
 * dragging. Page selection and scroll offsets are ignored.
 */
package com.melnofen.android.learn.activity;

import android.support.v4.view.ViewPager;

class WalkthroughPageListener
		implements ViewPager.OnPageChangeListener {
	final PurchaseWalkthroughActivity activity;
	final Runnable pageRunnable;

	WalkthroughPageListener(PurchaseWalkthroughActivity paramPurchaseWalkthroughActivity,
							Runnable paramRunnable) {
		activity = paramPurchaseWalkthroughActivity;
		pageRunnable = paramRunnable;
	}

	@Override
	public void onPageSelected(int paramInt) {
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	// State 1 means the user started dragging; stop the automatic advance
	@Override
	public void onPageScrollStateChanged(int paramInt) {
		// Nothing in this listener reposts the runnable, so auto-advance stays stopped after the
		// first drag.
		if (paramInt == 1)
			activity.handler.removeCallbacks(pageRunnable);
	}
}
