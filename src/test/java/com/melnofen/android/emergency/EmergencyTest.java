/*
 * Drives the emergency numbers screen under Robolectric. Each test serves an XML body at the
 * "emergency/numbers" path, builds EmergencyMainActivity, and waits for its list fragment to fill.
 * It then checks the sectioned rows, the dial intent a tap starts, and what AppPreferences saved.
 * The saved-list tests depend on order: a successful load must finish writing its three links
 * before the request cache is cleared and the served file deleted, so that the next build can only
 * fall back to the saved copy.
 */
package com.melnofen.android.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.android.athletics.ContentTestBase;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.emergency.activity.EmergencyMainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The emergency numbers screen against the content-server stand-in, and its fallback to the saved list. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyTest extends ContentTestBase
{
    /**
     * Two groups with three attributes in all, so the adapter shows two group-name rows plus three
     * entry rows, five in total. The counseling value is escaped HTML whose bold tags are rendered
     * away, leaving only the text.
     */
    private static final String NUMBERS = "<TCAttributeGroup><name>Campus</name>"
        + "<TCAttribute><label>University Police</label><value>(956) 665-7151</value><url>tcphone://9566657151</url><type>3</type></TCAttribute>"
        + "<TCAttribute><label>Counseling</label><value>&lt;b&gt;Open 24 hours&lt;/b&gt;</value><url>http://127.0.0.1/counseling</url><type>1</type></TCAttribute>"
        + "</TCAttributeGroup><TCAttributeGroup><name>City</name>"
        + "<TCAttribute><label>Fire</label><value>911</value><url>tcphone://911</url><type>3</type></TCAttribute></TCAttributeGroup>";

    /**
     * Builds the activity from the springboard intent and blocks until the content fragment
     * reports itself populated, so callers read a filled adapter instead of racing the load.
     */
    private DataListFragment numbers() throws InterruptedException
    {
        EmergencyMainActivity activity = Robolectric.buildActivity(EmergencyMainActivity.class, springboardIntent(EmergencyMainActivity.class)).setup().get();
        DataListFragment fragment = (DataListFragment) activity.getSupportFragmentManager().findFragmentById(IdResources.content_fragment);
        idleUntil(fragment::hasBeenPopulated);
        return fragment;
    }

    /**
     * Reads a child TextView's text from a list row; the cast throws if the id names some other
     * kind of view.
     */
    private static String text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void numbersShowInSectionsAndATapDials() throws Exception
    {
        serve("emergency/numbers", NUMBERS);
        DataListFragment fragment = numbers();
        assertEquals(app.getString(StringResources.emergency_dial), fragment.getSherlockActivity().getSupportActionBar().getTitle());
        ListView list = ((ListFragment) fragment).getListView();
        // Two group headers plus three attributes give five rows.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Campus", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        View police = list.getAdapter().getView(1, null, list);
        assertEquals("University Police", text(police, com.melnofen.android.core.IdResources.list_item_title));
        assertEquals("(956) 665-7151", text(police, com.melnofen.android.core.IdResources.list_item_subtitle));
        // Row 2 is the counseling entry; its escaped bold markup shows as plain "Open 24 hours".
        assertEquals("Open 24 hours", text(list.getAdapter().getView(2, null, list), com.melnofen.android.core.IdResources.list_item_subtitle));
        assertEquals("City", ((TextView) list.getAdapter().getView(3, null, list)).getText().toString());

        // Position 1 is the police row; its tcphone URL becomes a tel: URI with the same digits on
        // an ACTION_DIAL intent.
        list.performItemClick(police, 1, 1);
        Intent dial = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9566657151", dial.getDataString());
    }

    @Test
    public void unreachableServerShowsTheLastGoodListFromTheCache() throws Exception
    {
        serve("emergency/numbers", NUMBERS);
        numbers();
        // The links are written to preferences after the list is shown, so the test waits until
        // all three have been saved.
        idleUntil(() -> new AppPreferences(app).loadEmergencyLinks().size() == 3);
        assertEquals(3, new AppPreferences(app).loadEmergencyLinks().size());

        // Next start of the app: nothing in memory, and the server has no numbers.
        DataRequestManager.getInstance().clearCache();
        // Deleting the served file makes that request fail, which leaves only the saved links to
        // show.
        assertTrue(new File(data.getRoot(), "emergency/numbers.xml").delete());
        DataListFragment cached = numbers();
        ListView list = ((ListFragment) cached).getListView();
        // A toast tells the user the list comes from the saved copy.
        assertEquals(app.getString(StringResources.showing_from_cache), ShadowToast.getTextOfLatestToast());
        // The list rebuilt from the saved links has six rows, with the Fire entry at position 5.
        assertEquals(6, list.getAdapter().getCount());
        View fire = list.getAdapter().getView(5, null, list);
        assertEquals("Fire", text(fire, com.melnofen.android.core.IdResources.list_item_title));
        list.performItemClick(fire, 5, 5);
        assertEquals("tel:911", shadowOf(cached.getActivity()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aShorterListReplacesTheSavedOneWhole() throws Exception
    {
        serve("emergency/numbers", NUMBERS);
        numbers();
        idleUntil(() -> new AppPreferences(app).loadEmergencyLinks().size() == 3);

        // The new body holds one group with one attribute, fewer than the three saved before.
        serve("emergency/numbers", "<TCAttributeGroup><name>City</name>"
            + "<TCAttribute><label>Fire</label><value>911</value><url>tcphone://911</url><type>3</type></TCAttribute></TCAttributeGroup>");
        DataRequestManager.getInstance().clearCache();
        numbers();
        // Waiting for exactly one saved link shows the old three were replaced, not merged with
        // the new one.
        idleUntil(() -> new AppPreferences(app).loadEmergencyLinks().size() == 1);
        assertEquals(1, new AppPreferences(app).loadEmergencyLinks().size());
    }

    @Test
    public void unreachableServerWithNothingSavedShowsNoResults() throws Exception
    {
        // Nothing is served here, so the request fails with nothing saved: the fragment shows the
        // no-results text and preferences stay empty.
        DataListFragment fragment = numbers();
        assertEquals(app.getString(StringResources.no_results),
            text(fragment.getView(), com.melnofen.android.core.IdResources.results_text));
        assertTrue(new AppPreferences(app).loadEmergencyLinks().isEmpty());
    }
}
