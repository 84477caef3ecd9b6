/*
 * Shows a feed of activity items, either for all courses or, when a course bbid is supplied, only
 * for that course. safeOnCreate2 reads the intent extras, sets the header and loading sign, and
 * starts loading a FeedIndex; startDataLoad sends the dashboard request, and populateView2 takes
 * the index, picks the relevant items and passes them to sortFeedItems. A sort order is the name
 * of an ActivityItem getter, found by reflection and given to GroupedArrayAdapter with a matching
 * row layout. The chosen order is kept in static fields, so it carries over to later dashboards.
 * Tapping a row opens the screen that createIntentForItem picks from the item's type code.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.melnofen.logging.Logger;
import com.melnofen.feed.FeedIndex;
import com.melnofen.feed.FeedItem;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity.GenericWebViewActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.GroupedArrayAdapter;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.ActivityItem;
import com.melnofen.android.learn.util.LearnConfigLoader;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.lang.reflect.Method;
import java.util.List;

public class DashboardActivity extends LearnBaseActivity {
	/**
	 * Static pair holding the active sort: getFormattedDate with the date layout, getBodyText with
	 * the type layout, or getSubtitleText with the course layout; a null name means first use and
	 * selects the date sort.
	 */
	private static String sortMethodName;
	private static int listItemLayout;
	private static final int headerLayoutId = LayoutIds.header_layout;
	private static final int dateListItemLayout = LayoutIds.dashboard_list_item_by_date;
	private static final int typeListItemLayout = LayoutIds.dashboard_list_item_by_type;
	private static final int courseListItemLayout = LayoutIds.dashboard_list_item_by_course;

	private List feedItems;

	private String courseBbid;
	private String courseName;
	private String courseUrl;
	private boolean isCourse;
	private boolean isCourseDashboard;
	private boolean hasFeedItems;

	@Override
	public void safeOnCreate2(Bundle savedInstanceState) {
		populated = false;

		Intent intent = getIntent();

		isCourse = intent.getBooleanExtra("is_course", true);

		courseName = getIntent().getStringExtra("course_name");
		courseUrl = getIntent().getStringExtra("course_url");
		courseBbid = getIntent().getStringExtra("course_bbid");

		// True only for a non-empty course_bbid; it decides the item filtering, the header label
		// source and which menu entries appear.
		isCourseDashboard = StringUtils.isNotEmpty(courseBbid);

		if (sortMethodName == null) {
			sortMethodName = "getFormattedDate";
			listItemLayout = dateListItemLayout;
		}

		String label = isCourseDashboard ? getIntent().getStringExtra("content_name") : getResources().
            getString(ResourceIds2.dashboard);

		// Set the label on the custom title bar
		dataLoadHelper.setHeader(this, label, null);

		// Set the empty text shown while loading
		dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);

		dataLoadHelper.startLoading(this, FeedIndex.class);

	}

	@Override
	public void startDataLoad() {
		loadData(false);
	}

	/**
	 * A refresh clears populated and reloads the learn config through the same listeners before
	 * the dashboard request is sent; a plain load only sends the request.
	 */
	public void loadData(boolean refresh) {
		RequestSpec req = LearnRequests.getDashboard(this, isCourse);

		if (refresh) {
			populated = false;
			LearnConfigLoader.loadLearnConfig(this, dataLoadHelper.listeners, isCourse);
		}

		dataLoadHelper.listeners.requestData(req);
	}

	@Override
	public void safeOnListItemClick(ListView l, View v, int pos, long id) {
		// The item's course key serves as the display name of the screen that opens.
		ActivityItem item = (ActivityItem) l.getAdapter().getItem(pos);
		Context con = l.getContext();

		String courseId = item.getCourseId();
		String displayName = item.getCourseKey();

		boolean is30 = getIntent().getBooleanExtra("is_assessments_3_0", false);

		Intent itemIntent = DashboardActivity.createIntentForItem(item, con, courseId, displayName, true, isCourse, is30);

		if (null != itemIntent)
			con.startActivity(itemIntent);
	}

	/**
	 * Maps type codes to screens: 1 announcements, 3 tasks, 5 content detail, 6 course tab, 7
	 * grades, 8 course map. Any other code returns null, which safeOnListItemClick checks before
	 * starting an activity.
	 */
	public static Intent createIntentForItem(FeedItem feedItem, Context context, String courseId,
		String displayName, boolean isFromDashboard, boolean isCourse, boolean is30) {
		Intent toReturn = null;

	  switch (feedItem.getTypeCode()) {
		case 1:
			toReturn = AnnouncementsActivity.createIntent(context, isCourse, courseId, 
			                                            	displayName, isFromDashboard, feedItem.getItemId());
			break;

		case 3:
			toReturn = TasksActivity.createIntent(context, isCourse, courseId, displayName, null, null, isFromDashboard);
			break;

		case 5:
			toReturn = ContentDetailActivity.createIntent(context, courseId, feedItem.getContentId(),
			                                                  feedItem.getStartDate(), null, displayName, true, isFromDashboard);
			break;

		case 6:
			toReturn = CourseTabActivity.createIntent(context, courseId, displayName, isCourse, is30);
			break;

		case 7:
			toReturn = GradesActivity.newIntent(context, isCourse, courseId, displayName, isFromDashboard);
			break;

		case 8:
			String contentId = feedItem.getContentId();
			// For type 8 the flag after the 0 is true only when the item has a content id; an
			// empty id passes false.
			toReturn = CourseMapActivity.createItemIntent(context, courseId, displayName, contentId, feedItem.getMessage(), 
			                                           feedItem.getStartDate(), null, null, 0, 
			                                           StringUtils.isNotEmpty(contentId), true, is30, true);
			break;
		}

		return toReturn;
	}

	@Override
	public void populateView2(Object data) {
		FeedIndex index = (FeedIndex) data;
		// A course dashboard keeps only that course's items and shows the view-in-browser hint
		// through MenuHelper.showMessageOnce.
		if (isCourseDashboard) {
			feedItems = index.getItemsForCourse(courseBbid);
			// alert user to the fact that they can view stream in browser for more info
			MenuHelper.showMessageOnce(this, ResourceIds2.dashboard_view_in_browser_message);
		}
		else
			feedItems = index.getFeedItems();

		// hasFeedItems also decides whether the sort menu entries are enabled.
		hasFeedItems = CollectionUtils.isNotEmpty(feedItems);

		if (!hasFeedItems) {
			dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_feed_items);
		}
		else {
			sortFeedItems(sortMethodName, listItemLayout);
		}
	}

	private void sortFeedItems(String methodName, int listItemLayoutId) {
		// From populateView2 the field itself is passed, so nothing is logged; a menu choice of a
		// different order logs the change.
		if (sortMethodName != methodName)
			LocalyticsUtil.logEvent(this, "dashboard.changeSort -- Selected dashboard sort order", courseBbid);

		sortMethodName = methodName;
		listItemLayout = listItemLayoutId;

		Method sortMethod = null;
		
		try {
			// If the getter is not found, the error is logged and the adapter is still built with
			// a null method.
			sortMethod = ActivityItem.class.getMethod(methodName);
		}
		catch (Exception e) {
			Logger.error("Unable to get method for sorting feed items", e);
		}

		GroupedArrayAdapter adapter = new GroupedArrayAdapter(this, listItemLayout, feedItems,
	    	headerLayoutId, sortMethod, isCourseDashboard);

		setListAdapter(adapter);
	}

	@Override
	protected void safeOnCreateOptionsMenu2(Menu menu) {	
		// A course dashboard offers view-in-browser instead of the three sort entries; refresh
		// appears in both.
		if (isCourseDashboard)
			MenuHelper.getViewInBrowserMenuItem(this, menu);
		else {
			menu.add(0, 1, 0, ResourceIds2.sort_date).setIcon(DrawableIds.menu_sort_by_date);
			menu.add(0, 2, 0, ResourceIds2.sort_type).setIcon(DrawableIds.menu_sort_by_type);
			menu.add(0, 3, 0, ResourceIds2.sort_course).setIcon(DrawableIds.menu_sort_by_course);
		}
		MenuHelper.getRefreshMenuItem(this, menu);
	}

	@Override
	protected void safeOnPrepareOptionsMenu2(Menu menu) {
		if (isCourseDashboard) 
			menu.findItem(ViewIds.menu_view_in_browser).setEnabled(true);
		else {
			// Each sort entry is disabled when it is the active order or there are no items; after
			// sorting by type, entry 2 is off and entries 1 and 3 are on if items exist.
			menu.findItem(1).setEnabled(!"getFormattedDate".equals(sortMethodName) && hasFeedItems);
			menu.findItem(2).setEnabled(!"getBodyText".equals(sortMethodName) && hasFeedItems);
			menu.findItem(3).setEnabled(!"getSubtitleText".equals(sortMethodName) && hasFeedItems);
		}
	}

	@Override
	protected boolean safeOnOptionsItemSelected2(MenuItem item) {
		// Returns false only for ids not handled here.
		boolean wasProcessed = true;

		int id = item.getItemId();

		if (id == 1) {
			sortFeedItems("getFormattedDate", dateListItemLayout);
		} else if (id == 2) {
			sortFeedItems("getBodyText", typeListItemLayout);
		} else if (id == 3) {
			sortFeedItems("getSubtitleText", courseListItemLayout);
		} else if (id == ViewIds.menu_view_in_browser) {
			openInBrowser(this, courseUrl, courseName);
		} else if (id == ViewIds.menu_refresh) {
			// Shows the loading sign again before reloading with refresh=true.
			dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);

			loadData(true);
			LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", courseBbid);
		} else {
			wasProcessed = false;
		}

		return wasProcessed;
	}

	private void openInBrowser(Context ctx, String courseUrl, String courseName) {
		// The host string from DataCallUtil is prefixed to the course_url extra to form the page
		// address.
		String url = DataCallUtil.getHostString(this) + courseUrl;

		ctx.startActivity(GenericWebViewActivity.createIntent(this, url, courseName));
	}

	/**
	 * Writes the extras under the same keys that safeOnCreate2 and safeOnListItemClick read.
	 */
	public static Intent createIntent(Context launcherContext, boolean isCourse,
		 String courseBbid, String courseName, String courseUrl, String contentName, boolean is30) {
		Intent intent = new Intent(launcherContext, DashboardActivity.class);

		intent.putExtra("is_course", isCourse);
		intent.putExtra("course_bbid", courseBbid);
		intent.putExtra("course_name", courseName);
		intent.putExtra("course_url", courseUrl);
		intent.putExtra("content_name", contentName);
		intent.putExtra("is_assessments_3_0", is30);

		return intent;
	}

	@Override
  public String getLocalyticsTag() {
		return "Dashboard";
  }
}
