/*
 * Shows a paged walkthrough with up to four product rows whose price buttons start purchases.
 * setupContent reads the pages and the parallel product lists from the intent extras, binds the
 * rows, and registers a purchase callback that afterDestroy removes. afterStart schedules one
 * auto-advance of the pager every eight seconds, which a page listener stops once the user drags.
 * Loaded or failed grade and empty responses finish logout and dismiss the logging-out dialog.
 */
package com.melnofen.android.learn.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.activity_helpers.BaseFragmentActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.learn.dialog.ConfirmLogoutDialogActivity;
import com.melnofen.android.learn.grades.GradeItem;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.util.ErrorDialogUtil;
import com.melnofen.android.learn.util.LogoutConfirmUtil;
import com.melnofen.android.learn.util.MediaDownloader;
import com.melnofen.android.learn.util.PurchaseUtils;
import com.melnofen.android.learn.util.SearchQueryRegistry;
import com.melnofen.android.learn.util.TabPagerAdapter;
import com.melnofen.android.learn.util.ViewIntents;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.logging.Logger;
import com.melnofen.core.response.parsers.empty.EmptyResponse;
import com.melnofen.util.StringUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import billing.library.controller.PurchaseQuery;

public class PurchaseWalkthroughActivity extends BaseFragmentActivity {
	/**
	 * The four product lists are parallel: one index picks the same product's name, subtitle,
	 * price and id.
	 */
	private ArrayList productNames;
	private ArrayList productSubtitles;
	private ArrayList productPrices;
	private ArrayList productIds;
	private ActivityLoadingHelper loadingHelper;
	private PurchaseServiceCallback serviceCallback;
	ViewPager pager;
	private CirclePageIndicator indicator;
	private ProgressDialog loggingOutDialog;
	/**
	 * Set by ProductBuyClickListener on each buy click and reused when the purchase is retried
	 * automatically.
	 */
	String currentProductId;
	/**
	 * True after the first service crash of the current purchase; a second crash then stops
	 * retrying.
	 */
	boolean serviceCrashed;
	/**
	 * Created anew on each buy click and cancelled on a second service crash.
	 */
	ProgressDialog purchaseDialog;
	/**
	 * Null until afterStart first runs; once it exists, later afterStart calls do not schedule a
	 * second auto-advance chain.
	 */
	Handler handler;
	/**
	 * Read on back press to bucket how long the walkthrough stayed open.
	 */
	private long startTime;

	@Override
	public void startDataLoad() {
	}

