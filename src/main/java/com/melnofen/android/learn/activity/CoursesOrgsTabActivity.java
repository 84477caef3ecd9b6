/*
 * Builds a tab screen with a favorites tab, a courses tab and, when a community is flagged, an
 * organizations tab, each backed by its own child activity. initContent replaces the shared static
 * locale map and passes the launch intent to handleIntent. Later intents reach onNewIntent, which
 * sends a non-empty search query to the current child if it implements ValueCallback2 and
 * otherwise runs handleIntent again. Tags on the TabHost record which tabs already exist, so
 * repeated intents add no duplicates. In shortcut mode, the first child that finishes with a
 * launch intent supplies the result, and the search key starts no search.
 */
package com.melnofen.android.learn.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.melnofen.logging.Logger;
import com.melnofen.course.CourseIndex;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity_helpers.BaseTabActivity;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.CourseItem;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;

import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class CoursesOrgsTabActivity extends BaseTabActivity {
	/**
	 * Static map from course id to locale, filled by populateLocaleMap and read by getLocale; each
	 * initContent replaces it, dropping earlier entries, and it is null until the first
	 * initContent runs.
	 */
	public static Map localeMap;

	private ActivityLoadingHelper tabHelper;
	private TabHost tabHost;
	/**
	 * Static, so it outlives this instance; handleIntent uses the current value as the default, so
	 * once true it stays true until an intent carries has_community=false.
	 */
	private static boolean hasCommunity = false;
	/**
	 * Kept across recreation by saveState and restoreState under the key "isShortcutCreation".
	 */
	private boolean isShortcutCreation = false;

	@Override
	public void initContent(Bundle savedInstanceState) {
		localeMap = CollectionUtils.toMap(new KeyType[0]);
		
		handleIntent(getIntent());
	}

	/**
	 * A course id that appears twice keeps the locale of the later course.
	 */
	public static void populateLocaleMap(CourseIndex index) {
		for(CourseItem course : (Vector<CourseItem>)index.getCourses()) {
			localeMap.put(course.getCourseId(), course.getLocale());
		}
	}
	
	/**
	 * An unknown course id gives a null string, for which the Locale constructor throws
	 * NullPointerException; that is caught, so the caller gets null.
	 */
	public static Locale getLocale(String courseId) {
		String localeStr = (String) localeMap.get(courseId);
		Locale toReturn = null;
		try {
			toReturn = new Locale(localeStr);
		} catch (Exception e) {
			//gonna catch and ignore
		}
		return toReturn;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// This saves the intent.
		setIntent(intent);

		String query = intent.getStringExtra(SearchManager.QUERY);

		if (StringUtils.isNotEmpty(query)) {
			Activity currentActivity = getCurrentActivity();

			// A query is dropped when the current child does not implement ValueCallback2.
			if (currentActivity instanceof ValueCallback2)
				((ValueCallback2) currentActivity).onValueSelected(query);
		} else {
			handleIntent(intent);
		}
	}

	private void handleIntent(Intent intent) {
		boolean isFromNotification = intent.getBooleanExtra("is_from_notification", false);
		// From a notification the data layer may not be configured yet, so the last school saved
		// in AppPreferences is applied before any tab is built.
		if (isFromNotification && !DataCallUtil.isConfigured()) {
			DataCallUtil.applySchool(this, new AppPreferences(this).loadLastSchool(), false);
		}

		hasCommunity = intent.getBooleanExtra("has_community", hasCommunity);

		String courseBbid = intent.getStringExtra("course_bbid");
		String courseDisplayName = intent.getStringExtra("course_name");
		// -1 stands for no tool type supplied.
		int courseToolType = intent.getIntExtra("extra_course_tool_type", -1);
		String courseToolId = intent.getStringExtra("extra_course_tool_id");

		isShortcutCreation = intent.getBooleanExtra("collect_result_for_shortcut", false);

		tabHost = getTabHost();

		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		tabHelper = new ActivityLoadingHelper(this);

		// The tag is set only after the tab is added, so later calls skip it and each tab is added
		// at most once per TabHost.
		if (null == tabHost.getTag(ResourceIds2.favorites)) {
			Intent favIntent = CoursesOrgsFavoritesActivity.newIntent(this, courseBbid,
					courseDisplayName, isFromNotification, courseToolType, courseToolId);
			addTab(tabHost, favIntent, "faves", DrawableIds.tab_selector_favorites, 
			                                                    ResourceIds2.favorites, null);
			
			tabHost.setTag(ResourceIds2.favorites, Boolean.TRUE);
		}
		
		if (null == tabHost.getTag(ResourceIds2.courses)) {
			Intent coursesIntent = CoursesOrgsListActivity.newIntent(this, true, hasCommunity, isFromNotification);
			addTab(tabHost, coursesIntent, "courses", DrawableIds.tab_selector_courses, 
			                                                        ResourceIds2.courses, tabHelper.getCoursesTabLabel());
			
			tabHost.setTag(ResourceIds2.courses, Boolean.TRUE);
		}

		if (null == tabHost.getTag(ResourceIds2.organizations)) {
			// The tag stays unset while hasCommunity is false, so a later intent with
			// has_community=true can still add this tab.
			if (hasCommunity) {
				Intent orgsIntent = CoursesOrgsListActivity.newIntent(this, false, hasCommunity, isFromNotification);
				addTab(tabHost, orgsIntent, "orgs", DrawableIds.tab_selector_orgs, 
				                                                ResourceIds2.organizations, tabHelper.getOrgsTabLabel());
				
				tabHost.setTag(ResourceIds2.organizations, Boolean.TRUE);
			}
		}
		
		// Reopens the tab index that onStopHook saved through the same helper.
		int currentTab = tabHelper.getLastTab();
		tabHost.setCurrentTab(currentTab);
	}
	
	@Override
	public void finishFromChild(Activity child) {
		Logger.info(String.format("Ending activity from child <%s>", child.getTitle()));
		// In shortcut mode, a LearnBaseActivity child with a non-null launch intent sets it as the
		// RESULT_OK result and finishes this activity; super.finishFromChild still runs afterwards
		// in every case.
		if (isShortcutCreation) {
			try {
				LearnBaseActivity activity = (LearnBaseActivity)child;
				Intent shortcutIntent = activity.getLaunchIntent();
				
				if (shortcutIntent != null) {
					Logger.info("Have a non-null return value");
					setResult(RESULT_OK, shortcutIntent);
					Logger.info("Finishing CoursesOrgsTabActivity");
					finish();
				}
			} catch (ClassCastException cce) {
				// It's possible that the current child is a tab-activity.
				// We can simply ignore the exception and do the default thing here.
			}
		}

		super.finishFromChild(child);
	}

	@Override
	public void saveState(Bundle state) {
		state.putBoolean("isShortcutCreation", isShortcutCreation);
	}

	@Override
	public void restoreState(Bundle state) {
		isShortcutCreation = state.getBoolean("isShortcutCreation");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key is always consumed, but it opens search only outside shortcut mode.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			if (!isShortcutCreation)
				onSearchRequested();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onSearchRequested() {
		LocalyticsUtil.logEvent(this, "courseSearch.search -- Selected search field", null);
		startSearch(null, false, null, false);
		return true;
	}

	@Override
	public void onStopHook() {
		// Relies on tabHost and tabHelper having been set by handleIntent.
		int tabIndex = tabHost.getCurrentTab();
		tabHelper.saveLastTab(tabIndex);
	}
}
