/*
 * Checks the dashboard feed built from one answer holding two courses and five items. It covers
 * the three groupings chosen from the options menu and the screen that a tap on each kind of item
 * opens. The sort choice kept in a static field is cleared first, the feed is written before
 * login, and dashboard(courseBbid) starts the screen either for all courses or for one.
 */
package com.melnofen.android.learn.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.AnnouncementsActivity;
import com.melnofen.android.learn.activity.ContentDetailActivity;
import com.melnofen.android.learn.activity.CourseMapActivity;
import com.melnofen.android.learn.activity.DashboardActivity;
import com.melnofen.android.learn.activity.GradesActivity;
import com.melnofen.android.learn.activity.TasksActivity;
import com.melnofen.android.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The dashboard: the recent-activity feed by date, type or course, and a tap opening each item. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends LearnTestBase {

  @Before
  public void feed() throws Exception {
    // sortMethodName is static and outlives each test; without this reset a test would start in
    // whatever grouping the previous one left.
    setStatic(DashboardActivity.class, "sortMethodName", null);
    // the server sends the oldest first; the app shows the newest first
    write("dashboard/course_type=COURSE&with_notifications=true.xml", "<mobileresponse status=\"OK\">"
        + "<course bbid=\"_1_1\" name=\"Biology\" courseid=\"BIO1\" role=\"S\"/>"
        + "<course bbid=\"_2_1\" name=\"Chemistry\" courseid=\"CHE1\" role=\"S\"/>"
        + item("_1_1", "i1", "ANNOUNCEMENT", "", "Lab moved", "2026-03-01 09:00:00", "")
        + item("_2_1", "i2", "OTHER", "CO", "Notes posted", "2026-03-01 15:00:00", "_c7")
        + item("_1_1", "i3", "OTHER", "GB", "Quiz graded", "2026-03-02 10:00:00", "")
        + item("_2_1", "i4", "TASK", "", "Report due", "2026-03-03 08:00:00", "")
        + item("_1_1", "i5", "OTHER", "TE", "Midterm open", "2026-03-03 09:00:00", "_t1")
        + "</mobileresponse>");
    loginAs(USER);
  }

  /**
   * Builds one feeditem element. Empty source or content values are written as empty attributes,
   * not left out.
   */
  private static String item(String course, String id, String type, String source, String message, String date,
      String content) {
    return "<feeditem courseid=\"" + course + "\" itemid=\"" + id + "\" type=\"" + type + "\" sourcetype=\"" + source
        + "\" message=\"" + message + "\" startdate=\"" + date + "\" contentid=\"" + content + "\"/>";
  }

  /**
   * Headers are plain TextViews and come out in brackets; item rows come out through the item's
   * toString, which here gives the message.
   */
  private static List<String> rows(DashboardActivity dashboard) {
    ListAdapter a = dashboard.getListAdapter();
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < a.getCount(); i++) {
      View v = a.getView(i, null, dashboard.getListView());
      rows.add(v instanceof TextView ? "[" + ((TextView) v).getText() + "]" : a.getItem(i).toString());
    }
    return rows;
  }

  /**
   * A null course id shows the whole feed; every other part of the intent is the same in every
   * test.
   */
  private DashboardActivity dashboard(String courseBbid) throws Exception {
    DashboardActivity dashboard = start(DashboardActivity.class,
        DashboardActivity.createIntent(app, true, courseBbid, "Biology", "/course/1", "Biology", false));
    idleUntil(() -> dashboard.getListAdapter() != null);
    return dashboard;
  }

  @Test
  public void feedSortsByDateTypeAndCourseAndOpensItems() throws Exception {
    DashboardActivity dashboard = dashboard(null);
    // Days run newest first, and so do the items within a day. On the day with two items, the
    // later one leads.
    assertEquals("[[Mar 3, 2026], Midterm open, Report due, [Mar 2, 2026], Quiz graded,"
        + " [Mar 1, 2026], Notes posted, Lab moved]", rows(dashboard).toString());

    // Menu item 2 groups by type: test, task, grade, content, announcement. Items of type OTHER
    // take their group from sourcetype, where TE gives test, GB gives grade and CO gives content.
    shadowOf(dashboard).clickMenuItem(2);
    assertEquals("[[Test], Midterm open, [Task], Report due, [Grade], Quiz graded, [Content], Notes posted,"
        + " [announcement], Lab moved]", rows(dashboard).toString());
    // Menu item 3 groups by course, newest first within each course.
    shadowOf(dashboard).clickMenuItem(3);
    assertEquals("[[Biology], Midterm open, Quiz graded, Lab moved, [Chemistry], Report due, Notes posted]",
        rows(dashboard).toString());

    // rows by course: 1 Midterm (test), 2 Quiz (grade), 3 Lab (announcement), 5 Report (task), 6 Notes (content)
    Object[][] byCourse = {{1, ContentDetailActivity.class}, {2, GradesActivity.class},
        {3, AnnouncementsActivity.class}, {5, TasksActivity.class}, {6, ContentDetailActivity.class}};
    // The positions skip the headers at 0 and 4. The test item and the content item, which both
    // carry a content id, open the content detail screen.
    for (Object[] o : byCourse) {
      dashboard.getListView().performItemClick(null, (Integer) o[0], (Integer) o[0]);
      Intent opened = shadowOf(dashboard).getNextStartedActivity();
      assertEquals("row " + o[0], ((Class) o[1]).getName(), opened.getComponent().getClassName());
    }
  }

  @Test
  public void courseDashboardShowsOnlyThatCourseNewestDayFirst() throws Exception {
    // A course id limits the feed to the three items of that course, still grouped by day.
    DashboardActivity dashboard = dashboard("_1_1");
    assertEquals("[[Mar 3, 2026], Midterm open, [Mar 2, 2026], Quiz graded, [Mar 1, 2026], Lab moved]",
        rows(dashboard).toString());
  }
}
