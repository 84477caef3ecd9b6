/*
 * Runs the athletics screens in Robolectric against feeds served from the test's data folder,
 * keyed by path such as athletics/news/team=m-soccer. The sports list comes from the springboard
 * intent and opens team tab activities. Within a team, the news, schedule and scores tabs each
 * fill a list fragment in the content_fragment slot, and tapping a row puts a detail fragment in
 * that same slot. The helpers start a team, wait for the populated list, build and click a row,
 * and read a TextView's text. Tests check list rows, detail views and the intents the screens
 * start.
 */
package com.melnofen.android.athletics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.android.athletics.activity.AthleticsListActivity;
import com.melnofen.android.athletics.activity.AthleticsTabActivity;
import com.melnofen.android.athletics.cell.SportCell;
import com.melnofen.android.athletics.fragments.GameDetailCalendarFragment;
import com.melnofen.android.athletics.fragments.NewsDetailFragment;
import com.melnofen.android.athletics.fragments.ScoreDetailFragment;
import com.melnofen.android.core.activity.GenericWebViewActivity;
import com.melnofen.android.core.content.DataListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The athletics jobs through their screens, against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AthleticsTest extends ContentTestBase
{
    /**
     * Title view of a list row, from the core module's ids.
     */
    private static final int TITLE = com.melnofen.android.core.IdResources.list_item_title;

    private AthleticsTabActivity team(String id)
    {
        // team_id picks the team=<id> feeds each tab requests.
        Intent intent = new Intent(app, AthleticsTabActivity.class).putExtra("team_id", id).putExtra("sport_name", "Men's Soccer");
        return Robolectric.buildActivity(AthleticsTabActivity.class, intent).setup().get();
    }

    private static Fragment content(AthleticsTabActivity activity)
    {
        // Idles first so pending fragment changes are applied before the slot is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(IdResources.content_fragment);
    }

    /** Waits for the shown list fragment's rows and returns its list view. */
    private static ListView rows(AthleticsTabActivity activity) throws InterruptedException
    {
        // Reads the slot again each round, because after a tab switch or tap the fragment there
        // changes before its rows arrive.
        idleUntil(() -> content(activity) instanceof DataListFragment && ((DataListFragment) content(activity)).hasBeenPopulated());
        return ((ListFragment) content(activity)).getListView();
    }

    private static View tap(ListView list, int position)
    {
        // Builds the row through the adapter so its text can be read, then clicks it with the
        // position also used as the id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return row;
    }

    private static String text(View root, int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void sportsListFromPlistOpensTeamsAndOneTeamSportDirectly() throws Exception
    {
        AthleticsListActivity activity = Robolectric.buildActivity(AthleticsListActivity.class, springboardIntent(AthleticsListActivity.class)).setup().get();
        idleUntil(() -> activity.getExpandableListAdapter() != null);
        ExpandableListAdapter sports = activity.getExpandableListAdapter();
        ExpandableListView list = activity.getExpandableListView();
        // The sports list shows four groups.
        assertEquals(4, sports.getGroupCount());
        View basketball = sports.getGroupView(1, false, null, list);
        assertEquals("Basketball", text(basketball, com.melnofen.android.core.IdResources.exp_list_item_title));
        // The Basketball group's icon is chosen from its type.
        assertEquals(DrawableIds.basketball, ((SportCell) sports.getGroup(1)).getImageResource());
        assertEquals("Women's Basketball", text(sports.getChildView(1, 1, true, null, list), com.melnofen.android.core.IdResources.exp_list_item_title));

        list.expandGroup(1);
        // Clicking the second team under Basketball opens its tab activity with that team's id and
        // sport name.
        activity.onChildClick(list, null, 1, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AthleticsTabActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("w-baskbl", opened.getStringExtra("team_id"));
        assertEquals("Women's Basketball", opened.getStringExtra("sport_name"));

        // Expanding a sport that has a single team opens that team at once, and the group stays
        // collapsed.
        list.expandGroup(0);
        assertEquals("m-basebl", shadowOf(activity).getNextStartedActivity().getStringExtra("team_id"));
        assertFalse(list.isGroupExpanded(0));
    }

    @Test
    public void newsTabListsTeamNewsAndDetailOpensFullArticle() throws Exception
    {
        // The news tab is shown first and asks for this feed.
        serve("athletics/news/team=m-soccer", "<MANews><title>Broncs take the opener</title><description>A late goal decides it.</description>"
            + "<date>2026-11-30 19:00:00</date><link>http://127.0.0.1/news/opener</link></MANews>");
        AthleticsTabActivity activity = team("m-soccer");
        ListView list = rows(activity);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Broncs take the opener", text(tap(list, 0), TITLE));

        // The tap put NewsDetailFragment in the content slot.
        View detail = content(activity).getView();
        assertTrue(content(activity) instanceof NewsDetailFragment);
        assertEquals("A late goal decides it.", text(detail, IdResources.description));
        // The full-article button opens the web view activity with the item's link in "url".
        detail.findViewById(IdResources.view_full_article).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenericWebViewActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news/opener", browser.getStringExtra("url"));
    }

    @Test
    public void scheduleTabOpensGameDetailThatAddsItToTheCalendar() throws Exception
    {
        // An empty news feed leaves the first tab showing the no_news text in results_text.
        serve("athletics/news/team=m-soccer", "");
        serve("athletics/schedule/team=m-soccer", "<MAEvent><title>vs. Rice</title><date>2026-12-05 19:00:00</date>"
            + "<location>Bronc Stadium</location><radio>KBRO 88.1</radio><homeVisitor>H</homeVisitor></MAEvent>");
        AthleticsTabActivity activity = team("m-soccer");
        // Waits for the news tab to settle before switching tabs.
        rows(activity);
        assertEquals(app.getString(StringResources.no_news), text(content(activity).getView(), com.melnofen.android.core.IdResources.results_text));

        ActionBar bar = activity.getSupportActionBar();
        // Tab 1 is the schedule.
        bar.selectTab(bar.getTabAt(1));
        ListView list = rows(activity);
        assertEquals("vs. Rice", text(tap(list, 0), TITLE));
        assertTrue(content(activity) instanceof GameDetailCalendarFragment);
        View detail = content(activity).getView();
        assertEquals("Bronc Stadium", text(detail, IdResources.location_value));
        assertEquals("KBRO 88.1", text(detail, IdResources.radio_value));
        // The game detail hides its tv_title view.
        assertEquals(View.GONE, detail.findViewById(IdResources.tv_title).getVisibility());

        // Menu item 0 starts an ACTION_EDIT calendar intent with the game's title and location.
        assertTrue(shadowOf(activity).clickMenuItem(0));
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("vs. Rice", event.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Bronc Stadium", event.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
    }

    @Test
    public void scoresTabShowsNumericAndTextScoresAndTheirDetail() throws Exception
    {
        serve("athletics/news/team=m-soccer", "");
        // The first score is numeric with an away score of "1 (OT)"; the second is a text score.
        serve("athletics/scores/team=m-soccer", "<MAScore><title>at UTEP</title><date>2026-11-20</date><isNumeric>true</isNumeric>"
            + "<homeScore>3</homeScore><awayScore>1 (OT)</awayScore><winLoss>W</winLoss><best_players>J. Ortiz</best_players></MAScore>"
            + "<MAScore><title>Tournament</title><date>2026-11-22</date><isNumeric>false</isNumeric><stringScore>3rd of 8</stringScore></MAScore>");
        AthleticsTabActivity activity = team("m-soccer");
        rows(activity);
        ActionBar bar = activity.getSupportActionBar();
        bar.selectTab(bar.getTabAt(2));
        ListView list = rows(activity);
        View numeric = list.getAdapter().getView(0, null, list);
        assertEquals("3", text(numeric, IdResources.list_item_home_score));
        // The row applies the score parsing rule, so "1 (OT)" shows as "1".
        assertEquals("1", text(numeric, IdResources.list_item_away_score));
        assertEquals("Win", text(numeric, IdResources.list_item_result));
        // Numeric rows hide the text score, and text rows hide the result.
        assertEquals(View.GONE, numeric.findViewById(IdResources.list_item_string_score).getVisibility());
        View string = list.getAdapter().getView(1, null, list);
        assertEquals("3rd of 8", text(string, IdResources.list_item_string_score));
        assertEquals(View.GONE, string.findViewById(IdResources.list_item_result).getVisibility());

        // Tapping the numeric score puts ScoreDetailFragment in the content slot, showing the home
        // score, result and best players.
        tap(list, 0);
        assertTrue(content(activity) instanceof ScoreDetailFragment);
        View detail = content(activity).getView();
        assertEquals("3", text(detail, IdResources.home_score));
        assertEquals("Win", text(detail, IdResources.result));
        assertEquals("J. Ortiz", text(detail, IdResources.best_players));
        assertEquals(View.GONE, detail.findViewById(IdResources.string_score).getVisibility());
    }
}
