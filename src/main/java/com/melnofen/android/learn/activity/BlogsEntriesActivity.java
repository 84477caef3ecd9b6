/*
 * Lists the entries of one blog or journal and leads to their comments. safeOnCreate2 reads
 * course, group and blog values from the intent that createIntent builds, and loadEntries requests
 * the entries. A Blog arriving in populateView2 replaces entries and the add, attachment and
 * anonymity permissions. Tapping an entry starts BlogsCommentsActivity with the entry's id, name
 * and comment flags. A successful add through AddPostActivity (request code 123) sets cacheDirty
 * and highlightNewEntry; safeOnResume2 then forces a reload, and the next non-empty fill shows the
 * added toast.
 */
package com.melnofen.android.learn.activity;

import android.app.Activity;
import android.app.SearchManager;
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
import com.melnofen.blog.BlogEntry;
import com.melnofen.blog.Blog;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity_helpers.EmbeddedWebViewActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.entry.ByUserItem;
import com.melnofen.android.learn.util.EntryListAdapter;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

public class BlogsEntriesActivity extends LearnBaseActivity {

    /**
     * Row layout handed to each EntryListAdapter built in populateView2.
     */
    private static final int entryListItemLayout = LayoutIds.blogs_entries_list_item;

    /**
     * Set by safeOnCreate2 from this instance's intent, and they are what tapping an entry
     * passes on.
     */
    private String courseName = "";
    private String courseBbid = "";
    private String groupId = "";
    private String groupTitle = "";
    private String blogId = "";
    /**
     * canAddEntry, allowPost and allowAnonymous are copied from the last loaded Blog. canAddEntry
     * gates the add item and the hint message; the other two are passed to AddPostActivity.
     */
    private boolean canAddEntry;
    private boolean allowPost;
    private boolean allowAnonymous;
    /**
     * Full list from the last Blog. Search and the back-key restore read it without replacing it.
     */
    private List entries;
    /**
     * Number of rows shown; it is below entries.size() while a search subset is displayed.
     */
    private int entryCount;
    /**
     * It survives an empty reload, so the toast waits for a fill that has rows.
     */
    private boolean cacheDirty = false;
    /**
     * Consumed by safeOnResume2, which clears it right after starting the forced reload.
     */
    private boolean highlightNewEntry = false;
    /**
     * populateView2 and safeOnListItemClick use the view set by this instance's
     * safeOnCreate2.
     */
    private ListView listView = null;

