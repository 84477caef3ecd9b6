/*
 * Exercises the course group list, joining a group through its enrolment page, and a member
 * group's tools and detail, all in Robolectric against canned responses. GROUPS is a format string
 * whose single %s sets whether the second group lists the user as a member, so the same markup
 * gives the list before and after enrolling. The enrolment steps must run in order: the
 * confirmation dialog, then the page started for a result, then the result that makes the list
 * load again.
 */
package com.melnofen.android.learn.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.ListAdapter;

import com.melnofen.android.learn.activity.BlogsEntriesActivity;
import com.melnofen.android.learn.activity.GroupDetailsActivity;
import com.melnofen.android.learn.activity.GroupListActivity;
import com.melnofen.android.learn.activity.GroupTabActivity;
import com.melnofen.android.learn.activity.GroupToolsActivity;
import com.melnofen.android.learn.uiwrapper.GroupItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Groups: the list, self-enrolment, a group's tools and its detail with members. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends ToolsTestBase {

  /**
   * Only _g2 has a selfEnrollUrl. The enrolment intent must carry this relative path joined to the
   * local server address.
   */
  static final String GROUPS = "<group bbid=\"_g1\" title=\"Lab A\" ismember=\"true\" isgroupset=\"false\" hasAccess=\"true\" isAvail=\"true\"/>"
      + "<group bbid=\"_g2\" title=\"Lab B\" ismember=\"%s\" isgroupset=\"false\" hasAccess=\"true\" isAvail=\"true\" selfEnrollUrl=\"/webapps/enroll?g=_g2\"/>";

  @Test
  public void selfEnrolInAGroup() throws Exception {
    courseData("GROUPS", null, String.format(GROUPS, "false"));
    loginAs(USER);
    GroupListActivity groups = open(GroupListActivity.class, course());
    // Clicking a group the user is not in starts no screen, so click returns null, and a
    // confirmation dialog comes up instead.
    assertNull(click(groups, 1));
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> true);
    ShadowActivity.IntentForResult enrol = shadowOf(groups).getNextStartedActivityForResult();
    // The enrolment page uses request code 25. Its address is checked inside the extras' text
    // form, so the extra's key is never named.
    assertEquals(25, enrol.requestCode);
    assertTrue(enrol.intent.getExtras().toString(), enrol.intent.getExtras().toString().contains("127.0.0.1:" + learnPort + "/webapps/enroll?g=_g2"));

    // the enrolment page reports back (result 5): the list is asked again
    courseData("GROUPS", null, String.format(GROUPS, "true"));
    // The group response is replaced before the result arrives, so the reload sees _g2 with
    // ismember true. Result code 5 is the one that makes the list fetch again.
    shadowOf(groups).receiveResult(enrol.intent, 5, null);
    // Item 1 is polled until the reloaded adapter reports membership.
    idleUntil(() -> ((GroupItem) groups.getListAdapter().getItem(1)).isMember());
    assertTrue(((GroupItem) groups.getListAdapter().getItem(1)).isMember());
  }

  @Test
  public void aGroupsToolsAndMembers() throws Exception {
    courseData("GROUPS", null, String.format(GROUPS, "false"));
    // Tools are served per course and group id in the file name. The blog tool's blogid _b9
    // becomes the blog_id extra, sent together with the group_id.
    write("toolsList/course_id=_1_1&group_id=_g1.xml", "<mobileresponse status=\"OK\"><tool name=\"Group blog\" handle=\"blogs\" blogid=\"_b9\" uri=\"/blog\"/>"
        + "<tool name=\"Group tasks\" handle=\"tasks\" uri=\"/tasks\"/></mobileresponse>");
    write("groupDetail/course_id=_1_1&group_id=_g1.xml", "<mobileresponse status=\"OK\"><group bbid=\"_g1\" title=\"Lab A\"><description>Tuesday lab</description>"
        + "<member firstname=\"Ada\" lastname=\"Byron\" bbid=\"_s1\"/><member firstname=\"Alan\" middlename=\"M\" lastname=\"Turing\" bbid=\"_s2\"/></group></mobileresponse>");
    loginAs(USER);
    Intent tab = click(open(GroupListActivity.class, course()), 0);
    assertEquals(GroupTabActivity.class.getName(), tab.getComponent().getClassName());
    Intent byTab = new Intent(tab);

    GroupToolsActivity tools = open(GroupToolsActivity.class, byTab);
    assertEquals(2, tools.getListAdapter().getCount());
    Intent blog = click(tools, 0);
    assertEquals(BlogsEntriesActivity.class.getName(), blog.getComponent().getClassName());
    assertEquals("_b9", blog.getStringExtra("blog_id"));
    assertEquals("_g1", blog.getStringExtra("group_id"));

    GroupDetailsActivity detail = open(GroupDetailsActivity.class, new Intent(tab));
    ListAdapter rows = detail.getListAdapter();
    // description header and row, members header and two members
    assertEquals(5, rows.getCount());
    // Row 4 is the second member, and the expected text joins only first and last name, without
    // the middle name.
    assertEquals("Alan Turing", rows.getItem(4).toString());
  }
}
