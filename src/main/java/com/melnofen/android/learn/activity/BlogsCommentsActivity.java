/*
 * Shows the comments on one blog or journal entry, identified by extras that safeOnCreate2 reads
 * from the launching intent. startDataLoad and loadComments request the comments through
 * dataLoadHelper. populateView2 stores a CommentList as the full list in comments and fills the
 * ListView. Search queries arrive through onNewIntent and show a filtered subset through the same
 * populateView2; the back key puts the full list back while commentCount is below comments.size().
 * Adding a comment opens AddPostActivity with request code 0, and a successful result forces a
 * reload that scrolls to the last row.
 */
package com.melnofen.android.learn.activity;

import android.app.SearchManager;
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

import com.melnofen.a.d.b.comment.CommentList;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity_helpers.EmbeddedWebViewActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.entry.CreatedItem;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

public class BlogsCommentsActivity extends LearnBaseActivity {

    /**
     * Row layout given to every ViewObjectListAdapter that populateView2 builds.
     */
    private static final int commentListItemLayout = LayoutIds.postit_comments_list_item;

    private String courseBbid = "";
    private String groupId = "";
    private String blogJournalId = "";
    /**
     * Both flags are parsed from string extras. Boolean.parseBoolean yields true only for the text
     * "true" in any letter case, so a missing extra (null) leaves the flag false.
     */
    private boolean canComment;
    private boolean canCommentAnonymously;
    /**
     * Full list from the last CommentList load. Search and the back-key restore read it, and only
     * a CommentList in populateView2 replaces it.
     */
    private List comments;
    // -1 after a comment was added: scroll to it once the list reloads
    private int scrollToNewComment;
    /**
     * Number of rows currently shown. It drops below comments.size() after a search subset is
     * displayed, and onKeyDown uses that to decide whether back restores the full list.
     */
    private int commentCount;
    private ListView listView = null;

