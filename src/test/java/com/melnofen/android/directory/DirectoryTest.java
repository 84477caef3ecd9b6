/*
 * Drives the directory screen under Robolectric: writePeople stores a search response and one
 * person's detail, and the tests open DirectoryMainActivity or send it search intents, then await
 * each fragment in the content container before reading or tapping rows. Detail rows are checked
 * by the intents they start, and the options menu by rebuilding it after each selection. The
 * nested Contacts provider is registered under the contacts authority so a merge into a picked
 * contact can be counted, and the last test reads the search-suggestion provider through the
 * activity's resolver.
 */
package com.melnofen.android.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.melnofen.android.R;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.courses.ScreenTestBase;
import com.melnofen.android.directory.activity.DirectoryMainActivity;
import com.melnofen.android.directory.fragment.FavoritesFragment;
import com.melnofen.android.directory.fragment.PersonDetailFragment;
import com.melnofen.android.directory.fragment.RecentFragment;
import com.melnofen.android.directory.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest extends ScreenTestBase {
    private static final int CONTENT = IdResources.content_fragment;
    private ActivityController<DirectoryMainActivity> controller;
    private DirectoryMainActivity activity;

    /**
     * Builds one person element with groups placed raw after the names, so TCAttributeGroup
     * elements can be nested into the detail.
     */
    private static String person(String uid, String first, String last, String groups) {
        return "<person><uid>" + uid + "</uid><first_name>" + first + "</first_name><last_name>" + last + "</last_name>"
                + groups + "</person>";
    }

    /**
     * A childless TCAttribute; the detail data gives each row a different type, and the detail
     * test checks what a tap on each row starts.
     */
    private static String attribute(String label, String value, String url, int type) {
        return "<TCAttribute><label>" + label + "</label><value>" + value + "</value><URL>" + url + "</URL><type>" + type
                + "</type></TCAttribute>";
    }

    private void writePeople() throws Exception {
        // The search response is written directly to a file under data's root, wrapped in a
        // mobileresponse element with status and sortable attributes, rather than through write().
        File f = new File(data.getRoot(), "directory/search.xml");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("<mobileresponse status=\"OK\" sortable=\"false\">" + person("bbronson", "Bo", "Bronson", "")
                + person("abenson", "Ann", "Benson", "") + person("canderson", "Carl", "Anderson", "")
                + person("ejones", "Ed", "Jones", "") + "</mobileresponse>").getBytes(StandardCharsets.UTF_8));
        // Only this uid has a detail file: a Contact group with Email and Phone, and an Office
        // group with Website, Browser and Address.
        write("directory/detail/uid=abenson.xml", person("abenson", "Ann", "Benson",
                "<TCAttributeGroup><name>Contact</name>" + attribute("Email", "abenson@utpa.edu", "abenson@utpa.edu", 3)
                        + attribute("Phone", "956-555-0100", "9565550100", 4) + "</TCAttributeGroup>"
                        + "<TCAttributeGroup><name>Office</name>" + attribute("Website", "Home page", "http://127.0.0.1/abenson", 1)
                        + attribute("Browser", "Open", "http://127.0.0.1/abenson", 5)
                        + attribute("Address", "Science Hall 2.110", "Science Hall", 2) + "</TCAttributeGroup>"));
    }

    private void search(String query) {
        // Delivers an ACTION_SEARCH intent to the already running activity.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
    }

    private void open() {
        controller = Robolectric.buildActivity(DirectoryMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DirectoryMainActivity.class)).setup();
        activity = controller.get();
    }

    private PersonDetailFragment openBenson() throws Exception {
        writePeople();
        open();
        search("son");
        // Row 3 of the son search is the first person under the B header, the one with a detail
        // file.
        tapRow(await(activity, CONTENT, SearchFragment.class, ScreenTestBase::hasRows), 3);
        return await(activity, CONTENT, PersonDetailFragment.class, ScreenTestBase::hasRows);
    }

    /**
     * Accepts any list fragment, so it serves the detail and recent screens; the inflater is
     * passed as null.
     */
    private MenuBuilder menu(com.actionbarsherlock.app.SherlockListFragment f) {
        MenuBuilder menu = new MenuBuilder(activity);
        f.onCreateOptionsMenu(menu, null);
        return menu;
    }

    @Test
    public void searchGroupsPeopleByInitialAndRefusesShortQueries() throws Exception {
        writePeople();
        // as another module's "search the directory" link starts it
        controller = Robolectric.buildActivity(DirectoryMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DirectoryMainActivity.class).setAction("action_launched_from_other_module").putExtra("query", "son")).setup();
        activity = controller.get();
        SearchFragment results = await(activity, CONTENT, SearchFragment.class, ScreenTestBase::hasRows);
        // A: Anderson; B: Benson, Bronson
        assertEquals(5, list(results).getAdapter().getCount());
        // Headers are single TextView rows, read with the two-argument rowText.
        assertEquals("A", rowText(results, 0));
        assertEquals("B", rowText(results, 2));
        assertEquals("Carl Anderson", rowText(results, 1, R.id.list_item_title));
        assertEquals("Ann Benson", rowText(results, 3, R.id.list_item_title));
        assertEquals("Bo Bronson", rowText(results, 4, R.id.list_item_title));

        // Two characters are refused with a toast, and the content is still the same fragment
        // instance, so the screen was not replaced.
        search("so");
        assertEquals("Please enter at least 3 characters", ShadowToast.getTextOfLatestToast());
        assertTrue(content(activity, CONTENT) == results);

        search("xyz");
        // With no match there are no rows to await, so the wait is for the empty-state text.
        SearchFragment none = await(activity, CONTENT, SearchFragment.class, f -> shownText(f, R.id.results_text) != null);
        assertEquals("No people found", shownText(none, R.id.results_text));
    }

    @Test
    public void detailShowsTheGroupsAndEachRowOpensItsLinkType() throws Exception {
        PersonDetailFragment detail = openBenson();
        assertEquals("Ann Benson", shownText(detail, IdResources.full_name));
        // two sections of an empty header and their rows
        assertEquals(7, list(detail).getAdapter().getCount());
        assertEquals("abenson@utpa.edu", rowText(detail, 1, R.id.list_item_subtitle));

        tapRow(detail, 1);
        // The Email row starts a send-to with a mailto URI built from its URL.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:abenson@utpa.edu", mail.getDataString());
        tapRow(detail, 2);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel: prefix and the last digits are checked, so the format of the number
        // between them may vary.
        assertTrue(dial.getDataString(), dial.getDataString().startsWith("tel:") && dial.getDataString().endsWith("0100"));
        // Website starts an activity with the link in a url extra, while Browser on row 5 hands
        // the same link to a plain ACTION_VIEW.
        tapRow(detail, 4);
        assertEquals("http://127.0.0.1/abenson", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        tapRow(detail, 5);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/abenson", browser.getDataString());

        // an address opens maps only when the school has the maps module
        tapRow(detail, 6);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ConfigStore.setValue("maps", "name", "Maps");
        tapRow(detail, 6);
        Intent maps = shadowOf(activity).getNextStartedActivity();
        // The maps query is the Address row's URL, not its longer shown value.
        assertEquals("com.melnofen.android.maps.activity.MapsMapSelectorActivity", maps.getComponent().getClassName());
        assertEquals("Science Hall", maps.getStringExtra("query"));
    }

    @Test
    public void theDetailMenuAddsToContactsAndToFavoritesAndViewsAreRecent() throws Exception {
        PersonDetailFragment detail = openBenson();
        // Item 9958612 starts a contacts insert for a result, with the person's name and the phone
        // and email taken from the detail rows' values.
        detail.onOptionsItemSelected(menu(detail).findItem(9958612));
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ContactsContract.Intents.Insert.ACTION, create.getAction());
        assertEquals("Ann Benson", create.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("956-555-0100", create.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("abenson@utpa.edu", create.getStringExtra(ContactsContract.Intents.Insert.EMAIL));

        // Registers the recording provider under the contacts authority, so the merge after a
        // contact is picked reaches it.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        detail.onOptionsItemSelected(menu(detail).findItem(9958611));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick returns contact 7; the provider answers a lookup for 7 with raw contact 70.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("Contact updated", ShadowToast.getTextOfLatestToast());
        // One query for contact 7 that yielded raw id 70, then two inserts: the phone first, and a
        // second row tied to raw contact 70.
        assertEquals("[7, 70]", contacts.queried.toString());
        assertEquals(2, contacts.inserted.size());
        assertEquals("956-555-0100", contacts.inserted.get(0).getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
        assertEquals(Long.valueOf(70), contacts.inserted.get(1).getAsLong(ContactsContract.Data.RAW_CONTACT_ID));

        assertEquals("Add to Favorites", menu(detail).findItem(9958610).getTitle().toString());
        detail.onOptionsItemSelected(menu(detail).findItem(9958610));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        // In this activity, navigation position 0 is favorites and 1 is recent.
        activity.onNavigationItemSelected(0, 0);
        FavoritesFragment favorites = await(activity, CONTENT, FavoritesFragment.class, ScreenTestBase::hasRows);
        assertEquals("Ann Benson", rowText(favorites, 0, R.id.list_item_title));

        activity.onNavigationItemSelected(1, 1);
        RecentFragment recent = await(activity, CONTENT, RecentFragment.class, ScreenTestBase::hasRows);
        // Opening the detail in openBenson recorded the person in recent.
        assertEquals("Ann Benson", rowText(recent, 0, R.id.list_item_title));
        // Item 9958609 clears recent and shows a toast; the wait is for the empty-state text.
        recent.onOptionsItemSelected(menu(recent).findItem(9958609));
        idleUntil(() -> shownText(recent, R.id.results_text) != null);
        assertEquals("Recent items cleared", ShadowToast.getTextOfLatestToast());
        assertEquals("No recently viewed people", shownText(recent, R.id.results_text));
        assertFalse(hasRows(recent));
    }

    @Test
    public void withLoadAndFilterTheDirectoryFillsTheSearchSuggestions() throws Exception {
        // Set before open, so the setting is in place when the activity starts.
        ConfigStore.setValue("directory", "load_and_filter", "true");
        writePeople();
        open();
        // A suggestion query URI whose last path segment is the typed text.
        Uri typed = Uri.parse("content://com.melnofen.android.central.UTPA.directory.suggestions/search_suggest_query/son");
        List<String> names = new ArrayList<>();
        // Suggestions fill asynchronously, so this polls until three rows come back; count gives
        // -1 while the resolver returns no cursor.
        idleUntil(() -> count(typed) == 3);
        try (Cursor c = activity.getContentResolver().query(typed, null, null, null, null)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)) + "="
                        + c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)));
            }
        }
        // Each suggestion's query equals its shown text, and the order differs from the order in
        // the response file.
        assertEquals("[Ann Benson=Ann Benson, Bo Bronson=Bo Bronson, Carl Anderson=Carl Anderson]", names.toString());
    }

    private int count(Uri uri) {
        try (Cursor c = activity.getContentResolver().query(uri, null, null, null, null)) {
            return c == null ? -1 : c.getCount();
        }
    }

    /** The phone's contacts provider, as far as merging a person into a picked contact uses it. */
    public static class Contacts extends ContentProvider {
        /**
         * Each query appends the looked-up id and the raw id derived from it, so one lookup adds
         * two entries.
         */
        final List<String> queried = new ArrayList<>();
        /**
         * The values of every insert, in call order.
         */
        final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor uses the caller's projection, and addRow needs one value per column, so
            // the caller must ask for exactly one column.
            MatrixCursor c = new MatrixCursor(projection);
            // The raw id is ten times the contact id, so 7 becomes 70; the first selection
            // argument must parse as a number.
            long raw = Long.parseLong(selectionArgs[0]) * 10;
            queried.add(selectionArgs[0]);
            queried.add(String.valueOf(raw));
            c.addRow(new Object[] { raw });
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // Returns the given uri as the uri of the inserted row.
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * delete and update change nothing and report zero rows; the assertions only look at
         * queries and inserts.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
