/*
 * Checks in-list search on the announcements and journal entries screens. A search intent
 * delivered to a running screen filters its loaded list, and each query is stored as a suggestion
 * under that screen's content provider. search plays the system handing a query to the screen in
 * front. saved counts the stored rows for one query through the provider's suggestions path.
 */
package com.melnofen.android.learn.tools;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.melnofen.android.R;
import com.melnofen.android.learn.activity.AnnouncementsActivity;
import com.melnofen.android.learn.activity.JournalsEntriesActivity;
import com.melnofen.android.learn.uiwrapper.AnnouncementViewObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching inside a list: the filter and the saved suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ToolsTestBase {

  static void search(Activity screen, String query) {
    // onNewIntent with ACTION_SEARCH and SearchManager.QUERY is how the system delivers a search
    // to a screen that is already running.
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen,
        new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
  }

  /** The queries saved under the provider of the authority string. */
  int saved(int authority, String query) {
    Uri suggestions = Uri.parse("content://" + app.getString(authority) + "/suggestions");
    try (Cursor c = app.getContentResolver().query(suggestions, null, "query = ?", new String[] {query}, null)) {
      // A null cursor counts as zero saved queries.
      return c == null ? 0 : c.getCount();
    }
  }

  @Test
  public void announcementsAreFilteredAndTheQueryIsOfferedNextTime() throws Exception {
    courseData("ANNOUNCEMENTS", null, "<announcements cancreate=\"false\">"
        + "<announcement bbid=\"_a1\" subject=\"Exam moved\" startdate=\"2026-12-01T10:00:00+0000\">Room 4</announcement>"
        + "<announcement bbid=\"_a2\" subject=\"Lab safety\" startdate=\"2026-12-02T10:00:00+0000\">Goggles</announcement></announcements>");
    loginAs(USER);
    AnnouncementsActivity list = open(AnnouncementsActivity.class, course());
    // Uppercase EXAM matches "Exam moved", so matching ignores case, and one of the two rows
    // remains.
    search(list, "EXAM");
    assertEquals(1, list.getListAdapter().getCount());
    assertEquals("Exam moved", ((AnnouncementViewObject) list.getListAdapter().getItem(0)).getTitle());
    // Suggestions are stored in the background, so the count is polled until it reaches one.
    idleUntil(() -> saved(R.string.announcements_authority_name, "EXAM") == 1);
    assertEquals(1, saved(R.string.announcements_authority_name, "EXAM"));
  }

  @Test
  public void journalEntriesMatchTitleOrTextLiterally() throws Exception {
    courseData("JOURNAL_ENTRIES", "blog_id=_j1", "<journal cancreate=\"true\">"
        + "<entry bbid=\"_e1\" name=\"Week one\" userdisplayname=\"Sam\" datecreated=\"2026-11-02T09:00:00+0000\">Measured the pH</entry>"
        + "<entry bbid=\"_e2\" name=\"Week two\" userdisplayname=\"Sam\" datecreated=\"2026-11-09T09:00:00+0000\">Grew crystals</entry></journal>");
    loginAs(USER);
    JournalsEntriesActivity journal = open(JournalsEntriesActivity.class, course().putExtra("journal_id", "_j1"));
    // "w.e" would match both titles as a regular expression but matches nothing as literal text. A
    // not-found toast is shown and both rows stay.
    search(journal, "w.e");
    assertEquals(journal.getString(R.string.item_not_found), ShadowToast.getTextOfLatestToast());
    assertEquals(2, journal.getListAdapter().getCount());
    // "ph" matches only "Measured the pH" in the first entry's text, again ignoring case.
    search(journal, "ph");
    assertEquals(1, journal.getListAdapter().getCount());
    idleUntil(() -> saved(R.string.journals_entries_authority_name, "ph") == 1);
    assertEquals(1, saved(R.string.journals_entries_authority_name, "ph"));
  }
}
