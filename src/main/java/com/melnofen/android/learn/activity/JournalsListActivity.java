/*
 * Lists the journals of a course or group and opens JournalsEntriesActivity for the one tapped.
 * createIntent sets only the course extras, so the group extras are null unless another caller
 * supplies them. Loading yields a JournalList whose journals populateView2 stores as the full
 * list. Search results from onNewIntent are shown through the same method, and itemCount holds the
 * shown row count so the back key can restore the full list. Refresh clears the listeners' cache
 * before requesting again.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.util.StringUtils;
import com.melnofen.core.response.parsers.journal.JournalList;
import com.melnofen.android.core.activity_helpers.EmbeddedWebViewActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.cards.JournalCard;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

/**
 * A list of journals.
 */
public class JournalsListActivity extends LearnBaseActivity
{
    private static final int MENU_VIEW_CONTENT = 0;

    private ListView listView;
    /**
     * Full list from the last JournalList load; search subsets never replace it.
     */
    private List journals;
    /**
     * Rows currently shown; a value below journals.size() means a search subset is on screen.
     */
    private int itemCount;

    /**
     * Overwritten in safeOnCreate2 by the intent extras, which are null when absent, so these
     * empty defaults do not survive creation.
     */
    private String courseBbid = "";
    private String courseName = "";
    private String groupId = "";
    private String groupTitle = "";

    /**
     * Inflate and initialize the journals list.
     *
     * @param savedInstanceState The last saved instance state of the Activity, or null if none.
     */
    @Override
    public void safeOnCreate2(Bundle savedInstanceState)
    {
        listView = getListView();
        listView.setBackgroundResource(DrawableIds.journals);
        listView.setSelector(DrawableIds.journals_selector);
        registerForContextMenu(listView);

        Intent intent = getIntent();
        courseBbid = intent.getStringExtra("course_bbid");
        courseName = intent.getStringExtra("course_name");
        groupId = intent.getStringExtra("group_id");
        groupTitle = intent.getStringExtra("group_title");
        String title = CourseMapActivity.getTitleOrDefault(ResourceIds2.journals, this);

        dataLoadHelper.setHeader(this, courseName, title);
        dataLoadHelper.setHeader(this, groupTitle, title);
        dataLoadHelper.showSign(this, ColorIds.black, ResourceIds2.loading);
        dataLoadHelper.startLoading(this, JournalList.class);
    }

    /**
     * Handles a search query delivered in a new Intent, showing the matching journals.
     *
     * @param intent The new Intent that was started for the activity.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        String query = intent.getStringExtra("query");

        if (StringUtils.isNotEmpty(query))
        {
            // No match shows a toast and keeps the current rows; only a strict subset of journals
            // is shown. For example, 2 of 5 journals matching shows 2 rows and sets itemCount to
            // 2.
            List results = SearchHelper.searchJournals(this, query, journals);

            if (CollectionUtils.isNullOrEmpty(results))
            {
                Toast.makeText(this, getString(ResourceIds2.item_not_found), Toast.LENGTH_LONG).show();
            }
            else if (results.size() < journals.size())
            {
                populateView2(results);
            }
        }
        else
        {
            // Intents without a query go to the base class.
            super.onNewIntent(intent);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getLocalyticsTag()
    {
        return "Journals";
    }

    /** {@inheritDoc} */
    @Override
    public void startDataLoad()
    {
        loadJournals(false);
    }

