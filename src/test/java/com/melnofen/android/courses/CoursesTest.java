/*
 * Drives the courses screen end to end under Robolectric: each test writes XML responses through
 * the inherited write(), opens CoursesMainActivity, then waits for the content container to show
 * the expected fragment before it reads or taps list rows. The course and attribute helpers build
 * nested XML, and detail() combines them into one course detail with two terms that the category,
 * search and recent paths all load. Moving between fragments is asynchronous, so each step after a
 * tap or back press goes through await before it reads a view. Favorite state is checked by
 * rebuilding the options menu after each change.
 */
package com.melnofen.android.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.RadioGroup;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.melnofen.android.R;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.courses.activity.CoursesMainActivity;
import com.melnofen.android.courses.fragments.CategoryListFragment;
import com.melnofen.android.courses.fragments.CourseDetailFragment;
import com.melnofen.android.courses.fragments.CourseFavoriteFragment;
import com.melnofen.android.courses.fragments.CourseListFragment;
import com.melnofen.android.courses.fragments.CourseScheduleFragment;
import com.melnofen.android.courses.fragments.RecentFragment;
import com.melnofen.android.courses.fragments.SearchCoursesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest extends ScreenTestBase {
    /**
     * Id of the container whose current fragment every await in this file reads; the screens
     * replace each other inside it.
     */
    private static final int CONTENT = ViewIds.content_fragment;
    private ActivityController<CoursesMainActivity> controller;
    /**
     * The activity built by the latest open; each test calls open once before reading it.
     */
    private CoursesMainActivity activity;

    /**
     * Builds one COCourse element with details placed raw inside it, so detail() output nests the
     * terms in the course. Values are concatenated without escaping, so they must not contain XML
     * markup characters.
     */
    private static String course(String id, String parent, String number, String name, String details) {
        return "<COCourse><name>" + name + "</name><number>" + number + "</number><courseId>" + id + "</courseId><parentID>"
                + parent + "</parentID>" + details + "</COCourse>";
    }

    /**
     * Builds one TCAttribute; a null children omits the children element, while any string, even
     * an empty one, adds it. Attributes nest by passing attribute() output as children.
     */
    private static String attribute(String label, String value, String url, int type, String children) {
        return "<TCAttribute><label>" + label + "</label><value>" + value + "</value><URL>" + url + "</URL><type>" + type
                + "</type>" + (children == null ? "" : "<children>" + children + "</children>") + "</TCAttribute>";
    }

    /** Two terms; the first has a section with a plain row, a schedule, a building and an instructor. */
    private static String detail() {
        // Section 01 holds three rows: Lecture and Lab carry day flags, the lecture's followed by
        // a comma and a time, and Notes has neither a value nor a URL, which the schedule screen
        // later drops.
        String schedule = attribute("Section 01", "", "", 0, attribute("Lecture", "NYNYNYN, 10:00 AM", "", 7, null)
                + attribute("Lab", "NNNNYNN", "", 7, null) + attribute("Notes", "", "", 0, null));
        // The section rows in order are Credits, Schedule (holding the rows above), Building and
        // Instructor; the last two carry URLs whose text after the scheme is later asserted as the
        // maps and directory query.
        String section = attribute("Credits", "4", "", 0, null) + attribute("Schedule", "", "", 1, schedule)
                + attribute("Building", "Science Hall", "tcmaps://Science Hall", 0, null)
                + attribute("Instructor", "Ada Smith", "tcdirectory://Smith", 0, null);
        // Fall 2012 wraps the full section in an Overview attribute and Spring 2013 only a Credits
        // row of 3, so switching terms shrinks the detail list from five rows to two.
        return "<COCourseDetail><terms>" + attribute("Fall 2012", "", "", 0, attribute("Overview", "", "", 0, section))
                + attribute("Spring 2013", "", "", 0, attribute("Overview", "", "", 0, attribute("Credits", "3", "", 0, null)))
                + "</terms></COCourseDetail>";
    }

    /**
     * setup() takes the activity through create, start, resume and becoming visible, so its
     * fragments start loading before any await runs.
     */
    private void open(Intent intent) {
        controller = Robolectric.buildActivity(CoursesMainActivity.class, intent).setup();
        activity = controller.get();
    }

    /** Goes back, and lets the frames pass in which the drop-down reports its selection. */
    private void back(long millis) {
        activity.onBackPressed();
        // A back press only queues work; idling the main looper for the given time runs the
        // fragment pop and the delayed callbacks. The recent test passes 1000 ms per round, the
        // other calls 200 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Builds a fresh menu on each call, so a title read after a toggle comes from the fragment's
     * current state. The inflater is passed as null, so the fragment must add its items without
     * it.
     */
    private MenuBuilder menu(CourseDetailFragment f) {
        MenuBuilder menu = new MenuBuilder(activity);
        f.onCreateOptionsMenu(menu, null);
        return menu;
    }

    @Test
    public void categoriesLeadToCoursesAndToADetailThatCanBeBookmarked() throws Exception {
        // Mathematics has an empty children element and Sciences has none; in this data
        // Mathematics opens a course list and Sciences a list of subcategories.
        write("courses/categories.xml", "<TCCategory><children/><name>Mathematics</name><category_id>MATH</category_id>"
                + "<display_name>Math</display_name></TCCategory>"
                + "<TCCategory><name>Sciences</name><category_id>SCI</category_id><display_name>Science</display_name></TCCategory>");
        // Biology has no display_name, and the assertion below reads its name from the subtitle
        // view.
        write("courses/categories/category=SCI.xml", "<TCCategory><children/><name>Biology</name><category_id>BIOL</category_id></TCCategory>");
        write("courses/items/category=MATH.xml", course("c1401", "MATH", "1401", "Calculus I", "")
                + course("c2401", "MATH", "2401", "Calculus II", ""));
        write("courses/detail/id=c1401.xml", course("c1401", "MATH", "1401", "Calculus I", detail()));
        open(new Intent(RuntimeEnvironment.getApplication(), CoursesMainActivity.class));

        CategoryListFragment top = await(activity, CONTENT, CategoryListFragment.class, ScreenTestBase::hasRows);
        assertEquals(2, list(top).getAdapter().getCount());
        // Rows show display_name rather than name, so the second row reads Science for the
        // Sciences category.
        assertEquals("Science", rowText(top, 1, R.id.list_item_title));
        tapRow(top, 1);
        // Both lists are CategoryListFragment, so the categoryId check is what tells the
        // subcategory screen apart from the top level.
        CategoryListFragment sciences = await(activity, CONTENT, CategoryListFragment.class, f -> "SCI".equals(f.categoryId) && hasRows(f));
        assertEquals("Biology", rowText(sciences, 0, R.id.list_item_subtitle));

        back(200);
        // After going back, a null categoryId marks the top level again; row 0 is Math.
        tapRow(await(activity, CONTENT, CategoryListFragment.class, f -> f.categoryId == null && hasRows(f)), 0);
        CourseListFragment courses = await(activity, CONTENT, CourseListFragment.class, ScreenTestBase::hasRows);
        // The activity keeps the tapped category's display_name, not its name.
        assertEquals("Math", activity.categoryName);
        assertEquals(2, list(courses).getAdapter().getCount());
        assertEquals("MATH 1401", rowText(courses, 0, R.id.list_item_title));
        assertEquals("Calculus I", rowText(courses, 0, R.id.list_item_subtitle));

        tapRow(courses, 0);
        CourseDetailFragment detail = await(activity, CONTENT, CourseDetailFragment.class, ScreenTestBase::hasRows);
        assertEquals("MATH 1401", shownText(detail, ViewIds.course_id));
        assertEquals("Calculus I", shownText(detail, ViewIds.course_name));
        RadioGroup terms = (RadioGroup) detail.getView().findViewById(ViewIds.term_radiogroup);
        // One radio button for each term in the detail XML.
        assertEquals(2, terms.getChildCount());
        // header, Credits, Schedule, Building, Instructor
        assertEquals(5, list(detail).getAdapter().getCount());
        // Row 0 is the header, so row 1 is Fall's Credits row with value 4.
        assertEquals("4", rowText(detail, 1, R.id.list_item_subtitle));

        // Picking the second term rebuilds the list from Spring's single Credits row: the header
        // plus one row.
        terms.getChildAt(1).performClick();
        assertEquals(2, list(detail).getAdapter().getCount());
        assertEquals("3", rowText(detail, 1, R.id.list_item_subtitle));

        // The title of item 9958610 toggles with the favorite state: Add before the tap and Remove
        // after it, each read from a rebuilt menu.
        assertEquals("Add to Favorites", menu(detail).findItem(9958610).getTitle().toString());
        detail.onOptionsItemSelected(menu(detail).findItem(9958610));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        assertEquals("Remove from Favorites", menu(detail).findItem(9958610).getTitle().toString());

        // Navigation position 1 switches the content to the favorites list, which now holds the
        // bookmarked course.
        activity.onNavigationItemSelected(1, 1);
        CourseFavoriteFragment favorites = await(activity, CONTENT, CourseFavoriteFragment.class, ScreenTestBase::hasRows);
        assertEquals("MATH 1401", rowText(favorites, 0, R.id.list_item_title));
        tapRow(favorites, 0);
        CourseDetailFragment again = await(activity, CONTENT, CourseDetailFragment.class, ScreenTestBase::hasRows);
        // The favorite outlives the first detail fragment: a new one opened from favorites removes
        // it.
        again.onOptionsItemSelected(menu(again).findItem(9958610));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchGroupsByDepartmentAndDetailRowsOpenTheScheduleMapsAndDirectory() throws Exception {
        // Four courses, with PHYS between the two MATH ones. The results expect five rows, a MATH
        // header, both MATH courses, a PHYS header and its course, so the BIOL course is not
        // listed.
        write("courses/newsearch.xml", course("c1401", "MATH", "1401", "Calculus I", "") + course("c2425", "PHYS", "2425", "Calculus Physics", "")
                + course("c2401", "MATH", "2401", "Calculus II", "") + course("c1406", "BIOL", "1406", "Biology", ""));
        write("courses/detail/id=c1401.xml", course("c1401", "MATH", "1401", "Calculus I", detail()));
        // Naming the maps and directory modules here lets the Building and Instructor rows start
        // them; resetSettings clears both names before each test.
        ConfigStore.setValue("maps", "name", "Maps");
        ConfigStore.setValue("directory", "name", "Directory");
        // The query extra opens the activity straight into search results instead of the category
        // list.
        open(new Intent(RuntimeEnvironment.getApplication(), CoursesMainActivity.class).putExtra("query", "calc"));

        SearchCoursesFragment results = await(activity, CONTENT, SearchCoursesFragment.class, ScreenTestBase::hasRows);
        assertEquals(5, list(results).getAdapter().getCount());
        assertEquals("MATH", rowText(results, 0));
        assertEquals("MATH 2401", rowText(results, 2, R.id.list_item_title));
        assertEquals("PHYS", rowText(results, 3));

        tapRow(results, 1);
        CourseDetailFragment detail = await(activity, CONTENT, CourseDetailFragment.class, ScreenTestBase::hasRows);
        // Row 2 is the Schedule row, which opens the schedule screen for the selected term.
        tapRow(detail, 2);
        // Only the adapter's presence is awaited here; its count is asserted separately.
        CourseScheduleFragment schedule = await(activity, CONTENT, CourseScheduleFragment.class, f -> list(f).getAdapter() != null);
        // The header shows the course number and the selected term name.
        assertEquals("MATH 1401", shownText(schedule, ViewIds.list_header_title));
        assertEquals("Fall 2012", shownText(schedule, ViewIds.list_header_subtitle));
        // the row with neither a value nor a link is dropped
        assertEquals(2, list(schedule).getAdapter().getCount());
        android.view.View lecture = list(schedule).getAdapter().getView(0, null, list(schedule));
        // The text after the comma in the lecture's value becomes the time.
        assertEquals("10:00 AM", ((android.widget.TextView) lecture.findViewById(ViewIds.schedule_time)).getText().toString());
        // Per these assertions the day flags read Sunday first: position 0 is N, so Sunday keeps
        // the plain background, and positions 1 and 5 are Y for Monday and Friday.
        assertEquals(Drawables.day_background, background(lecture, ViewIds.sunday));
        assertEquals(Drawables.day_background_selected, background(lecture, ViewIds.monday));
        assertEquals(Drawables.day_background_selected, background(lecture, ViewIds.friday));
        android.view.View lab = list(schedule).getAdapter().getView(1, null, list(schedule));
        // The lab value has no time part, so the time view is hidden; its Y at position 4 selects
        // Thursday.
        assertEquals(android.view.View.GONE, lab.findViewById(ViewIds.schedule_time).getVisibility());
        assertEquals(Drawables.day_background_selected, background(lab, ViewIds.thursday));

        back(200);
        detail = await(activity, CONTENT, CourseDetailFragment.class, ScreenTestBase::hasRows);
        // Going back rebuilds the detail, and both terms are still offered.
        assertEquals(2, ((RadioGroup) detail.getView().findViewById(ViewIds.term_radiogroup)).getChildCount());
        tapRow(detail, 3);
        // Maps is started with startActivity, and its query is the Building URL's text after the
        // scheme.
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melnofen.android.maps.activity.MapsMapSelectorActivity", maps.getComponent().getClassName());
        assertEquals("Science Hall", maps.getStringExtra("query"));
        tapRow(detail, 4);
        // The directory is started for a result, and its query is the text after the scheme in the
        // Instructor URL, not the row's shown value.
        Intent directory = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.melnofen.android.directory.activity.DirectoryMainActivity", directory.getComponent().getClassName());
        assertEquals("action_launched_from_other_module", directory.getAction());
        assertEquals("Smith", directory.getStringExtra("query"));
    }

    private static int background(android.view.View row, int id) {
        // Returns the resource id the background drawable was created from, which tells which day
        // background a row applied.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void recentCountsRepeatedViewsAndIsCleared() throws Exception {
        write("courses/items/category=MATH.xml", course("c1401", "MATH", "1401", "Calculus I", "") + course("c2401", "MATH", "2401", "Calculus II", ""));
        write("courses/categories.xml", "<TCCategory><children/><name>Mathematics</name><category_id>MATH</category_id></TCCategory>");
        write("courses/detail/id=c1401.xml", course("c1401", "MATH", "1401", "Calculus I", detail()));
        // Each course has its own detail file, so both can be opened.
        write("courses/detail/id=c2401.xml", course("c2401", "MATH", "2401", "Calculus II", detail()));
        open(new Intent(RuntimeEnvironment.getApplication(), CoursesMainActivity.class));
        tapRow(await(activity, CONTENT, CategoryListFragment.class, ScreenTestBase::hasRows), 0);
        // Opens the second course once and the first twice, going back to the course list after
        // each visit.
        for (int course : new int[] { 1, 0, 0 }) {
            tapRow(await(activity, CONTENT, CourseListFragment.class, ScreenTestBase::hasRows), course);
            await(activity, CONTENT, CourseDetailFragment.class, ScreenTestBase::hasRows);
            back(1000);
        }
        activity.onNavigationItemSelected(1, 1);
        // Nothing was bookmarked, so the wait is for the empty-state text rather than for rows.
        CourseFavoriteFragment favorites = await(activity, CONTENT, CourseFavoriteFragment.class, f -> shownText(f, R.id.results_text) != null);
        assertEquals("No favorites yet", shownText(favorites, R.id.results_text));
        activity.onNavigationItemSelected(2, 2);
        RecentFragment recent = await(activity, CONTENT, RecentFragment.class, ScreenTestBase::hasRows);
        // Views of the same course merge into one row with the count appended: the first course,
        // viewed twice, shows (2), and the second, viewed once, shows no count.
        assertEquals(2, list(recent).getAdapter().getCount());
        assertEquals("MATH 1401 (2)", rowText(recent, 0, R.id.list_item_title));
        assertEquals("MATH 2401", rowText(recent, 1, R.id.list_item_title));

        // Item 9958609 empties the recent list; the wait is for the empty-state text to appear.
        recent.onOptionsItemSelected(recentMenu(recent).findItem(9958609));
        idleUntil(() -> shownText(recent, R.id.results_text) != null);
        assertEquals("No recently viewed courses", shownText(recent, R.id.results_text));
        assertFalse(hasRows(recent));
    }

    /**
     * Same as menu(), but takes the recent fragment.
     */
    private MenuBuilder recentMenu(RecentFragment f) {
        MenuBuilder menu = new MenuBuilder(activity);
        f.onCreateOptionsMenu(menu, null);
        return menu;
    }
}
