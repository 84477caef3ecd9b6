/*
 * Builds one course map response from ITEMS plus a Readings folder holding two chapters, along
 * with a course detail response. It then checks what the map and info screens show and which
 * activity each row starts. tap finds a row by its MapItem name and returns the intent the click
 * started, taking it off Robolectric's queue so the next tap sees only its own. The last flag of
 * createCourseMapIntent changes how the quiz opens, and the search argument turns the map into
 * search results whose query is saved to the suggestion provider.
 */
package com.melnofen.android.learn.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListAdapter;

import com.melnofen.a.d.b.map.MapItem;
import com.melnofen.android.core.activity.GenericWebViewActivity;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.AddPostActivity;
import com.melnofen.android.learn.activity.AnnouncementsActivity;
import com.melnofen.android.learn.activity.AssessmentInfoActivity;
import com.melnofen.android.learn.activity.BlogsEntriesActivity;
import com.melnofen.android.learn.activity.BlogsListActivity;
import com.melnofen.android.learn.activity.ContentDetailActivity;
import com.melnofen.android.learn.activity.CourseInfoActivity;
import com.melnofen.android.learn.activity.CourseMapActivity;
import com.melnofen.android.learn.activity.DashboardActivity;
import com.melnofen.android.learn.activity.ForumsActivity;
import com.melnofen.android.learn.activity.GradesActivity;
import com.melnofen.android.learn.activity.GroupListActivity;
import com.melnofen.android.learn.activity.GroupTabActivity;
import com.melnofen.android.learn.activity.JournalsEntriesActivity;
import com.melnofen.android.learn.activity.JournalsListActivity;
import com.melnofen.android.learn.activity.RosterActivity;
import com.melnofen.android.learn.activity.TasksActivity;
import com.melnofen.android.learn.activity.ThreadsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The course tab: its map (sections, folders, link types, add content, search) and its info. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest extends LearnTestBase {

  /** One map item of each kind: name, then its attributes. */
  private static final String[][] ITEMS = {
      {"Roster", "linktype=\"course_roster\""}, {"Groups", "linktype=\"groups\""},
      {"News", "linktype=\"announcements\""}, {"Journals", "linktype=\"journal\""},
      {"Tasks", "linktype=\"tasks\""}, {"Blogs", "linktype=\"blogs\""},
      {"Forums", "linktype=\"discussion_board\""}, {"Grades", "linktype=\"student_gradebook\""},
      {"Week 1", "linktype=\"SUBHEADER\""},
      {"Team blog", "linktype=\"BBM_BLOG\" linktarget=\"_b1\""},
      {"Diary", "linktype=\"BBM_JOURNAL\" linktarget=\"_j1\""},
      {"Q and A", "linktype=\"FORUM\" linktarget=\"_f9\""}, {"Team A", "linktype=\"GROUP\" linktarget=\"_g1\""},
      {"Module", "linktype=\"MODULE_PAGE\" viewurl=\"/module/1\""},
      {"Quiz", "contentid=\"_q1\" assessment_type=\"resource/x-bb-mobile-assessment\" is_assessment_mobile_friendly=\"true\""},
      {"Syllabus", "contentid=\"_s1\" linktype=\"CONTENT\" viewurl=\"/syllabus\""},
      {"Library", "viewurl=\"http://127.0.0.1:1/library\""},
  };

  @Before
  public void courseData() throws Exception {
    StringBuilder map = new StringBuilder("<mobileresponse status=\"OK\"><map>");
    for (String[] item : ITEMS) {
      // Every item is marked available. Names and attributes are pasted straight into the XML, so
      // they must not contain unescaped quotes.
      map.append("<map-item name=\"").append(item[0]).append("\" isAvail=\"true\" ").append(item[1]).append("/>");
    }
    // The folder comes last, so it is the final map row, and canpostcontentitem lets its screen
    // offer adding content.
    map.append("<map-item contentid=\"_f1\" name=\"Readings\" isfolder=\"true\" canpostcontentitem=\"true\" isAvail=\"true\">"
        + "<map-item contentid=\"_c1\" name=\"Chapter one\" linktype=\"CONTENT\" isAvail=\"true\"/>"
        + "<map-item contentid=\"_c2\" name=\"Chapter two\" linktype=\"CONTENT\" isAvail=\"true\"/></map-item>");
    write("courseMap/course_id=_1_1.xml", map.append("</map></mobileresponse>").toString());
    write("courseDetail/course_id=_1_1.xml", "<mobileresponse status=\"OK\"><course bbid=\"_1_1\" courseIdCode=\"BIO1\""
        + " courseName=\"Biology\" description=\"Cells and more\"/><member firstname=\"Ada\" lastname=\"Lee\" bbid=\"_u1\""
        + " role=\"P\"/></mobileresponse>");
    loginAs(USER);
  }

  private CourseMapActivity map(Intent intent) throws Exception {
    CourseMapActivity map = start(CourseMapActivity.class, intent);
    // Once the adapter is set, the loaded rows are ready to read.
    idleUntil(() -> map.getListAdapter() != null);
    assertNotNull("no map", map.getListAdapter());
    return map;
  }

  /** Taps the row of the map item with this name and returns the screen it started. */
  private static Intent tap(CourseMapActivity map, String name) {
    ListAdapter a = map.getListAdapter();
    for (int i = 0; i < a.getCount(); i++) {
      // Rows whose item is not a MapItem are skipped.
      if (a.getItem(i) instanceof MapItem && name.equals(((MapItem) a.getItem(i)).getName())) {
        // Clicks with a null view, using the row index as both position and id.
        map.getListView().performItemClick(null, i, i);
        // getNextStartedActivity removes the intent, so tapping the same row again reads a fresh
        // one.
        return shadowOf(map).getNextStartedActivity();
      }
    }
    throw new AssertionError("no row " + name);
  }

  @Test
  public void mapShowsSectionsAndOpensAFolderToAddContent() throws Exception {
    CourseMapActivity map = map(CourseMapActivity.createCourseMapIntent(app, "_1_1", "Biology", null, null,
        false, false, true, null, false));
    List<String> rows = rows(map);
    assertEquals("[Course Map]", rows.get(0));
    // Row 0 is the header and the eight items before Week 1 fill rows 1 to 8, so the SUBHEADER
    // item becomes the section row at 9.
    assertEquals("[Week 1]", rows.get(9));
    assertEquals("Readings", rows.get(rows.size() - 1));

    Intent folder = tap(map, "Readings");
    CourseMapActivity inFolder = map(folder);
    // Inside the folder, only its two chapters follow the folder's own header.
    assertEquals("[[Readings], Chapter one, Chapter two]", rows(inFolder).toString());

    // Menu item 100 appears in this folder and starts AddPostActivity for result, passing the
    // course id and using request code 1.
    shadowOf(inFolder).clickMenuItem(100);
    ShadowActivity.IntentForResult add = shadowOf(inFolder).getNextStartedActivityForResult();
    assertEquals(AddPostActivity.class.getName(), add.intent.getComponent().getClassName());
    assertEquals("_1_1", add.intent.getStringExtra("course_bbid"));
    assertEquals(1, add.requestCode);
  }

  @Test
  public void everyLinkTypeOpensItsScreen() throws Exception {
    CourseMapActivity map = map(CourseMapActivity.createCourseMapIntent(app, "_1_1", "Biology", null, null,
        false, false, true, null, false));
    Object[][] expected = {
        {"Roster", RosterActivity.class}, {"Groups", GroupListActivity.class},
        {"News", AnnouncementsActivity.class}, {"Journals", JournalsListActivity.class},
        {"Tasks", TasksActivity.class}, {"Blogs", BlogsListActivity.class}, {"Forums", ForumsActivity.class},
        {"Grades", GradesActivity.class}, {"Readings", CourseMapActivity.class},
        {"Team blog", BlogsEntriesActivity.class}, {"Diary", JournalsEntriesActivity.class},
        {"Q and A", ThreadsActivity.class}, {"Team A", GroupTabActivity.class},
        {"Module", DashboardActivity.class}, {"Quiz", ContentDetailActivity.class},
        {"Syllabus", ContentDetailActivity.class}, {"Library", GenericWebViewActivity.class},
    };
    for (Object[] e : expected) {
      Intent opened = tap(map, (String) e[0]);
      // The name is used as the failure message, so a mismatch reports which row opened the wrong
      // screen.
      assertEquals((String) e[0], ((Class) e[1]).getName(), opened.getComponent().getClassName());
    }
    // Content rows pass contentid as content_id, and plain URL rows pass viewurl unchanged as url.
    assertEquals("_s1", tap(map, "Syllabus").getStringExtra("content_id"));
    assertEquals("http://127.0.0.1:1/library", tap(map, "Library").getStringExtra("url"));

    // The same map with the last flag set. The quiz row now starts AssessmentInfoActivity for
    // result with request code 5, instead of ContentDetailActivity.
    CourseMapActivity map30 = map(CourseMapActivity.createCourseMapIntent(app, "_1_1", "Biology", null, null,
        false, false, true, null, true));
    tap(map30, "Quiz");
    ShadowActivity.IntentForResult quiz = shadowOf(map30).getNextStartedActivityForResult();
    assertEquals(AssessmentInfoActivity.class.getName(), quiz.intent.getComponent().getClassName());
    assertEquals(5, quiz.requestCode);
  }

  @Test
  public void mapSearchShowsMatchesAndSavesTheQuery() throws Exception {
    CourseMapActivity map = map(CourseMapActivity.createCourseMapIntent(app, "_1_1", "Biology", null, null,
        false, false, true, "chapter", false));
    // Searching for chapter lists both chapters from inside the folder.
    assertEquals("[[Search results], Chapter one, Chapter two]", rows(map).toString());
    // The condition never holds, so this only lets pending work run for as long as idleUntil
    // allows, which gives the query time to be saved.
    idleUntil(() -> false);
    try (Cursor c = app.getContentResolver().query(Uri.parse(
        "content://com.melnofen.android.central.UTPA.database.CourseMapSearchSuggestionProvider/suggestions"),
        null, null, null, null)) {
      // The first saved suggestion must be the query passed in the intent.
      assertTrue(c.moveToFirst());
      assertEquals("chapter", c.getString(c.getColumnIndexOrThrow("query")));
    }
  }

  @Test
  public void infoShowsDescriptionAndInstructors() throws Exception {
    // Course info is started from bare extras rather than a factory method.
    Intent intent = new Intent();
    intent.putExtra("course_bbid", "_1_1");
    intent.putExtra("course_name", "Biology");
    intent.putExtra("is_course", true);
    CourseInfoActivity info = start(CourseInfoActivity.class, intent);
    idleUntil(() -> info.getListAdapter() != null);
    // The instructor row joins the first and last name from the member element.
    assertEquals("[[Course Description], Cells and more, [Instructors], Ada Lee]", rows(info).toString());
  }
}
