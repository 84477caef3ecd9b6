/*
 * Lists a forum's discussion threads for a course or group and opens a thread's posts or the
 * add-thread screen. Extras from createIntent identify the course, group and forum, and
 * loadThreads requests the threads. populateView2 handles either a ThreadsResponse, which replaces
 * the static threads list and the add and attach permissions, or a plain List of search results.
 * Returns from the posts and add-thread screens only set flags in safeOnActivityResult2, and the
 * actual reload happens in safeOnResume2. threadCount tracks the shown size so Back can restore
 * the full list after a search.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.threads.ForumThread;
import com.melnofen.threads.ThreadsResponse;
import com.melnofen.util.StringUtils;

import java.util.List;

public class ThreadsActivity extends LearnBaseActivity
{
    /**
     * Set from each ThreadsResponse. It controls whether the add-thread item is visible and
     * whether the one-time threads message is shown.
     */
    private boolean writable;
    /**
     * Set in safeOnActivityResult2 and consumed in safeOnResume2. threadAdded decides whether that
     * reload clears the cache.
     */
    private boolean pendingReload = false;
    private boolean threadAdded = false;
    private String courseName = "";
    private String courseBbid = "";
    private String groupId = "";
    private String groupTitle = "";
    private String forumId = "";
    private ListView listView = null;
    private static final int threadItemLayoutId = LayoutIds.thread_list_item;
    /**
     * Static, so every instance of this screen sees the full list from the last response. Search
     * and Back compare against it.
     */
    public static List threads;
    /**
     * Set after a successful add. The next non-empty list selects its last row, and then the flag
     * is cleared.
     */
    private boolean scrollToNewThread = false;
    private int threadCount = 0;
    /**
     * Taken from the response's attach-files flag and passed to both the posts screen and the
     * add-thread screen.
     */
    private boolean canPost = false;

    @Override
    public void safeOnCreate2(Bundle bundle)
    {
        listView = getListView();
        courseBbid = getIntent().getStringExtra("course_bbid");
        courseName = getIntent().getStringExtra("course_name");
        groupId = getIntent().getStringExtra("group_id");
        groupTitle = getIntent().getStringExtra("group_title");
        forumId = getIntent().getStringExtra("forum_id");
        String forumName = getIntent().getStringExtra("forum_name");
        String defaultTitle = getString(ResourceIds2.threads);
        // An empty or missing forum name falls back to the threads string, which is used for both
        // headers.
        if (!StringUtils.isNotEmpty(forumName))
            forumName = defaultTitle;
        dataLoadHelper.setHeader(this, courseName, forumName);
        dataLoadHelper.setHeader(this, groupTitle, forumName);
        dataLoadHelper.startLoading(this, ThreadsResponse.class);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Only a non-empty query extra filters the threads, and other intents go to the base
        // class. A result strictly smaller than the full list is shown. Example: with 8 threads, 3
        // matches are shown, but 8 matches leave the view unchanged.
        String query = intent.getStringExtra("query");
        if(StringUtils.isNotEmpty(query))
        {
            List result = SearchHelper.searchThreads(this, query, threads);
            if(CollectionUtils.isNullOrEmpty(result))
            {
                Toast.makeText(this, getString(ResourceIds2.item_not_found), Toast.LENGTH_LONG).show();
            } else
            if(result.size() < threads.size())
            {
                populateView2(result);
            }
        } else
        {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void safeOnResume2()
    {
        // Reloads requested in safeOnActivityResult2 are deferred to here. Only an added thread forces
        // a cache-clearing reload.
        if (pendingReload)
        {
            loadThreads(threadAdded);
            pendingReload = false;
        }
    }

    @Override
    public void startDataLoad()
    {
        loadThreads(false);
    }

    public void loadThreads(boolean forcereload)
    {
        Logger.info((new StringBuilder()).append("getThreadsList <").append(forcereload).append(">").toString());
        // Every load shows the loading sign and clears populated, which disables the add and
        // search menu items until populated is set again. A forced reload clears the whole
        // listener cache, not only this request's entry.
        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
        populated = false;
        if (forcereload)
            dataLoadHelper.listeners.clearCache();
        RequestSpec spec = LearnRequests.getThreads(this, courseBbid, forumId, groupId);
        dataLoadHelper.listeners.requestData(spec);
    }

    @Override
    public void safeOnListItemClick(ListView listview, View view, int position, long id)
    {
        int selectedIndex = position;
        // The clicked position is used both to fetch the thread from the adapter and as the thread
        // index passed to the posts screen.
        Object item = listview.getAdapter().getItem(selectedIndex);
        ForumThread thread = (ForumThread)item;
        NavigationEvents.sendOpenedPosts(AnalyticsSession.getInstance(this));
        Intent intent = PostsListActivity.newPostsIntent(this, courseBbid, courseName, groupId, groupTitle, forumId, thread.getBbid(), selectedIndex, thread.getName(), thread.getBbid(), thread.getName(), canPost);
        // Request code 257 is matched in safeOnActivityResult2.
        startActivityForResult(intent, 257);
    }

    @Override
    protected void safeOnCreateOptionsMenu2(Menu menu)
    {
        // Id 0 identifies the add-thread item, and the prepare and select handlers look it up by
        // that id.
        menu.add(0, 0, 0, ResourceIds2.add_thread)
        .setIcon(DrawableIds.menu_add_thread);

        MenuHelper.getRefreshMenuItem(this, menu);
        MenuHelper.getSearchMenuItem(this, menu).setTitle(ResourceIds2.search_threads);
    }

    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu)
    {
        // Menu id 0 is the add-thread item created in safeOnCreateOptionsMenu2. It is visible only when the
        // last response allowed adding threads.
        menu.findItem(0).setVisible(writable).setEnabled(populated);
        // Search needs a non-empty thread list and a completed load.
        menu.findItem(ViewIds.menu_search).setEnabled(CollectionUtils.isNotEmpty(threads) && populated);
    }

    @Override
    protected boolean safeOnOptionsItemSelected2(MenuItem menuItem)
    {
        // Every item, including unmatched ones, is reported as handled.
        if(menuItem.getItemId() == 0)
            openAddPost();
        else
        if(menuItem.getItemId() == ViewIds.menu_refresh)
        {
            loadThreads(true);
            LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", courseBbid);
        } else
        if(menuItem.getItemId() == ViewIds.menu_search)
            SearchHelper.launchSearchIfEmpty(this, threads);
        return true;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // flag starts true, so the search key and the Back-restore case report the key as handled.
        // Only the fallthrough asks the base class.
        boolean flag = true;
        if(i == KeyEvent.KEYCODE_SEARCH)
            SearchHelper.launchSearchIfEmpty(this, threads);
        else
        if(i == KeyEvent.KEYCODE_BACK && CollectionUtils.isNotEmpty(threads) && threadCount < threads.size())
            populateView2(threads);
        else
            flag = super.onKeyDown(i, keyevent);
        return flag;
    }

    private void openAddPost()
    {
        // Builds the add screen intent for a Thread in this course, group and forum, with canPost
        // passed along.
        Intent intent = AddPostActivity.createIntent(this, courseBbid, ResourceIds2.thread, ContentType.Thread, groupId, null, null, canPost, false, forumId, null, null, null);
        // Request code 9789 is matched in safeOnActivityResult2.
        startActivityForResult(intent, 9789);
    }

    @Override
    protected void safeOnActivityResult2(int requestcode, int returncode, Intent intent)
    {
        Logger.info((new StringBuilder()).append("Got result on ThreadsActivity: request <").append(requestcode).append("> result <").append(returncode).append(">").toString());
        // 9789: add-thread screen, 257: posts list of a thread
        if(requestcode == 9789)
        {
            // -1 is Activity.RESULT_OK. Only a successful add sets the flags, so a cancelled add
            // changes nothing.
            if (returncode == -1) {
                threadAdded = true;
                pendingReload = true;
                scrollToNewThread = true;
            }
        } else
        if(requestcode == 257 && (returncode & 1) == 1)
        {
            // The check accepts any odd result code. RESULT_OK (-1) has its lowest bit set and
            // passes, while RESULT_CANCELED (0) does not. This reload keeps the cache.
            threadAdded = false;
            pendingReload = true;
        }
    }

    @Override
    public void populateView2(Object object)
    {
        // list stays null for any other object type, which leads to the no-threads sign.
        List list = null;
        if(object instanceof ThreadsResponse)
        {
            ThreadsResponse threadsList = (ThreadsResponse)object;
            // Only a server response updates the permissions and the stored threads. A search list
            // changes only what is shown.
            writable = threadsList.getCanAddThread();
            threads = threadsList.getThreads();
            list = threads;
            canPost = threadsList.getCanAttachFiles();
        } else
        if(object instanceof List)
            list = (List)object;
        if(CollectionUtils.isNullOrEmpty(list))
        {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_threads);
            // With nothing shown, Back has no search result to undo.
            threadCount = 0;
        } else
        {
            setListAdapter(new ViewObjectListAdapter(this, list, threadItemLayoutId, true));
            getListView().setTextFilterEnabled(true);
            if (scrollToNewThread)
            {
                // Scrolls to the last row once per successful add, then confirms with a short
                // toast.
                listView.setSelection(list.size() - 1);
                scrollToNewThread = false;
                Toast.makeText(this, ResourceIds2.thread_added, Toast.LENGTH_SHORT).show();
            }
            threadCount = list.size();
        }
        // writable keeps the value from the last response, so this check also runs when a search
        // list is shown.
        if (writable)
            MenuHelper.showMessageOnce(this, ResourceIds2.threads_message);
    }

    /**
     * Sends the opened-threads event on each call. The extra keys match those read in
     * safeOnCreate2, and the Context comes last in the parameters.
     */
    static Intent createIntent(String courseBbid, String courseName, String groupId, String groupTitle, String forumId, String forumName, Context context)
    {
        NavigationEvents.sendOpenedThreads(AnalyticsSession.getInstance(context));
        Intent intent = new Intent(context, ThreadsActivity.class);
        intent.putExtra("course_bbid", courseBbid);
        intent.putExtra("course_name", courseName);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_title", groupTitle);
        intent.putExtra("forum_id", forumId);
        intent.putExtra("forum_name", forumName);
        return intent;
    }

    @Override
    public String getLocalyticsTag()
    {
        return "Threads";
    }
}