    @Override
    public void safeOnCreate2(Bundle savedInstanceState) {
        listView = getListView();
        listView.setBackgroundResource(DrawableIds.blogs_background);
        listView.setSelector(getResources().getDrawable(DrawableIds.list_separator));
        // Registering lets a long press open the menu from safeOnCreateContextMenu.
        registerForContextMenu(listView);

        courseName = getIntent().getStringExtra("course_name");
        courseBbid = getIntent().getStringExtra("course_bbid");
        groupId = getIntent().getStringExtra("group_id");
        groupTitle = getIntent().getStringExtra("group_title");

        blogId = getIntent().getStringExtra("blog_id");
        String blogName = getIntent().getStringExtra("blog_name");

        String title = getString(ResourceIds2.entries);

        // When StringUtils.isNotEmpty rejects the blog name, the generic entries string becomes
        // the heading.
        if (!StringUtils.isNotEmpty(blogName)) {
            blogName = title;
        }

        dataLoadHelper.setHeader(this, courseName, blogName);
        dataLoadHelper.setHeader(this, groupTitle, blogName);
        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
        // populateView2 treats a Blog argument as the loaded data and reads permissions from it.
        dataLoadHelper.startLoading(this, Blog.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A non-empty query filters entries. A result is shown only when it is strictly smaller
        // than the full list, so 4 hits out of 4 change nothing and no hits show a toast.
        String query = intent.getStringExtra(SearchManager.QUERY);
        if (StringUtils.isNotEmpty(query)) {
            List results = SearchHelper.searchBlogEntries(this, query, entries);
            if (CollectionUtils.isNullOrEmpty(results)) {
                Toast.makeText(this, getString(ResourceIds2.item_not_found),
                        Toast.LENGTH_LONG).show();
            } else if (results.size() < entries.size()) {
                populateView2(results);
            }
        }
        else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void safeOnResume2() {
        // loadEntries receives the flag while it is still true, so the reload is forced. Resetting
        // it afterwards makes this happen once per successful add.
        if (highlightNewEntry) {
            loadEntries(highlightNewEntry);
            highlightNewEntry = false;
        }
    }

    @Override
    public void startDataLoad() {
        // The flag serves as forceRefresh, so a load that starts while a new entry is pending also
        // clears cached entry data.
        loadEntries(highlightNewEntry);
    }

    private void loadEntries(boolean forceRefresh) {
        // A forced load clears populated and the listeners' blog-entry data before the request,
        // not just one spec.
        if (forceRefresh) {
            populated = false;
            dataLoadHelper.listeners.clearBlogEntryData();
        }
        RequestSpec spec = LearnRequests.getBlogOrJournalEntries(this, courseBbid, blogId, groupId, true);
        dataLoadHelper.listeners.requestData(spec);
    }

    @Override
    public void safeOnListItemClick(ListView view, View v,
                                    int position, long id) {

        // The position indexes the adapter's current rows, so a tap during a search opens the
        // filtered entry.
        BlogEntry entry = (BlogEntry) listView.getAdapter().getItem(
                position);

        NavigationEvents.sendOpenedBlogEntryComments(AnalyticsSession.getInstance(this));


        // The comment flags go out as the entry's values, and BlogsCommentsActivity parses them
        // with Boolean.parseBoolean.
        Intent intent = new Intent(this, BlogsCommentsActivity.class);
        // These keys must match the ones BlogsCommentsActivity.safeOnCreate2 reads.
        intent.putExtra("blog_journal_id", entry.getEntryBbid());
        intent.putExtra("blog_journal_name", entry.getEntryName());
        intent.putExtra("course_bbid", courseBbid);
        intent.putExtra("course_name", courseName);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_title", groupTitle);
        intent.putExtra("can_comment", entry.getCanComment());
        intent.putExtra("can_comment_anon", entry.getCanCommentAnonymously());
        startActivity(intent);

    }

    @Override
    protected void safeOnCreateOptionsMenu2(Menu menu) {

        // Menu.FIRST + 2 is the add-entry id shared with safeOnPrepareOptionsMenu2 and
        // safeOnOptionsItemSelected2.
        menu.add(Menu.NONE, Menu.FIRST + 2, Menu.NONE, ResourceIds2.add_entry)
                .setIcon(DrawableIds.menu_add_post);

        MenuHelper.getRefreshMenuItem(this, menu);

        MenuHelper.getSearchMenuItem(this, menu)
                .setTitle(ResourceIds2.search_blogs_entries);
    }

    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu) {

        // Adding needs permission from the last Blog and a non-empty blog id, which
        // createIntent does not require.
        menu.findItem(Menu.FIRST + 2).setVisible(canAddEntry && StringUtils.isNotEmpty(blogId))
                .setEnabled(populated);
        // Search needs a loaded, non-empty entry list.
        menu.findItem(ViewIds.menu_search).setEnabled(
                CollectionUtils.isNotEmpty(entries) && populated);
    }

    @Override
    protected boolean safeOnOptionsItemSelected2(MenuItem item) {

        if (item.getItemId() == Menu.FIRST + 2) {
            openAddEntry();
        } else if (item.getItemId() == ViewIds.menu_refresh) {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
            // A forced reload clears populated and the cached entry data first.
            loadEntries(true);
            // Localytics session event handler
            LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", courseBbid);
        } else if (item.getItemId() == ViewIds.menu_search) {
            SearchHelper.launchSearchIfEmpty(this, entries);
        }

        // Returns true for every item, matched or not.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key starts a search. Back, while a subset is shown, restores entries and
        // keeps the screen open. Every other key goes to the base class.
        boolean eventHandled = true;

        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            SearchHelper.launchSearchIfEmpty(this, entries);
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)
                && CollectionUtils.isNotEmpty(entries)
                && (entryCount < entries.size())) {
            populateView2(entries);
        } else {
            eventHandled = super.onKeyDown(keyCode, event);
        }

