/*
 * Loads the comments on one journal entry and shows them as CommentCard rows. safeOnCreate2 reads
 * the course, group and entry ids from the intent and starts loading CommentList. startDataLoad
 * calls loadComments to issue the request, and the loaded data arrives in populateView2, which
 * keeps the full list in entries. Search results from onNewIntent go through the same
 * populateView2 as a subset, while itemCount records how many rows are shown so the back key can
 * restore the full list. Adding a comment goes through AddPostActivity with request code 0, and a
 * successful result forces a reload that ends on the last row.
 */
package com.melnofen.android.learn.activity;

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

import com.melnofen.util.StringUtils;
import com.melnofen.a.d.b.comment.CommentList;
import com.melnofen.android.core.activity_helpers.EmbeddedWebViewActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.cards.CommentCard;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

/**
 * Comments on journal entries.
 */
public class JournalsCommentsActivity extends LearnBaseActivity
{
    private static final int MENU_ADD_COMMENT = Menu.FIRST;
    private static final int MENU_VIEW_CONTENT = Menu.FIRST + 2;

    private String courseBbid;
    private String groupId;
    private String blogJournalId;

    private boolean canComment;
    private boolean canCommentAnon;

    /**
     * Set to -1 while the list is reloaded after a new comment; populateView2 then selects the
     * last row, shows a toast and resets it to 0.
     */
    private int newCommentPending;
    private ListView listView;

    /**
     * Rows currently shown; a value below entries.size() means a search subset is on screen, which
     * the back key checks before restoring the full list.
     */
    private int itemCount;
    /**
     * Full list from the last CommentList load; search results never replace it, so it stays the
     * base for searches and for restoring after back.
     */
    private List entries;

    /**
     * Initialize the comments activity.
     *
     * @param savedInstanceState The last saved instance state of the Activity, or null if none.
     */
    @Override
    public void safeOnCreate2(Bundle savedInstanceState)
    {
        listView = getListView();
        listView.setBackgroundResource(DrawableIds.journals_comments);
        registerForContextMenu(listView);

        Intent intent = getIntent();
        courseBbid = intent.getStringExtra("course_bbid");

        String courseName = intent.getStringExtra("course_name");
        groupId = intent.getStringExtra("group_id");
        String groupTitle = intent.getStringExtra("group_title");
        blogJournalId = intent.getStringExtra("blog_journal_id");
        String blogJournalName = intent.getStringExtra("blog_journal_name");

        // The extras are read as strings, and Boolean.parseBoolean gives false for null or
        // anything but "true" (ignoring case), so a missing extra disables commenting.
        canComment = Boolean.parseBoolean(intent.getStringExtra("can_comment"));
        canCommentAnon = Boolean.parseBoolean(intent.getStringExtra("can_comment_anon"));
        String title = getString(ResourceIds2.comments, blogJournalName);

        dataLoadHelper.setHeader(this, courseName, title);
        dataLoadHelper.setHeader(this, groupTitle, title);
        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
        dataLoadHelper.startLoading(this, CommentList.class);
    }

    /**
     * Handles a search query delivered in a new Intent, showing the matching comments.
     *
     * @param intent The new Intent that was started for the activity.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        String query = intent.getStringExtra("query");

        if (StringUtils.isNotEmpty(query))
        {
            List results = SearchHelper.searchJournalComments(this, query, entries);

            // No match shows a toast and keeps the current rows; a result as large as the full
            // list changes nothing, so only a strict subset is shown. For example, 3 matches out
            // of 10 comments show 3 rows and set itemCount to 3.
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

    /** {@inheritDoc} */
    @Override
    public String getLocalyticsTag()
    {
        return "Journal Entry Comment";
    }

    /** {@inheritDoc} */
    @Override
    public void startDataLoad()
    {
        loadComments(false);
    }

