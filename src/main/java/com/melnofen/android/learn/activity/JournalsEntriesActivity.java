/*
 * Lists the entries of one journal as BlogEntryCard rows and opens JournalsCommentsActivity for a
 * tapped entry. The intent from createIntent supplies the course, group and journal ids. Loading
 * returns a Blog, and populateView2 stores its entries and permission flags before the add-entry
 * menu item and AddPostActivity use them. Search results from onNewIntent reuse populateView2 as a
 * subset, while the position field holds the shown row count so the back key can restore the full
 * list. A successful add, with request code 555, only sets flags; the reload happens in
 * safeOnStart2.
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

import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.util.StringUtils;
import com.melnofen.blog.Blog;
import com.melnofen.android.core.activity_helpers.EmbeddedWebViewActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.cards.BlogEntryCard;
import com.melnofen.android.learn.util.EntryListAdapter;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

/**
 * Entries in a journal.
 */
public class JournalsEntriesActivity extends LearnBaseActivity
{
    private static final int MENU_VIEW_CONTENT = 0;
    private static final int MENU_ADD_ENTRY = 123;

    /**
     * Set from Blog.canCreate on each load; it gates the add-entry item and the one-time hint, and
     * stays false until the first Blog arrives.
     */
    private boolean canComment;
    /**
     * Starts from the can_attach extra, then is overwritten by the loaded Blog.
     */
    private boolean canAttach;
    /**
     * Known only after a Blog load; false until then.
     */
    private boolean canPostAnonymously;
    private ListView listView;
    /**
     * Number of rows shown, not a selection; a value below entries.size() means a search subset is
     * on screen.
     */
    private int position;
    private List entries;

    /**
     * These empty defaults are overwritten in safeOnCreate2 by the intent extras, which are null
     * when absent.
     */
    private String courseBbid = "";
    private String courseName = "";
    private String groupId = "";
    private String groupTitle = "";
    private String journalId = "";

    /**
     * Set by a successful add; safeOnStart2 consumes it to reload with a cleared cache.
     */
    private boolean needsReloadFlag = false;
    /**
     * Set together with needsReloadFlag; the next non-empty populateView2 shows a toast and clears
     * it.
     */
    private boolean newEntryAddedFlag = false;

