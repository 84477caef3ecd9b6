/*
 * Lists a course's grades and can scroll to one grade when opened for it. Creation styles the list
 * and starts loading with GradeList as the response type. startDataLoad requests the course
 * grades, and forces a refresh when the screen is opened from a notification. populateView2 shows
 * either a sign or the list, then selects the grade named in the intent. Both static factories
 * share buildIntent, which can also send an opened-grades event.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.util.BodyTextSizeAdapter;
import com.melnofen.android.learn.util.LearnConfigLoader;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.gradebook.GradeList;
import com.melnofen.util.StringUtils;

import java.util.List;

public class GradesActivity extends LearnBaseActivity
{
  private static final int listItemLayout = com.melnofen.android.resources.LayoutIds.grades_list_item;
  private String courseBbid;

  @Override
  public void safeOnCreate2(Bundle savedInstanceState)
  {
    Intent intent = getIntent();
    String courseName = intent.getStringExtra("course_name");
    this.courseBbid = intent.getStringExtra("course_bbid");
    String title = CourseMapActivity.getTitleOrDefault(com.melnofen.android.resources.ResourceIds2.grades, this);
    getListView().setBackgroundResource(com.melnofen.android.resources.DrawableIds.course_grades_background);
    Drawable separator = getResources().getDrawable(com.melnofen.android.resources.DrawableIds.list_separator);
    // The separator drawable serves as the row selector here, and populateView2 later removes the
    // divider.
    getListView().setSelector(separator);
    this.dataLoadHelper.setHeader(this, courseName, title);
    this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.black, com.melnofen.android.resources.ResourceIds2.loading);
    this.dataLoadHelper.startLoading(this, GradeList.class);
  }

  @Override
  protected void safeOnCreateOptionsMenu2(Menu menu)
  {
    MenuHelper.getRefreshMenuItem(this, menu);
  }

  @Override
  protected boolean safeOnOptionsItemSelected2(MenuItem menuItem)
  {
    if (menuItem.getItemId() == com.melnofen.android.resources.ViewIds.menu_refresh)
    {
      this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.black, com.melnofen.android.resources.ResourceIds2.loading);
      loadData(true);
      LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", this.courseBbid);
    }
    return true;
  }

  @Override
  public void startDataLoad()
  {
    Intent intent = getIntent();
    // A launch from a notification reloads instead of reusing stored grades, because the
    // is_from_notification flag is passed straight through as refresh.
    loadData(intent.getBooleanExtra("is_from_notification", false));
  }

  /**
   * On refresh, this removes this exact request spec from the listeners' cache and reloads the
   * learn configuration before requesting again. Otherwise it only requests.
   */
  public void loadData(boolean refresh)
  {
    RequestSpec spec = LearnRequests.getCourseGradesDefault(this, this.courseBbid);
    if (refresh)
    {
      this.populated = false;
      this.dataLoadHelper.listeners.removeFromCache(spec);
      // is_course defaults to true when the extra is missing.
      boolean isCourseExtra = getIntent().getBooleanExtra("is_course", true);
      LearnConfigLoader.loadLearnConfig(this, this.dataLoadHelper.listeners, isCourseExtra);
    }
    this.dataLoadHelper.listeners.requestData(spec);
  }

  /**
   * For a plain open, newIntent passes a null grade id and false for the notification flag. The
   * navigation event is sent only when sendAnalytics is true.
   */
  private static Intent buildIntent(Context context, boolean isCourse, String courseBbid, String courseName, boolean sendAnalytics, String gradeBbid, boolean fromNotification)
  {
    if (sendAnalytics)
    {
      NavigationEvents.sendOpenedGrades(AnalyticsSession.getInstance(context));
    }
    Intent intent = new Intent(context, GradesActivity.class);
    intent.putExtra("is_course", isCourse);
    intent.putExtra("course_bbid", courseBbid);
    intent.putExtra("course_name", courseName);
    intent.putExtra("grade_id", gradeBbid);
    intent.putExtra("is_from_notification", fromNotification);
    return intent;
  }

  public static Intent newIntent(Context context, boolean isCourse, String courseBbid, String courseName, boolean sendAnalytics)
  {
    return buildIntent(context, isCourse, courseBbid, courseName, sendAnalytics, null, false);
  }

  public static Intent newIntentWithGrade(Context context, boolean isCourse, String courseBbid, String courseName, boolean sendAnalytics, String gradeBbid, boolean fromNotification)
  {
    return buildIntent(context, isCourse, courseBbid, courseName, sendAnalytics, gradeBbid, fromNotification);
  }

  @Override
  public void populateView2(Object data)
  {
    // The divider is cleared on every call, even when a sign is shown instead of the list.
    getListView().setDivider(null);
    // Data of any other type is ignored, and the screen stays as it was.
    if ((data instanceof GradeList))
    {
      GradeList gradeList = (GradeList)data;
      List grades = gradeList.getItems();
      // The disabled flag is a string read with Boolean.parseBoolean. Only "true", in any letter
      // case, blocks access; null or any other text counts as enabled.
      if (Boolean.parseBoolean(gradeList.getDisabled()))
      {
        this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.black, com.melnofen.android.resources.ResourceIds2.cant_access_grades);
      }
      else
      {
        String gradeId;
        if (grades.isEmpty())
        {
          this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.black, com.melnofen.android.resources.ResourceIds2.no_grades);
        }
        else
        {
          setListAdapter(new BodyTextSizeAdapter(this, grades, listItemLayout, false));
          getListView().setTextFilterEnabled(true);
          gradeId = getIntent().getStringExtra("grade_id");
          // When a grade id was passed, the list selects the index that indexOfBbid returns for
          // it.
          if (StringUtils.isNotEmpty(gradeId))
          {
            int position = gradeList.indexOfBbid(gradeId);
            setSelection(position);
          }
        }
      }
    }
  }

  @Override
  public String getLocalyticsTag()
  {
    return "Grades";
  }
}
