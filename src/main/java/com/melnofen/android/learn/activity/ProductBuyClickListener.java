/*
 * Starts a purchase when a product's price button is clicked: it shows a fresh progress dialog,
 * takes the product id from the button, registers it as the current query and requests the
 * purchase.
 */
package com.melnofen.android.learn.activity;

import android.app.ProgressDialog;
import android.view.View;

import billing.library.controller.PurchaseQuery;
import com.melnofen.android.learn.util.SearchQueryRegistry;
import com.melnofen.android.resources.ResourceIds2;

class ProductBuyClickListener
		implements View.OnClickListener {
	final PurchaseWalkthroughActivity activity;

	ProductBuyClickListener(PurchaseWalkthroughActivity paramPurchaseWalkthroughActivity) {
		activity = paramPurchaseWalkthroughActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.purchaseDialog = new ProgressDialog(activity);
		activity.purchaseDialog.setMessage(activity.getString(ResourceIds2.purchasing_progress));
		activity.purchaseDialog.show();
		// The tag holds the product id that bindProductRow put on the price button.
		activity.currentProductId = ((String) paramView.getTag());
		// Clearing the crash flag gives each new purchase one automatic retry in
		// PurchaseServiceCallback.
		activity.serviceCrashed = false;
		SearchQueryRegistry.setQuery(activity.currentProductId);
		PurchaseQuery.requestPurchase(activity, activity.currentProductId, true);
	}
}