	@Override
	public void setupContent(Bundle paramBundle) {
		setContentView(LayoutIds.gallery_viewer_layout);
		Bundle extras = getIntent().getExtras();

		// Requires the intent to carry these extras; productNames is sized below without a null
		// check.
		ArrayList<String> urls = extras.getStringArrayList("walkthrough_urls");
		ArrayList<String> moreInfoUrls = extras.getStringArrayList("more_info_urls");
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), urls, moreInfoUrls);

		this.pager = ((ViewPager) findViewById(ViewIds.pager));
		this.pager.setAdapter(pagerAdapter);

		this.indicator = ((CirclePageIndicator) findViewById(ViewIds.indicator));
		this.indicator.setViewPager(this.pager);
		this.indicator.setSnap(true);

		((TextView) findViewById(ViewIds.description_text)).setText(extras.getString("walkthrough_content"));
		this.productIds = extras.getStringArrayList("product_ids");
		this.productNames = extras.getStringArrayList("product_names");
		this.productSubtitles = extras.getStringArrayList("product_subtitles");
		this.productPrices = extras.getStringArrayList("product_prices");

		int productCount = this.productNames.size();

		ImageView productOneShadow = (ImageView) findViewById(ViewIds.product_one_shadow);

		// A single product gets the full card background and no shadow; with more products the
		// first row's shadow shows.
		if (productCount == 1) {
			((LinearLayout) findViewById(ViewIds.product_one)).setBackgroundResource(DrawableIds.card_full);
			productOneShadow.setVisibility(View.GONE);
		} else {
			productOneShadow.setVisibility(View.VISIBLE);
		}
		// Index 0 goes to the first row; with no products the range check in bindProductRow leaves
		// the row unbound.
		bindProductRow(ViewIds.product_one, 0, ViewIds.product_one_name, ViewIds.product_one_subtitle,
				ViewIds.product_one_price);

		// The last product always fills the fourth row. For example, with 3 products rows one,
		// four and two get indexes 0, 2 and 1, and row three stays unbound.
		int index = productCount - 1;

		if (productCount > 1) {
			((ImageView) findViewById(ViewIds.product_four_shadow)).setVisibility(View.VISIBLE);
			bindProductRow(ViewIds.product_four, index, ViewIds.product_four_name, ViewIds.product_four_subtitle,
					ViewIds.product_four_price);
		}

		if (productCount > 2) {
			bindProductRow(ViewIds.product_two, 1, ViewIds.product_two_name, ViewIds.product_two_subtitle,
					ViewIds.product_two_price);
		}

		if (productCount > 3) {
			bindProductRow(ViewIds.product_three, 2, ViewIds.product_three_name, ViewIds.product_three_subtitle,
					ViewIds.product_three_price);
		}

		this.loggingOutDialog = new ProgressDialog(this);
		this.loggingOutDialog.setMessage(getString(ResourceIds2.logging_out));
		// GradeItem and EmptyResponse are the two classes that handleTaskException treats as the
		// end of logout.
		dataLoadHelper.registerListener(this);
		dataLoadHelper.setListenerClasses(GradeItem.class, EmptyResponse.class);

		this.loadingHelper = new ActivityLoadingHelper(this);
		this.loadingHelper.setEnabled(true);

		// One callback object serves as both purchase observer and query listener; afterDestroy
		// removes it from both.
		this.serviceCallback = new PurchaseServiceCallback(this);

		PurchaseQuery.registerObserver(this.serviceCallback);
		SearchQueryRegistry.addListener(this.serviceCallback);

		Logger.info("ProgressPurchase registered");
	}

	@Override
	public void afterStart() {
		super.afterStart();
		// Start of the open time that onBackPressed turns into an elapsed-time bucket.
		this.startTime = System.currentTimeMillis();

		// The purchased-item count is logged as a bucket rather than as a raw number.
		int qty = PurchaseUtils.getPurchasedItems(this).size();

		HashMap attrs = new HashMap();
		attrs.put("number of licenses", LocalyticsUtil.getRepeatCountBucket(qty));

		LocalyticsUtil.logEventWithAttributes(this,
				"walkthrough.displayed -- User was shown the purchase Purchase Walkthrough", null, attrs);

		// The null check keeps a single Handler and a single chain of auto-advance posts when
		// afterStart runs more than once.
		if (this.handler == null) {
			this.handler = new Handler();
			WalkthroughAutoAdvance advanceListener = new WalkthroughAutoAdvance(this);
			// The first advance comes 8000 ms after start; WalkthroughAutoAdvance then reposts
			// itself at the same interval.
			this.handler.postDelayed(advanceListener, 8000L);
			// The listener gets the same runnable, so a drag can remove exactly the pending
			// advance.
			this.indicator.setOnPageChangeListener(new WalkthroughPageListener(this, advanceListener));
		}
	}

	/**
	 * Shows one product row and fills its name, optional subtitle and price from the lists at
	 * itemIndex; an index outside the lists leaves the row as it was. Each price button gets its
	 * own ProductBuyClickListener and carries the product id as its tag.
	 */
	private void bindProductRow(int containerId, int itemIndex, int titleId, int subtitleId, int priceId) {
		if ((itemIndex >= 0) && (itemIndex < this.productNames.size())) {
			((LinearLayout) findViewById(containerId)).setVisibility(View.VISIBLE);

			TextView itemName = (TextView) findViewById(titleId);
			itemName.setText((CharSequence) this.productNames.get(itemIndex));

			String itemSubtitle = (String) this.productSubtitles.get(itemIndex);
			// An empty subtitle leaves the subtitle view with the visibility the layout gave it.
			if (StringUtils.isNotEmpty(itemSubtitle)) {
				TextView subtitleView = (TextView) findViewById(subtitleId);
				subtitleView.setText(itemSubtitle);
				subtitleView.setVisibility(View.VISIBLE);
			}

			Button priceButton = (Button) findViewById(priceId);
			priceButton.setText((CharSequence) this.productPrices.get(itemIndex));
			priceButton.setTag(this.productIds.get(itemIndex));
			priceButton.setOnClickListener(new ProductBuyClickListener(this));
		}
	}

	@Override
	public void afterDestroy() {
		super.afterDestroy();
		// Removes the callback registered in setupContent, so destroyed activities get no purchase
		// or query events.
		PurchaseQuery.unregisterObserver(this.serviceCallback);
		SearchQueryRegistry.removeListener(this.serviceCallback);
		Logger.info("ProgressPurchase unregistered");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the help entry that onOptionsItemSelected matches.
		com.actionbarsherlock.view.MenuItem mi = menu.add(0, 1, 0, ResourceIds2.help);

		mi.setIcon(DrawableIds.menu_help);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		if (item.getItemId() == 1) {
			startActivity(buildHelpIntent(null));
		}
		// Every item is reported as handled, including ones that are not help.
		return true;
	}

	/**
	 * Any loaded result ends in dismissLoggingOut, which calls ErrorDialogUtil.finishLogout before it
	 * hides the dialog.
	 */
	@Override
	protected void populateView(Object o) {
		dismissLoggingOut();
	}

	@Override
	public void handleTaskException(Throwable paramThrowable, Class paramClass, RequestSpec paramRequestSpec) {
		// Failures of the two logout-related loads still end the logout flow; any other failure
		// goes to the base handling.
		if ((EmptyResponse.class.equals(paramClass)) || (GradeItem.class.equals(paramClass)))
			dismissLoggingOut();
		else
			super.handleTaskException(paramThrowable, paramClass, paramRequestSpec);
	}

	/**
	 * Finishes logout with the data-load listeners, then dismisses the dialog only if it exists
	 * and is showing, so calling this more than once causes no error.
	 */
	private void dismissLoggingOut() {
		ErrorDialogUtil.finishLogout(this, dataLoadHelper.listeners, null);
		if ((this.loggingOutDialog != null) && (this.loggingOutDialog.isShowing()))
			this.loggingOutDialog.dismiss();
	}

	@Override
	public void onBackPressed() {
		// Active media downloads take the same confirm path as the logout button, not the
		// walkthrough logout dialog.
		if (MediaDownloader.hasActiveDownloads()) {
			LogoutConfirmUtil.showLogoutConfirm(this, true);
		} else {
			// Elapsed milliseconds since afterStart, turned into a duration bucket for the event
			// attributes.
			long timeOpen = System.currentTimeMillis() - this.startTime;
			HashMap attrs = new HashMap();
			attrs.put("elapsed time", LocalyticsUtil.getDurationBucket(timeOpen));

			// The attribute map travels as a serializable inside a Bundle, together with the
			// title, message and event name for the confirm dialog.
			Bundle bundle = new Bundle();
			bundle.putSerializable("event_attributes", attrs);

			Intent intent = new Intent(this, ConfirmLogoutDialogActivity.class);

			intent.putExtra("title", ResourceIds2.walkthrough_logout_title);
			intent.putExtra("message", ResourceIds2.walkthrough_logout_message);
			intent.putExtra("event", "walkthrough.logout -- User logged out from the Purchase Walkthrough");
			intent.putExtra("event_attributes", bundle);
			startActivity(intent);
		}
	}

	/**
	 * Logs a help event on every call, so both the menu path and the crash-dialog path are
	 * counted. The anchor is null from the menu and names a help anchor from the crash path.
	 */
	Intent buildHelpIntent(String anchor) {
		LocalyticsUtil.logEvent(this, "walkthrough.help -- User selected \"Help\" from the Purchase Walkthrough", null);
		return ViewIntents.createViewIntent(this, "purchase_walkthrough", anchor);
	}

	@Override
	public String getLocalyticsTag() {
		return "Purchase Walkthrough";
	}
}
