/*
 * Checks the directory store and PersonCell naming rules without any screen: history merges
 * repeated views by uid, favorites are added and removed by uid, and names fall back as their
 * parts go missing.
 */
package com.melnofen.android.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melnofen.android.courses.ScreenTestBase;
import com.melnofen.android.directory.dao.DirectoryDao;
import com.melnofen.android.directory.person.PersonCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectoryRulesTest extends ScreenTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a person from a uid and name parts, passing null and empty parts through as given so
     * the fallback rules can be exercised.
     */
    private PersonCell person(String uid, String first, String middle, String last) {
        PersonCell p = new PersonCell(context);
        p.setUid(uid);
        p.setFirstName(first);
        p.setMiddleName(middle);
        p.setLastName(last);
        return p;
    }

    @Test
    public void repeatedViewsCountInTheHistoryAndFavoritesGoByUid() throws Exception {
        // The store is a singleton; ScreenTestBase clears it after each test, so it is rebuilt
        // here with this test's context.
        DirectoryDao dao = DirectoryDao.getInstance(context);
        for (PersonCell p : new PersonCell[] { person("ab", "Ann", null, "Benson"), person("ab", "Ann", null, "Benson"),
                person("ej", "Ed", null, "Jones") }) {
            dao.addToHistory(p);
            Thread.sleep(5); // the rows are ordered by the time they were written
        }
        // Three writes with two uids leave two people, newest first, and the repeated uid gets a
        // view count where a single view has a null subtitle.
        List pending = dao.getPending();
        assertEquals(2, pending.size());
        assertEquals("Ed Jones", ((PersonCell) pending.get(0)).getTitle());
        assertNull(((PersonCell) pending.get(0)).getSubtitle());
        assertEquals("Viewed 2 times", ((PersonCell) pending.get(1)).getSubtitle());
        // A freshly built PersonCell with the same fields is found, so containment does not depend
        // on object identity.
        assertTrue(pending.contains(person("ej", "Ed", null, "Jones")));

        dao.addFavorite(person("ab", "Ann", null, "Benson"));
        dao.addFavorite(person("ej", "Ed", null, "Jones"));
        assertTrue(dao.isFavorite("ab"));
        // Removing by uid reports one row removed and leaves the other favorite in place.
        assertEquals(1, dao.removeFavorite("ab"));
        assertFalse(dao.isFavorite("ab"));
        assertEquals("Ed Jones", ((PersonCell) dao.getAll().get(0)).getTitle());
        dao.clearHistory();
        assertTrue(dao.getPending().isEmpty());
    }

    @Test
    public void namesFallBackWhenPartsAreMissing() {
        assertEquals("Ann Q Benson", person("1", "Ann", "Q", "Benson").getDisplayName());
        assertEquals("Ann Benson", person("1", "Ann", "Q", "Benson").getTitle());
        // A missing first name is dropped without a leading space; an empty first name with no
        // middle name gives the last name alone, and no parts at all give the placeholder.
        assertEquals("Q Benson", person("1", null, "Q", "Benson").getDisplayName());
        assertEquals("Benson", person("1", "", null, "Benson").getTitle());
        assertEquals("(no name)", person("1", "", null, null).getTitle());
        assertEquals("(no name)", person("1", null, null, null).getTitle());
        // people without a last name sort and group under "N"
        assertEquals("N", person("1", "Ann", null, null).getInitial());
    }
}
