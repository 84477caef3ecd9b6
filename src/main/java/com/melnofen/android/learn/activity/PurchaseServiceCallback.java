/*
 * Watches the purchase service on behalf of the walkthrough activity. On a service crash it
 * retries the current product's purchase once. On a second crash it cancels the purchase dialog
 * and offers a help screen instead.
 */
package com.melnofen.android.learn.activity;

import android.content.Intent;

import billing.library.controller.PurchaseQuery;
import billing.library.controller.helper.PurchaseServiceConnectionBase;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.learn.util.QueryChangeListener;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.logging.Logger;

class PurchaseServiceCallback extends PurchaseServiceConnectionBase implements QueryChangeListener {
	final PurchaseWalkthroughActivity activity;

	public PurchaseServiceCallback(PurchaseWalkthroughActivity paramPurchaseWalkthroughActivity) {
		super(paramPurchaseWalkthroughActivity);
		activity = paramPurchaseWalkthroughActivity;
	}

	/**
	 * Check results need no action here.
	 */
	@Override
	public void onCheckResult(boolean paramBoolean) {
	}

	@Override
	public void onServiceCrashed() {
		// The flag is cleared on each buy click, so this branch is reached by the second crash of
		// the same purchase.
		if (activity.serviceCrashed) {
			Logger.error("Purchase Service crashed twice.  Asking the user for help.");
			activity.purchaseDialog.cancel();
			Intent localIntent = activity.buildHelpIntent("billing_service_unavailable");

			// The dialog shows the crash message with Help and OK buttons, and the help intent is
			// tied to the billing-service-unavailable anchor.
			DialogHelper.showResourceConfirmDialog(hostActivity, ResourceIds2.billing_service_crash, ResourceIds2.help,
					ResourceIds2.ok, localIntent);
		} else {
			Logger.error("Purchase Service crashed once.  Retrying automatically");
			activity.serviceCrashed = true;
			PurchaseQuery.requestPurchase(activity, activity.currentProductId, true);
		}
	}
}
