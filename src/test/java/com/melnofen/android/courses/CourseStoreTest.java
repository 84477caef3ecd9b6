/*
 * Uses CourseStore's history and bookmarks with one course repeated and one other: history rows
 * are grouped when read back, and bookmarks are added and removed by course id.
 */
package com.melnofen.android.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.melnofen.android.courses.data.CourseStore;
import com.melnofen.android.courses.uiwrapper.CourseTitleViewObject;
import com.melnofen.feed.courses.CourseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseStoreTest extends ScreenTestBase {

    private static CourseItem course(String id, String number) {
        CourseItem c = new CourseItem();
        // The history shows subject and number, e.g. MATH 1401, not the title given here.
        c.setValues("Course " + number, number, id, "MATH", null, null);
        return c;
    }

    @Test
    public void historyCollapsesOnlyConsecutiveRepeatsAndBookmarksGoById() throws Exception {
        CourseStore store = CourseStore.getInstance(RuntimeEnvironment.getApplication());
        for (CourseItem c : new CourseItem[] { course("a", "1401"), course("b", "2401"), course("a", "1401"), course("a", "1401") }) {
            store.addToHistory(c);
            Thread.sleep(5); // the rows are ordered by the time they were written
        }
        List<String> titles = new ArrayList<>();
        for (Object o : store.getPending()) {
            titles.add(((CourseTitleViewObject) o).getTitle());
        }
        // Newest first: the last two a rows merge into one with a count, but the first a stays
        // apart because b lies between them.
        assertEquals("[MATH 1401 (2), MATH 2401, MATH 1401]", titles.toString());

        store.addBookmark(course("a", "1401"));
        store.addBookmark(course("a", "1401"));
        store.addBookmark(course("b", "2401"));
        assertTrue(store.isBookmarked("a"));
        // Adding a twice stored two rows, and removing by id reports both.
        assertEquals(2, store.removeBookmark("a"));
        assertFalse(store.isBookmarked("a"));
        // Only b's bookmark is left.
        assertEquals(1, store.getAll().size());
        store.clearHistory();
        assertTrue(store.getPending().isEmpty());
    }
}