    /**
     * Inflate and initialize the entries activity.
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
        journalId = intent.getStringExtra("journal_id");
        final String journalName = intent.getStringExtra("journal_name");
        canAttach = StringUtils.isTrue(intent.getStringExtra("can_attach"));
        final String entriesTitle = getString(ResourceIds2.entries);
        // An absent or empty journal name falls back to the generic entries title.
        String title = StringUtils.isNotEmpty(journalName) ? journalName : entriesTitle;

        dataLoadHelper.setHeader(this, courseName, title);
        dataLoadHelper.setHeader(this, groupTitle, title);
        dataLoadHelper.showSign(this, ColorIds.black, ResourceIds2.loading);
        dataLoadHelper.startLoading(this, Blog.class);
    }

    /**
     * Handles a search query delivered in a new Intent, showing the matching entries.
     *
     * @param intent The new Intent that was started for the activity.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        String query = intent.getStringExtra("query");

        if (StringUtils.isNotEmpty(query))
        {
            List results = SearchHelper.searchJournalEntries(this, query, entries);

            // No match shows a toast and keeps the current rows; only a strict subset of entries
            // replaces what is shown.
            if (CollectionUtils.isNullOrEmpty(results))
            {
                Toast.makeText(this, getString(ResourceIds2.item_not_found), Toast.LENGTH_LONG).show();
            }
            else if (results.size() < entries.size())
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

    /**
     * Reloads the entries if a new entry was added since the last load.
     */
    @Override
    public void safeOnStart2()
    {
        // Runs on every start but reloads only after a successful add; the flag is cleared after
        // the call, so later starts do not reload.
        if (needsReloadFlag)
        {
            loadEntries(needsReloadFlag);
            needsReloadFlag = false;
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getLocalyticsTag()
    {
        return "Journal Entry";
    }

    /** {@inheritDoc} */
    @Override
    public void startDataLoad()
    {
        // When needsReloadFlag is true, the cache is cleared before this load.
        loadEntries(needsReloadFlag);
    }

    /**
     * Load the journal entries.
     *
     * @param fromRefresh True if the cache should be cleared before loading, or false if not.
     */
    private void loadEntries(boolean fromRefresh)
    {
        // populated is cleared on every load, which disables the add and search items until
        // populateView2 runs again.
        populated = false;

        if (fromRefresh)
        {
            // Clearing happens before the request is built, so the entries are fetched again
            // rather than taken from the cache.
            dataLoadHelper.listeners.clearCache();
        }

        RequestSpec spec = LearnRequests.getBlogOrJournalEntries(this, courseBbid, journalId, groupId, false);
        dataLoadHelper.listeners.requestData(spec);
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings({"NullableProblems"})
    protected void safeOnCreateOptionsMenu2(Menu menu)
    {
        menu.add(0, MENU_ADD_ENTRY, 0, ResourceIds2.add_entry).setIcon(DrawableIds.menu_add_post);
        MenuHelper.getRefreshMenuItem(this, menu);
        MenuHelper.getSearchMenuItem(this, menu).setTitle(ResourceIds2.search_journals_entries);
    }

    /** {@inheritDoc} */
    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu)
    {
        // Add entry shows only if the Blog allows creating and a journal id is present; it stays
        // disabled until data has loaded.
        menu.findItem(MENU_ADD_ENTRY).setVisible(canComment && StringUtils.isNotEmpty(journalId)).setEnabled(populated);
        menu.findItem(ViewIds.menu_search).setEnabled(CollectionUtils.isNotEmpty(entries) && populated);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean safeOnOptionsItemSelected2(MenuItem item)
    {
        int id = item.getItemId();

        if (MENU_ADD_ENTRY == id)
        {
            launchAddEntry();
        }
        else if (ViewIds.menu_refresh == id)
        {
            dataLoadHelper.showSign(this, ColorIds.black, ResourceIds2.loading);
            loadEntries(true);
            LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", courseBbid);
        }
        else if (ViewIds.menu_search == id)
        {
            SearchHelper.launchSearchIfEmpty(this, entries);
        }

        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_SEARCH)
        {
            SearchHelper.launchSearchIfEmpty(this, entries);
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK && CollectionUtils.isNotEmpty(entries) && position < entries.size())
        {
            // Leave a filtered search result by showing the full list again
            populateView2(entries);
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    /**
     * Start the add entry activity, for creating an entry.
     */
    private void launchAddEntry()
    {
        // Request code 555 must match the check in safeOnActivityResult2; null goes in the slot
        // where the comments screen passes an entry id, and the journal id in the next one.
        startActivityForResult(
                AddPostActivity.createIntent(this, courseBbid, ResourceIds2.entry, ContentType.JournalEntry,
                        groupId, null, journalId, canAttach, canPostAnonymously, null, null, null, null),
                555);
    }

    /** {@inheritDoc} */
    @Override
    protected void safeOnActivityResult2(int request, int result, Intent intent)
    {
        Logger.info("Got result on ThreadsActivity: request <" + request + "> result <" + result + ">");

        // The list is not reloaded here; the two flags are consumed later by safeOnStart2 and
        // populateView2.
        if (request == 555 && result == RESULT_OK)
        {
            Logger.info("Setting the dirty bit on the cache and highlighing the new entry");
            newEntryAddedFlag = true;
            needsReloadFlag = true;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void safeOnListItemClick(ListView l, View v, int position, long id)
    {
        // position indexes the adapter, which may hold a search subset, so the card is taken from
        // the adapter.
        BlogEntryCard item = (BlogEntryCard)l.getAdapter().getItem(position);
        AnalyticsSession session = AnalyticsSession.getInstance(this);

        NavigationEvents.sendOpenedJournalEntryComments(session);

        Intent intent = new Intent(this, JournalsCommentsActivity.class);
        intent.putExtra("course_bbid", courseBbid);
        intent.putExtra("course_name", courseName);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_title", groupTitle);
        // The entry's id and name travel under blog_journal_id and blog_journal_name, the keys
        // JournalsCommentsActivity reads.
        intent.putExtra("blog_journal_id", item.getEntryBbid());
        intent.putExtra("blog_journal_name", item.getEntryName());
        intent.putExtra("can_comment", item.getCanComment());
        intent.putExtra("can_comment_anon", item.getCanCommentAnonymously());

        startActivity(intent);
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
            BlogEntryCard entry = (BlogEntryCard)getListAdapter().getItem(menuInfo.position);

            // Unlike the other lists, this passes the entry's subtitle, and getElementName
            // supplies the content for the web view.
            startActivity(EmbeddedWebViewActivity.createIntent(this, entry.getTitle(), entry.getDate().date,
                entry.getSubtitle(), entry.getElementName()));
            return true;
        }

        return false;
    }

    /** {@inheritDoc} */
    @Override
    public void populateView2(Object data)
    {
        List<BlogEntryCard> entries;
        listView.setDivider(null);

        // A Blog is a fresh load: it replaces the stored full list and refreshes all three
        // permission flags. A bare List is a search subset and leaves them alone.
        if (data instanceof Blog)
        {
            Blog journal = (Blog)data;
            entries = journal.getEntries();
            this.entries = entries;
            this.canComment = journal.canCreate();
            this.canAttach = journal.canAttachFiles();
            this.canPostAnonymously = journal.isAllowAnonymous();
        }
        else
        {
            entries = (List<BlogEntryCard>)data;
        }

        // An empty list shows the no-entries sign and sets position to 0; newEntryAddedFlag stays
        // set in this case.
        if (CollectionUtils.isNullOrEmpty(entries))
        {
            dataLoadHelper.showSign(this, ColorIds.black, ResourceIds2.no_entries);
            this.position = 0;
        }
        else
        {
            setListAdapter(new EntryListAdapter(this, entries, LayoutIds.journals_entries, true,
                    DrawableIds.journals, courseName));

            // The toast appears on the first non-empty list after an add.
            if (newEntryAddedFlag)
            {
                newEntryAddedFlag = false;
                Toast.makeText(this, ResourceIds2.thread_added, Toast.LENGTH_SHORT).show();
            }

            // For example, 12 loaded entries set position to 12; a 4-row search result sets 4, and
            // back then restores all 12.
            this.position = entries.size();
        }

        if (canComment)
        {
            MenuHelper.showMessageOnce(this, ResourceIds2.entries_message);
        }
    }

    /**
     * Create a new intent to show the journals entries.
     *
     * @param context The current context.
     * @param bbid The bbid of the course.
     * @param name The name of the course.
     * @param id The id of the journal.
     * @param groupId The id of the group.
     * @param groupTitle The title of the group.
     * @param journalName The name of the journal.
     * @return An Intent that can be launched, to show the journal entries.
     */
    static Intent createIntent(Context context, String bbid, String name, String id, String groupId,
        String groupTitle, String journalName)
    {
        // A null or empty group id sends the journal-entries event; otherwise the group-journals
        // event is sent.
        if (StringUtils.isEmpty(groupId))
        {
            NavigationEvents.sendOpenedJournalEntries(AnalyticsSession.getInstance(context));
        }
        else
        {
            NavigationEvents.sendOpenedGroupJournals(AnalyticsSession.getInstance(context));
        }

        // These keys must match the ones safeOnCreate2 reads; can_attach is not set here.
        Intent intent = new Intent(context, JournalsEntriesActivity.class);
        intent.putExtra("course_bbid", bbid);
        intent.putExtra("course_name", name);
        intent.putExtra("journal_id", id);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_title", groupTitle);
        intent.putExtra("journal_name", journalName);
        return intent;
    }
}
