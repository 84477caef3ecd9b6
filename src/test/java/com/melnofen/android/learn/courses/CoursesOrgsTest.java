/*
 * Drives the course list, organisation list and favourites screens against enrolment answers
 * written before each test, with the user logged in. Each test starts a screen through loaded,
 * which waits for the adapter, then compares the rendered rows, where role headers appear in
 * brackets. It then checks the intent, toast, broadcast or posted request that a tap produces.
 * Favourites live in the CourseOrgFavorites singleton, so a star set on one screen is what the
 * favourites screen reads.
 */
package com.melnofen.android.learn.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.melnofen.android.central.DrawableResources;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.CourseTabActivity;
import com.melnofen.android.learn.activity.CoursesOrgsFavoritesActivity;
import com.melnofen.android.learn.activity.CoursesOrgsListActivity;
import com.melnofen.android.learn.activity.CoursesOrgsTabActivity;
import com.melnofen.android.learn.database.CourseOrgFavorites;
import com.melnofen.android.learn.options.OptionsParser;
import com.melnofen.android.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/** The courses and organisations tabs and the favourites tab, logged in, against the Learn stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoursesOrgsTest extends LearnTestBase {

  /**
   * Runs before each test. The two enrolment answers are written before loginAs. The list screens
   * here start without their tab host, so the map that host would create is set by hand.
   */
  @Before
  public void enrol() throws Exception {
    // Three courses in two roles. Biology and Botany have S, and Chemistry has P; the list later
    // shows them under Student and Instructor.
    write("enrollments/course_type=COURSE&include_grades=false.xml", "<mobileresponse status=\"OK\">"
        + "<setting uploadmaxfilesize=\"10M\"/>"
        + "<course bbid=\"_1_1\" name=\"Biology\" courseid=\"BIO1\" role=\"S\" roleIdentifier=\"S\" isAvail=\"true\"/>"
        + "<course bbid=\"_2_1\" name=\"Chemistry\" courseid=\"CHE1\" role=\"P\" roleIdentifier=\"P\" isAvail=\"true\"/>"
        + "<course bbid=\"_3_1\" name=\"Botany\" courseid=\"BOT1\" role=\"S\" roleIdentifier=\"S\" isAvail=\"true\"/>"
        + "</mobileresponse>");
    // One organisation, answered under course_type=ORG, for the organisations tab.
    write("enrollments/course_type=ORG&include_grades=false.xml", "<mobileresponse status=\"OK\">"
        + "<org bbid=\"_9_1\" name=\"Chess Club\" courseid=\"CHESS\" role=\"S\" roleIdentifier=\"S\" isAvail=\"true\"/>"
        + "</mobileresponse>");
    loginAs(USER);
    // what the tab host (CoursesOrgsTabActivity.initContent) sets up before its children load
    CoursesOrgsTabActivity.localeMap = new HashMap();
  }

  /**
   * Starts the given list screen and waits until it has an adapter, then asserts that one is
   * there. The rows are loaded asynchronously, so reading them any sooner would find no list.
   */
  private <T extends ListActivity> T loaded(Class<T> screen, Intent intent) throws Exception {
    T list = start(screen, intent);
    idleUntil(() -> list.getListAdapter() != null);
    assertNotNull("no list", list.getListAdapter());
    return list;
  }

  @Test
  public void coursesAreGroupedByRoleStarredAndOpened() throws Exception {
    // The first of the three flags selects courses. The organisation tests pass false, true as the
    // first two flags and get CHESS instead.
    CoursesOrgsListActivity list = loaded(CoursesOrgsListActivity.class,
        CoursesOrgsListActivity.newIntent(app, true, false, false));
    // Headers count as rows, so Chemistry ends up at position 4.
    assertEquals("[[Student], BIO1, BOT1, [Instructor], CHE1]", rows(list).toString());

    // Position 4 is Chemistry: [Student] is 0, BIO1 is 1, BOT1 is 2, [Instructor] is 3 and CHE1 is
    // 4. getView builds a fresh row, whose star button is clicked directly.
    View row = list.getListAdapter().getView(4, null, list.getListView());
    row.findViewById(ViewIds.favorite_button).performClick();
    assertTrue(CourseOrgFavorites.getInstance(app).isFavorite("_2_1"));
    assertEquals("Chemistry was added to your favorites", ShadowToast.getTextOfLatestToast());

    // The search ignores case: "bOt" keeps only BOT1 and its header. The wait that follows uses a
    // condition that is never met, so pending work gets its full time before the suggestion
    // provider is read.
    list.onValueSelected("bOt");
    assertEquals("[[Student], BOT1]", rows(list).toString());
    idleUntil(() -> false);
    try (Cursor c = app.getContentResolver().query(Uri.parse(
        "content://com.melnofen.android.central.UTPA.database.CoursesSearchSuggestionProvider/suggestions"),
        null, null, null, null)) {
      assertTrue(c.moveToFirst());
      // The query is stored as typed, mixed case included.
      assertEquals("bOt", c.getString(c.getColumnIndexOrThrow("query")));
    }

    // After filtering, position 1 is Botany, not Biology, which shows that tap positions index the
    // filtered rows.
    list.getListView().performItemClick(null, 1, 1);
    Intent opened = shadowOf(list).getNextStartedActivity();
    assertEquals(CourseTabActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals("_3_1", opened.getStringExtra("course_bbid"));
    assertEquals("Botany", opened.getStringExtra("course_name"));
  }

  @Test
  public void organisationsTabListsTheOrganisations() throws Exception {
    CoursesOrgsListActivity list = loaded(CoursesOrgsListActivity.class,
        CoursesOrgsListActivity.newIntent(app, false, true, false));
    assertEquals("[[Student], CHESS]", rows(list).toString());
  }

  @Test
  public void aQueryThatMatchesEveryEnrolmentShowsThem() throws Exception {
    // A query that the only organisation matches leaves the list whole. The filter is taken from
    // the intent's query extra at start.
    Intent intent = CoursesOrgsListActivity.newIntent(app, false, true, false).putExtra("query", "chess");
    assertEquals("[[Student], CHESS]", rows(loaded(CoursesOrgsListActivity.class, intent)).toString());
  }

  @Test
  public void aCourseTapAfterTheOrganisationsTabOpensThatCourse() throws Exception {
    // The courses screen is started first and an organisations screen after it; starting the
    // second must not change what the first screen's rows open.
    CoursesOrgsListActivity courses = loaded(CoursesOrgsListActivity.class,
        CoursesOrgsListActivity.newIntent(app, true, true, false));
    loaded(CoursesOrgsListActivity.class, CoursesOrgsListActivity.newIntent(app, false, true, false));

    courses.getListView().performItemClick(null, 1, 1);
    Intent opened = shadowOf(courses).getNextStartedActivity();
    assertEquals("_1_1", opened.getStringExtra("course_bbid"));
    assertEquals("Biology", opened.getStringExtra("course_name"));
  }

  @Test
  public void favouritesShowStarredEnrolmentsAndTurnOnPushOnce() throws Exception {
    // One organisation and one course are starred before the screen starts, so both kinds of
    // enrolment must appear.
    CourseOrgFavorites.getInstance(app).addFavorite("_9_1");
    CourseOrgFavorites.getInstance(app).addFavorite("_2_1");
    CoursesOrgsFavoritesActivity faves = loaded(CoursesOrgsFavoritesActivity.class,
        CoursesOrgsFavoritesActivity.newIntent(app, null, null, false, -1, null));
    // The adapter can exist before both favourites are in it, so the count is awaited as well.
    idleUntil(() -> faves.getListAdapter().getCount() == 2);
    // Favourites are listed without role headers.
    assertEquals("[CHE1, CHESS]", rows(faves).toString());
    // Opening favourites posts push/setAllSettings once, and its on value is the last entry of
    // OptionsParser.allowedKeys.
    assertEquals(1, learn.posted("push/setAllSettings").size());
    List keys = OptionsParser.allowedKeys;
    assertEquals(keys.get(keys.size() - 1), learn.posted("push/setAllSettings").get(0).get("on"));

    // A second start of the screen must not post again: the count stays at one.
    start(CoursesOrgsFavoritesActivity.class, CoursesOrgsFavoritesActivity.newIntent(app, null, null, false, -1, null));
    idleUntil(() -> false);
    assertEquals(1, learn.posted("push/setAllSettings").size());
  }

  @Test
  public void shortcutModeInstallsAShortcutForTheTappedCourse() throws Exception {
    // Shortcut mode is a stored preference. It is set before the screen starts, so the screen
    // shows its tap hint toast.
    new AppPreferences(app).setHereToCreateShortcut(true);
    // the springboard stores the icon of its learn cell
    new AppPreferences(app).setLearnInCentralResId(DrawableResources.sb_learn);
    CoursesOrgsListActivity list = loaded(CoursesOrgsListActivity.class,
        CoursesOrgsListActivity.newIntent(app, true, false, false));
    assertEquals("Tap a course to create a shortcut to it", ShadowToast.getTextOfLatestToast());

    // Position 4 is Chemistry, as in the first test. The tap broadcasts the launcher's install
    // intent, finishes with result code 111 and clears the shortcut preference.
    list.getListView().performItemClick(null, 4, 4);
    // Takes the newest broadcast, because the list of broadcast intents can also hold earlier
    // ones.
    Intent shortcut = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
    assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
    assertEquals("Chemistry", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
    assertEquals("_2_1", target.getStringExtra("course_bbid"));
    assertEquals(111, shadowOf((Activity) list).getResultCode());
    assertTrue(list.isFinishing());
    assertFalse(new AppPreferences(app).isHereToCreateShortcut());
  }
}