        return eventHandled;
    }

    private void openAddEntry() {
        // Request code 123 is the one safeOnActivityResult2 accepts. Compared with the comment
        // call, the journal-id argument is null and blogId fills the next slot; allowPost and
        // allowAnonymous come from the last Blog.
        startActivityForResult(AddPostActivity.createIntent(this,
                        courseBbid, ResourceIds2.entry, ContentType.BlogEntry, groupId, null,
                        blogId, allowPost, allowAnonymous, null, null, null, null),
                123);
    }

    @Override
    protected void safeOnActivityResult2(int requestCode, int resultCode,
                                         Intent data) {
        Logger.info("Got result on ThreadsActivity: request <"
                + requestCode + "> result <" + resultCode + ">");
        // The reload waits for safeOnResume2. highlightNewEntry forces it, and cacheDirty makes the
        // next non-empty populateView2 show the added toast.
        if ((requestCode == 123)
                && (resultCode == Activity.RESULT_OK)) {
            Logger.info("Setting the dirty bit on the cache and highlighing the new entry");
            cacheDirty = true;
            highlightNewEntry = true;
        }
    }

    @Override
    public String getLocalyticsTag() {
        return "Blog Entry";
    }

    @Override
    protected void safeOnCreateContextMenu(ContextMenu menu, View v,
                                           ContextMenu.ContextMenuInfo menuInfo) {

        // Id 0 is the only id safeOnContextItemSelected acts on.
        menu.add(Menu.NONE, 0, Menu.NONE, ResourceIds2.view_rich_content);
    }

    @Override
    protected boolean safeOnContextItemSelected(MenuItem item) {
        boolean eventHandled = false;

        if (item.getItemId() == 0) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

            // Rows are cast to ByUserItem; its element name is the content shown in the web view.
            ByUserItem byUserItem = (ByUserItem) getListAdapter().getItem(info.position);

            startActivity(EmbeddedWebViewActivity.createIntent(this, byUserItem
                            .getTitle(), byUserItem.getDate().date, null,
                    byUserItem.getElementName()));

            eventHandled = true;
        }

        return eventHandled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void populateView2(Object result) {

        // The divider and its 10-pixel height are reapplied on every fill.
        listView.setDivider(getResources().getDrawable(DrawableIds.list_separator));
        listView.setDividerHeight(10);

        List resultList;

        // Only a Blog from the loader replaces entries and the permission flags. Search
        // results and the restored list leave them as they are.
        if (result instanceof Blog) {
            Blog entryList = (Blog) result;
            resultList = entryList.getEntries();
            entries = resultList;
            canAddEntry = entryList.canCreate();
            allowPost = entryList.canAttachFiles();
            allowAnonymous = entryList.isAllowAnonymous();
            Logger.info("BlogEntriesActivity: Allow Anonymous " + allowAnonymous);
        } else {
            resultList = (List) result;
        }

        // An empty result shows no_entries and zeroes entryCount, while cacheDirty stays set.
        if (CollectionUtils.isNullOrEmpty(resultList)) {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_entries);
            this.entryCount = 0;
        } else {
            // Besides the rows, the adapter receives the postit_green drawable and the course
            // name.
            setListAdapter(new EntryListAdapter(this,
                    resultList, entryListItemLayout, true,
                    DrawableIds.postit_green,
                    courseName));

            // Clearing cacheDirty before the toast limits the added message to one fill after each
            // add.
            if (cacheDirty) {
                cacheDirty = false;
                Toast.makeText(this, ResourceIds2.thread_added, Toast.LENGTH_SHORT)
                        .show();
            }

            this.entryCount = resultList.size();
        }

        // The entries_message hint goes through MenuHelper.showMessageOnce, only when adding is
        // allowed.
        if (canAddEntry) {
            MenuHelper.showMessageOnce(this, ResourceIds2.entries_message);
        }
    }

    /**
     * Package-private factory. When StringUtils.isEmpty accepts the blog id, it sends the
     * opened-blog-entries event, and otherwise the group-blogs event. The six extras use the keys
     * safeOnCreate2 reads.
     */
    static Intent createIntent(Context context, String courseBbid, String courseName,
                               String groupId, String groupTitle, String blogId, String blogName) {

        if (StringUtils.isEmpty(blogId)) {
            NavigationEvents.sendOpenedBlogEntries(AnalyticsSession.getInstance(context));
        } else {
            NavigationEvents.sendOpenedGroupBlogs(AnalyticsSession.getInstance(context));
        }

        Intent intent = new Intent(context, BlogsEntriesActivity.class);
        intent.putExtra("course_bbid", courseBbid);
        intent.putExtra("course_name", courseName);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_title", groupTitle);
        intent.putExtra("blog_id", blogId);
        intent.putExtra("blog_name", blogName);
        return intent;
    }
}
