/*
 * Walks through one course's announcements. It loads the list from the course data, clicks an
 * announcement whose link opens GradesActivity for the course, opens AddPostActivity from the menu
 * and posts a new announcement to the Learn server. It then passes the result back so the list
 * reloads. The list, the linked screen and the post all carry the course id _1_1.
 */
package com.melnofen.android.learn.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.melnofen.android.R;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.AddPostActivity;
import com.melnofen.android.learn.activity.AnnouncementsActivity;
import com.melnofen.android.learn.activity.GradesActivity;
import com.melnofen.android.learn.uiwrapper.AnnouncementViewObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/** Announcements of a course: the list, a link to another tool, and adding one through AddPost. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest extends LearnTestBase {

  /**
   * Course data for the announcements section of _1_1, which the list reads on its first load.
   */
  static final String ANN = "courseData/course_id=_1_1&course_section=ANNOUNCEMENTS.xml";

  @Test
  public void listsOpensTheLinkedToolAndAddsAnAnnouncement() throws Exception {
    // A single announcement, so the adapter starts with one item.
    write(ANN, "<mobileresponse status=\"OK\"><announcements cancreate=\"true\">"
        + "<announcement bbid=\"_a1\" subject=\"Grades are out\" startdate=\"2026-12-01T10:00:00+0000\" linktype=\"student_gradebook\" isAvail=\"true\">See grades</announcement>"
        + "</announcements></mobileresponse>");
    loginAs(USER);
    AnnouncementsActivity list = start(AnnouncementsActivity.class,
        new Intent().putExtra("course_bbid", "_1_1").putExtra("course_name", "Biology"));
    idleUntil(() -> list.getListAdapter() != null);
    assertEquals("Grades are out", ((AnnouncementViewObject) list.getListAdapter().getItem(0)).getTitle());

    // a gradebook link opens the course's grades
    shadowOf(list.getListView()).performItemClick(list.getListView().getHeaderViewsCount());
    Intent linked = shadowOf(list).getNextStartedActivity();
    assertEquals(GradesActivity.class.getName(), linked.getComponent().getClassName());
    assertEquals("_1_1", linked.getStringExtra("course_bbid"));

    // the add item (shown because cancreate) opens AddPost; its post goes to the server
    shadowOf(list).clickMenuItem(2);
    ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
    AddPostActivity post = start(AddPostActivity.class, add.intent);
    ((EditText) post.findViewById(R.id.subject)).setText("Lab closed");
    ((EditText) post.findViewById(R.id.body)).setText("No lab on Friday");
    ((Button) post.findViewById(R.id.post)).performClick();
    // The post is sent in the background, and the screen finishes once it is done.
    idleUntil(post::isFinishing);
    Map<String, String> sent = learn.posted("postAnnouncement").get(0);
    assertEquals("Lab closed", sent.get("announcement_subject"));
    assertEquals("No lab on Friday", sent.get("announcement_body"));
    assertEquals("_1_1", sent.get("course_id"));

    // back on the list the reload shows it
    shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null);
    // The count reaches 2 only after the reload has fetched the list again.
    idleUntil(() -> list.getListAdapter().getCount() == 2);
    assertEquals(2, list.getListAdapter().getCount());
  }
}