    /**
     * Load the comments.
     *
     * @param fromRefresh True if the comments should be force-loaded from the server, or false if not.
     */
    public void loadComments(boolean fromRefresh)
    {
        RequestSpec spec = LearnRequests.getEntryComments(this, courseBbid, blogJournalId, groupId, false);

        // A refresh clears populated and removes only this request's cached result, so the
        // following requestData does not get the old data back.
        if (fromRefresh)
        {
            populated = false;
            dataLoadHelper.listeners.removeFromCache(spec);
        }

        dataLoadHelper.listeners.requestData(spec);
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings({"NullableProblems"})
    protected void safeOnCreateOptionsMenu2(Menu menu)
    {
        menu.add(0, MENU_ADD_COMMENT, 0, ResourceIds2.add_comment).setIcon(DrawableIds.menu_add_comment);
        MenuHelper.getRefreshMenuItem(this, menu);
        MenuHelper.getSearchMenuItem(this, menu).setTitle(ResourceIds2.search_journals_comments);
    }

    /** {@inheritDoc} */
    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu)
    {
        // Add comment is hidden unless the entry allows commenting, and it stays disabled until
        // data has loaded.
        menu.findItem(MENU_ADD_COMMENT).setVisible(canComment).setEnabled(populated);
        // Search needs a loaded, non-empty full list to search in.
        menu.findItem(ViewIds.menu_search).setEnabled(CollectionUtils.isNotEmpty(entries) && populated);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean safeOnOptionsItemSelected2(MenuItem item)
    {
        int id = item.getItemId();

        if (MENU_ADD_COMMENT == id)
        {
            // Request code 0 must match the check in safeOnActivityResult2; the add screen gets
            // the entry id and the anonymous-comment flag.
            startActivityForResult(
                AddPostActivity.createIntent(this, courseBbid, ResourceIds2.comment,
                    ContentType.JournalComment, groupId, blogJournalId, null, false,
                    canCommentAnon, null, null, null, null),
                0);
        }
        else if (ViewIds.menu_refresh == id)
        {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
            loadComments(true);
            LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", courseBbid);
        }
        else if (ViewIds.menu_search == id)
        {
            SearchHelper.launchSearchIfEmpty(this, entries);
        }

        // Every item, handled or not, is reported as consumed.
        return true;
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
            // menuInfo.position indexes the current adapter, which may hold a search subset, so
            // the card is read from the adapter rather than from entries.
            CommentCard comment = (CommentCard)getListAdapter().getItem(menuInfo.position);

            startActivity(EmbeddedWebViewActivity.createIntent(this, comment.getTitle(),
                comment.getDate().date, null, comment.getText()));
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
            SearchHelper.launchSearchIfEmpty(this, entries);
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK && CollectionUtils.isNotEmpty(entries) && itemCount < entries.size())
        {
            // Leave a filtered search result by showing the full list again
            populateView2(entries);
        }
        else
        {
            // Back with no filter active, and every other key, go to default handling, such as
            // closing the activity.
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    /** {@inheritDoc} */
    @Override
    protected void safeOnActivityResult2(int request, int result, Intent intent)
    {
        // Only request 0 with RESULT_OK counts; a cancelled add leaves the list unchanged.
        if (request == 0 && result == RESULT_OK)
        {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
            // Marks the reload as following a new comment, so populateView2 selects the last row
            // once the data arrives.
            newCommentPending = -1;
            loadComments(true);
        }
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings({"unchecked"})
    public void populateView2(Object data)
    {
        List<CommentCard> comments;
        listView.setDivider(null);

        // A CommentList is a fresh load and replaces entries; a bare List is a search subset and
        // replaces only what is shown.
        if (data instanceof CommentList)
        {
            comments = ((CommentList)data).getItems();
            entries = comments;
        }
        else
        {
            comments = (List<CommentCard>)data;
        }

        if (CollectionUtils.isNullOrEmpty(comments))
        {
            // An empty or null list shows the no-comments sign and sets itemCount to 0, so back
            // does not try to restore anything.
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_comments);
            itemCount = 0;
        }
        else
        {
            setListAdapter(new ViewObjectListAdapter(this, comments, LayoutIds.journals_comments, true));

            if (-1 == newCommentPending)
            {
                listView.setSelection(comments.size() - 1);
                newCommentPending = 0;
                Toast.makeText(this, ResourceIds2.comment_added, Toast.LENGTH_SHORT).show();
            }

            itemCount = comments.size();
        }

        // The hint is shown only to users who may comment, after both empty and filled loads.
        if (canComment)
        {
            MenuHelper.showMessageOnce(this, ResourceIds2.comments_message);
        }
    }
}