    /**
     * Load the journals list.
     *
     * @param forReload True if the list is being cleared for a reload, or false if not.
     */
    private void loadJournals(boolean forReload)
    {
        // Only a reload clears populated and the cache; the first load through startDataLoad
        // passes false and keeps both.
        if (forReload)
        {
            populated = false;
            dataLoadHelper.listeners.clearCache();
        }

        // The request is keyed by course and group, so a null group id asks for course-level
        // journals.
        RequestSpec spec = LearnRequests.getJournals(this, courseBbid, groupId);

        dataLoadHelper.listeners.requestData(spec);
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings({"NullableProblems"})
    protected void safeOnCreateOptionsMenu2(Menu menu)
    {
        MenuHelper.getRefreshMenuItem(this, menu);
        MenuHelper.getSearchMenuItem(this, menu).setTitle(ResourceIds2.search_journals);
    }

    /** {@inheritDoc} */
    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu)
    {
        // Search needs a loaded, non-empty full list.
        menu.findItem(ViewIds.menu_search).setEnabled(CollectionUtils.isNotEmpty(journals) && populated);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean safeOnOptionsItemSelected2(MenuItem item)
    {
        int id = item.getItemId();

        if (ViewIds.menu_refresh == id)
        {
            dataLoadHelper.showSign(this, ColorIds.black, ResourceIds2.loading);
            loadJournals(true);
            LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", courseBbid);
        }
        else if (ViewIds.menu_search == id)
        {
            SearchHelper.launchSearchIfEmpty(this, journals);
        }
        else
        {
            // Unhandled items return false so other handlers can process them.
            return false;
        }

        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void safeOnListItemClick(ListView l, View v, int position, long id)
    {
        // position indexes the adapter, which may hold a search subset.
        JournalCard item = (JournalCard)l.getAdapter().getItem(position);

        // The group id and title are passed on so the entries screen keeps the same group context;
        // createIntent also sends an analytics event.
        startActivity(JournalsEntriesActivity.createIntent(this, courseBbid, courseName, item.getBbid(),
            groupId, groupTitle, item.getName()));
    }

    /** {@inheritDoc} */
    @Override
    protected void safeOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        menu.add(0, MENU_VIEW_CONTENT, 0, ResourceIds2.view_rich_content);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean safeOnContextItemSelected(MenuItem item)
    {
        if (item.getItemId() == MENU_VIEW_CONTENT)
        {
            AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
            JournalCard journal = (JournalCard)getListAdapter().getItem(menuInfo.position);

            // The journal's description is the content the web view shows.
            startActivity(EmbeddedWebViewActivity.createIntent(this, journal.getTitle(), journal.getDate().date,
                null, journal.getDescription()));
            return true;
        }

        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_SEARCH)
        {
            SearchHelper.launchSearchIfEmpty(this, journals);
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK && CollectionUtils.isNotEmpty(journals) && itemCount < journals.size())
        {
            // Leave a filtered search result by showing the full list again
            populateView2(journals);
        }
        else
        {
            // Back with no filter active, and every other key, go to default handling.
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void populateView2(Object data)
    {
        List<JournalCard> journals;

        listView.setDivider(null);

        // A JournalList is a fresh load and replaces the stored list; a bare List is a search
        // result and replaces only what is shown.
        if (data instanceof JournalList)
        {
            journals = ((JournalList)data).getJournals();
            this.journals = journals;
        }
        else
        {
            journals = (List<JournalCard>)data;
        }

        if (CollectionUtils.isNullOrEmpty(journals))
        {
            // An empty or null list shows the no-journals sign and sets itemCount to 0, so back
            // does not try to restore anything.
            dataLoadHelper.showSign(this, ColorIds.black, ResourceIds2.no_journals);
            itemCount = 0;
        }
        else
        {
            setListAdapter(new ViewObjectListAdapter(this, journals, LayoutIds.journals_list, true));
            this.itemCount = journals.size();
        }
    }

    /**
     * Create an intent to view a list of journals.
     *
     * @param context The current context.
     * @param bbid The bbid of the course.
     * @param name The name of the course.
     * @return An intent that, when launched, will show a list of the course journals.
     */
    public static Intent createIntent(Context context, String bbid, String name)
    {
        // The opened-journals event is sent each time an intent is built, whether or not it is
        // launched.
        NavigationEvents.sendOpenedJournals(AnalyticsSession.getInstance(context));
        Intent intent = new Intent(context, JournalsListActivity.class);
        intent.putExtra("course_bbid", bbid);
        intent.putExtra("course_name", name);
        return intent;
    }
}