    @Override
    public void safeOnCreate2(Bundle savedInstanceState) {
        // The view is kept because populateView2 later changes its divider and selection.
        listView = getListView();
        listView.setBackgroundResource(DrawableIds.blogs_background);
        listView.setSelector(getResources().getDrawable(DrawableIds.list_separator));
        // Registering the list lets a long press open the menu built in safeOnCreateContextMenu.
        registerForContextMenu(listView);

        courseBbid = getIntent().getStringExtra("course_bbid");
        String courseName = getIntent().getStringExtra("course_name");

        groupId = getIntent().getStringExtra("group_id");
        String groupTitle = getIntent().getStringExtra("group_title");

        // Sent to LearnRequests as the entry id; BlogsEntriesActivity puts the tapped entry's bbid
        // under this key.
        blogJournalId = getIntent().getStringExtra("blog_journal_id");
        canComment = Boolean
                .parseBoolean(getIntent().getStringExtra("can_comment"));
        canCommentAnonymously = Boolean
                .parseBoolean(getIntent().getStringExtra("can_comment_anon"));
        String blogJournalName = getIntent().getStringExtra("blog_journal_name");

        // The entry name is the format argument of the comments string resource.
        String title = getString(ResourceIds2.comments, blogJournalName);

        dataLoadHelper.setHeader(this, courseName, title);
        dataLoadHelper.setHeader(this, groupTitle, title);
        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
        // populateView2 treats a CommentList argument as the result of this load.
        dataLoadHelper.startLoading(this, CommentList.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A search query filters the stored comments; an intent without a non-empty query goes to
        // the base class.
        String query = intent.getStringExtra(SearchManager.QUERY);
        if (StringUtils.isNotEmpty(query)) {
            List results = SearchHelper.searchBlogComments(this, query, comments);
            if (CollectionUtils.isNullOrEmpty(results)) {
                Toast.makeText(this, getString(ResourceIds2.item_not_found),
                        Toast.LENGTH_LONG).show();
            } else if (results.size() < comments.size()) {
                // A result is shown only when it is strictly smaller than the full list. For
                // example, 2 hits out of 5 comments display those 2 and set commentCount to 2,
                // while 5 hits out of 5 leave the view unchanged.
                populateView2(results);
            }
        }
        else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void startDataLoad() {
        loadComments(false);
    }

    /**
     * Builds the spec for this course, entry and group. With forceRefresh it clears populated,
     * which disables the add and search items in safeOnPrepareOptionsMenu2, and removes that same
     * spec from the cache before requesting it.
     */
    public void loadComments(boolean forceRefresh) {
        RequestSpec spec = LearnRequests.getEntryComments(this, courseBbid, blogJournalId, groupId, true);
        if (forceRefresh) {
            populated = false;
            dataLoadHelper.listeners.removeFromCache(spec);
        }
        dataLoadHelper.listeners.requestData(spec);
    }

    @Override
    protected void safeOnCreateOptionsMenu2(Menu menu) {

        // Menu.FIRST is the add-comment id that safeOnPrepareOptionsMenu2 and
        // safeOnOptionsItemSelected2 look up.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, ResourceIds2.add_comment)
                .setIcon(DrawableIds.menu_add_comment);

        MenuHelper.getRefreshMenuItem(this, menu);

        MenuHelper.getSearchMenuItem(this, menu)
                .setTitle(ResourceIds2.search_blogs_comments);
    }

    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu) {

        // Add is shown only if the intent granted commenting, and it is enabled only once the list
        // has loaded.
        menu.findItem(Menu.FIRST).setVisible(canComment).setEnabled(populated);

        // Search needs a loaded, non-empty comment list.
        menu.findItem(ViewIds.menu_search).setEnabled(
                CollectionUtils.isNotEmpty(comments) && populated);
    }

    @Override
    protected boolean safeOnOptionsItemSelected2(MenuItem item) {

        if (item.getItemId() == Menu.FIRST) {
            // Request code 0 is what safeOnActivityResult2 checks. The anonymity flag is passed
            // on, and the trailing optional arguments are null.
            startActivityForResult(
                    AddPostActivity.createIntent(this,
                            courseBbid, ResourceIds2.comment, ContentType.BlogComment, groupId,
                            blogJournalId, null, false, canCommentAnonymously, null, null, null, null), 0);
        } else if (item.getItemId() == ViewIds.menu_refresh) {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
            // A forced reload drops the cached response for this spec before requesting it again.
            loadComments(true);
            // Localytics session event handler
            LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", courseBbid);
        } else if (item.getItemId() == ViewIds.menu_search) {
            SearchHelper.launchSearchIfEmpty(this, comments);
        }

        // Returns true for every item, including ids this method does not match.
        return true;
    }

    @Override
    protected void safeOnCreateContextMenu(ContextMenu menu, View v,
                                           ContextMenu.ContextMenuInfo menuInfo) {

        // Id 3 is the only id safeOnContextItemSelected acts on.
        menu.add(Menu.NONE, 3, Menu.NONE, ResourceIds2.view_rich_content);
    }

    @Override
    protected boolean safeOnContextItemSelected(MenuItem item) {
        boolean eventHandled = false;

        if (item.getItemId() == 3) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

            // The position indexes the adapter's current rows, so during a search it points into
            // the filtered subset.
            CreatedItem createdItem = (CreatedItem) getListAdapter().getItem(info.position);

            // Opens the comment's title, date and text in the embedded web view.
            startActivity(EmbeddedWebViewActivity.createIntent(this, createdItem
                            .getTitle(), createdItem.getDate().date, null,
                    createdItem.getText()));

            eventHandled = true;
        }

        return eventHandled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key starts a search. Back, while a subset is shown, restores the full list
        // and consumes the key instead of leaving. Every other key goes to the base class.
        boolean eventHandled = true;

        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            SearchHelper.launchSearchIfEmpty(this, this.comments);
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)
                && CollectionUtils.isNotEmpty(comments)
                && (commentCount < comments.size())) {
            populateView2(this.comments);
        } else {
            eventHandled = super.onKeyDown(keyCode, event);
        }

        return eventHandled;
    }

    @Override
    protected void safeOnActivityResult2(int requestCode, int resultCode,
                                         Intent data) {
        // -1 is the value of Activity.RESULT_OK, so only a successful add from request 0 reloads.
        if ((requestCode == 0) && (resultCode == -1)) {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
            // Set before reloading so that the next non-empty populateView2 scrolls to the end and
            // shows the added toast.
            scrollToNewComment = -1;
            loadComments(true);
        }
    }

    @Override
    public String getLocalyticsTag() {
        return "Blog Entry Comment";
    }

    @Override
    @SuppressWarnings("unchecked")
    public void populateView2(Object result) {

        // The divider and its 10-pixel height are reapplied on every fill.
        listView.setDivider(getResources().getDrawable(DrawableIds.list_separator));
        listView.setDividerHeight(10);

        List resultList;

        // A CommentList is a fresh load and replaces comments. A bare List is a search subset or
        // the restored full list and only changes what is displayed.
        if (result instanceof CommentList) {
            CommentList dot = (CommentList) result;
            resultList = dot.getItems();
            comments = resultList;
        } else {
            resultList = (List) result;
        }

        // An empty load shows the no_comments sign and zeroes commentCount; scrollToNewComment
        // stays -1 until a load has rows.
        if (CollectionUtils.isNullOrEmpty(resultList)) {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_comments);
            this.commentCount = 0;
        } else {
            setListAdapter(new ViewObjectListAdapter(this, resultList,
                    commentListItemLayout, true));
            // The new comment is taken to be the last row, so selection goes to index size - 1
            // (row 4 of 5). The flag is reset so later refreshes do not scroll.
            if (-1 == scrollToNewComment) {
                listView.setSelection(resultList.size() - 1);
                scrollToNewComment = 0;
                Toast.makeText(this, ResourceIds2.comment_added, Toast.LENGTH_SHORT)
                        .show();
            }

            commentCount = resultList.size();
        }

        // The comments_message hint goes through MenuHelper.showMessageOnce, and only for users
        // allowed to comment.
        if (canComment) {
            MenuHelper.showMessageOnce(this, ResourceIds2.comments_message);
        }
    }
}
