/*
 * Hosts a course in two tabs: the map and the info screen. buildIntent logs an opened-course
 * analytics event and sets is_from_shortcut to true. initContent either sends an unconfigured app
 * back to the main screen once, or builds the tabs and passes the query and notification data to
 * CourseMapActivity. A search typed while on the map tab comes back to onNewIntent, which restarts
 * this activity with a query extra, so the new map tab shows filtered results.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.school.config.School;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity_helpers.BaseTabActivity;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;

public class CourseTabActivity extends BaseTabActivity
{
  private String searchQuery;

  public static Intent createIntent(Context context, String id, String name, boolean isCourse, boolean isAssessments30)
  {
    return buildIntent(context, id, name, isCourse, isAssessments30, false, -1, null);
  }

  /**
   * The analytics event is sent when the intent is built, even if it is never started;
   * getSchoolInfo2 must return a school.
   */
  public static Intent buildIntent(Context context, String id, String name, boolean isCourse, boolean isAssessments30, boolean isFromNotification, int toolType, String toolId)
  {
    School school = DataCallUtil.getSchoolInfo2();
    NavigationEvents.sendOpenedCourse(
      AnalyticsSession.getInstance(context), 
      school.getName(), 
      name, 
      id, 
      school.getId(), 
      null);

    Intent intent = new Intent(context, CourseTabActivity.class);
    intent.putExtra("course_bbid", id);
    intent.putExtra("course_name", name);
    intent.putExtra("is_course", isCourse);
    intent.putExtra("is_from_notification", isFromNotification);
    intent.putExtra("is_assessments_3_0", isAssessments30);
    intent.putExtra("is_from_shortcut", true);
    intent.putExtra("extra_course_tool_type", toolType);
    intent.putExtra("extra_course_tool_id", toolId);
    return intent;
  }

  @Override
  public void initContent(Bundle savedInstanceState)
  {
    Intent i = getIntent();
    searchQuery = i.getStringExtra("query");
    boolean isFromShortcut = i.getBooleanExtra("is_from_shortcut", false);
    boolean hasBeenRedirected = i.getBooleanExtra("redirect", false);
    boolean configured = DataCallUtil.isConfigured();
    // The redirect extra marks the intent, so the second arrival from the main screen builds the
    // tabs instead of redirecting again.
    if ((isFromShortcut) && (!configured) && (!hasBeenRedirected))
    {
      i.putExtra("redirect", true);
      NavigationUtils.redirectToMain(this, i);
      finish();
    }
    else
    {
      // Resets the stored redirect preference once the tabs are built.
      clearRedirectFlag(this);
      TabHost tabHost = getTabHost();

      String id = i.getStringExtra("course_bbid");
      String name = i.getStringExtra("course_name");
      // The default here is false, unlike the map's default of true.
      boolean isCourse = i.getBooleanExtra("is_course", false);
      boolean isAssessments30 = i.getBooleanExtra("is_assessments_3_0", false);
      boolean isFromNotification = i.getBooleanExtra("is_from_notification", false);
      int toolType = i.getIntExtra("extra_course_tool_type", -1);
      String toolId = i.getStringExtra("extra_course_tool_id");

      // A non-empty searchQuery turns into a filtering query in the map tab.
      Intent intent = CourseMapActivity.buildCourseMapIntent(this, id, name, null, null, false, false, isCourse, searchQuery, isAssessments30, isFromNotification, toolType, toolId);
      int titleId = isCourse ? ResourceIds2.course_map : 
        ResourceIds2.org_map;
      // The tag "one" is what onKeyDown checks to allow search.
      addTab(tabHost, intent, "one", DrawableIds.tab_selector_coursemap, titleId);

      intent = new Intent(this, CourseInfoActivity.class);
      intent.putExtra("course_bbid", id);
      intent.putExtra("course_name", name);
      intent.putExtra("is_course", isCourse);

      titleId = isCourse ? ResourceIds2.course_info : 
        ResourceIds2.org_info;
      addTab(tabHost, intent, "two", DrawableIds.tab_selector_info, titleId);
    }
  }

  private void clearRedirectFlag(Context context)
  {
    AppPreferences prefs = new AppPreferences(context);
    if (prefs.isRedirect())
    {
      prefs.setRedirect(false);
      Logger.info("Setting redirect request to false!");
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = false;
    // The search key is consumed on every tab, but search starts only on the map tab.
    if (keyCode == KeyEvent.KEYCODE_SEARCH)
    {
      TabHost tabHost = getTabHost();
      String currentTabTag = tabHost.getCurrentTabTag();
      if (currentTabTag.equals("one")) {
        onSearchRequested();
      }
      handled = true;
    }
    if (!handled) {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  @Override
  public boolean onSearchRequested()
  {
    // Unlike the map's own onSearchRequested, no app data is passed here.
    startSearch(null, false, null, false);

    LocalyticsUtil.logEventWithAttributes(
      this, 
      "courseMap.searchContent -- search course content", 
      getIntent().getExtras().getString("course_bbid"), 
      null);
    return true;
  }

  @Override
  public void onNewIntent(Intent intent)
  {
    // A search result arrives here. The intent is rebuilt from the current extras plus the query,
    // the tabs are cleared, and a fresh instance is started; buildIntent logs the opened-course
    // event again.
    if ("android.intent.action.SEARCH".equals(intent.getAction()))
    {
      searchQuery = intent.getExtras().getString("query");
      // An empty query is ignored and the current tabs stay.
      if (StringUtils.isNotEmpty(searchQuery))
      {
        Logger.info("CTA: got search keyword : " + searchQuery);
        Intent i = getIntent();
        intent = createIntent(this, i.getStringExtra("course_bbid"), 
          i.getStringExtra("course_name"), 
          i.getBooleanExtra("is_course", false), 
          i.getBooleanExtra("is_assessments_3_0", false));
        intent.putExtra("query", searchQuery);
        getTabHost().clearAllTabs();
        finish();
        startActivity(intent);
      }
    }
    else {
      super.onNewIntent(intent);
    }
  }
}
