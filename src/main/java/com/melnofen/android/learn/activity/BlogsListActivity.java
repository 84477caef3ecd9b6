/*
 * Lists the blogs of a course or group and opens the chosen blog's entries. safeOnCreate2 takes
 * course and group values from the intent and starts a BlogList load. populateView2 stores a
 * BlogList in blogs and shows it; search results from onNewIntent and the back-key restore show a
 * subset or the full list without replacing blogs. Tapping a row passes the blog's id and name,
 * with this screen's course and group values, to BlogsEntriesActivity.createIntent. Refresh clears
 * the cached blog data and loads again.
 */
package com.melnofen.android.learn.activity;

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

import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.a.d.blogs.BlogEntry;
import com.melnofen.a.d.blogs.BlogList;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity_helpers.EmbeddedWebViewActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.entry.ModifiedItem;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

public class BlogsListActivity extends LearnBaseActivity {

    /**
     * Each instance holds its own values, set in safeOnCreate2.
     * Tapping a blog passes them on.
     */
    private String courseBbid = "";
    private String courseName = "";
    private String groupId = "";
    private String groupTitle = "";
    /**
     * Kept so that safeOnListItemClick and populateView2 can reach the list and its adapter.
     */
    private ListView listView = null;

    /**
     * Row layout for each ViewObjectListAdapter that populateView2 builds.
     */
    private static final int blogListItemLayout = LayoutIds.blogs_list_item;

    /**
     * Full list from the last BlogList; search and the back-key restore read it.
     */
    private List blogs;
    /**
     * Rows shown; it falls below blogs.size() while a search subset is displayed.
     */
    private int blogCount;

    @Override
    public void safeOnCreate2(Bundle savedInstanceState) {

        listView = getListView();
        listView.setBackgroundResource(DrawableIds.blogs_background);
        listView.setSelector(getResources().getDrawable(DrawableIds.list_separator));
        // The divider is set here and set again on every populateView2.
        listView.setDivider(getResources().getDrawable(DrawableIds.list_separator));
        listView.setDividerHeight(10);

        // Registering lets a long press open the menu from safeOnCreateContextMenu.
        registerForContextMenu(listView);

        Intent intent = getIntent();
        courseBbid = intent.getStringExtra("course_bbid");
        courseName = intent.getStringExtra("course_name");
        // createIntent puts only the course extras, so for its intents getStringExtra returns null
        // for group_id and group_title.
        groupId = intent.getStringExtra("group_id");
        groupTitle = intent.getStringExtra("group_title");

        String title = CourseMapActivity.getTitleOrDefault(ResourceIds2.blogs, this);

        dataLoadHelper.setHeader(this, courseName, title);
        dataLoadHelper.setHeader(this, groupTitle, title);
        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
        // populateView2 treats a BlogList argument as the loaded data.
        dataLoadHelper.startLoading(this, BlogList.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A non-empty query filters blogs; an intent without one goes to the base class.
        String query = intent.getStringExtra(SearchManager.QUERY);
        if (StringUtils.isNotEmpty(query)) {
            List results = SearchHelper.searchBlogs(this, query, blogs);
            if (CollectionUtils.isNullOrEmpty(results)) {
                Toast.makeText(this, getString(ResourceIds2.item_not_found),
                        Toast.LENGTH_LONG).show();
            } else if (results.size() < blogs.size()) {
                // Shown only when strictly fewer blogs match than exist. For example, 3 of 3
                // matches leave the view as it is.
                populateView2(results);
            }
        }
        else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void startDataLoad() {
        loadBlogs(false);
    }

    /**
     * A forced load clears populated, which disables search until the next fill, and clears the
     * cached blog data before the request.
     */
    private void loadBlogs(boolean forceRefresh) {
        if (forceRefresh) {
            populated = false;
            dataLoadHelper.listeners.clearBlogData();
        }
        RequestSpec spec = LearnRequests.getBlogs(this, courseBbid, groupId);
        dataLoadHelper.listeners.requestData(spec);
    }

    @Override
    public void safeOnListItemClick(ListView view, View v,
                                    int position, long id) {
        // The position indexes the adapter's current rows, so a tap during a search opens the
        // filtered blog.
        final BlogEntry blog = (BlogEntry) listView.getAdapter().getItem(
                position);
        // The blog id and name become blog_id and blog_name, which
        // BlogsEntriesActivity.safeOnCreate2 reads.
        startActivity(BlogsEntriesActivity.createIntent(this, courseBbid, courseName, groupId, groupTitle, blog.getId(), blog.getName()));

    }

    @Override
    protected void safeOnCreateOptionsMenu2(Menu menu) {

        MenuHelper.getSearchMenuItem(this, menu)
                .setTitle(ResourceIds2.search_blogs);
        MenuHelper.getRefreshMenuItem(this, menu);

    }

    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu) {

        // Search needs a loaded, non-empty blog list.
        menu.findItem(ViewIds.menu_search).setEnabled(
                CollectionUtils.isNotEmpty(blogs) && populated);
    }

    @Override
    protected boolean safeOnOptionsItemSelected2(MenuItem item) {

        if (item.getItemId() == ViewIds.menu_search) {
            SearchHelper.launchSearchIfEmpty(this, blogs);
        } else if (item.getItemId() == ViewIds.menu_refresh) {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
            // A forced reload drops the cached blog data first.
            loadBlogs(true);
            // Localytics session event handler
            LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", courseBbid);
        }

        // Returns true for every item, matched or not.
        return true;
    }

    @Override
    public String getLocalyticsTag() {
        return "Blogs";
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

            // Rows are cast to ModifiedItem, and its title, date and content go to the embedded
            // web view.
            ModifiedItem listItem = (ModifiedItem) getListAdapter().getItem(info.position);

            startActivity(EmbeddedWebViewActivity.createIntent(this, listItem
                    .getTitle(), listItem.getDate().date, null, listItem
                    .getContent()));

            eventHandled = true;
        }

        return eventHandled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key starts a search. Back, while a subset is shown, restores blogs and keeps
        // the screen open. Every other key goes to the base class.
        boolean eventHandled = true;

        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            SearchHelper.launchSearchIfEmpty(this, blogs);
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)
                && CollectionUtils.isNotEmpty(blogs)
                && (blogCount < blogs.size())) {
            populateView2(blogs);
        } else {
            eventHandled = super.onKeyDown(keyCode, event);
        }

        return eventHandled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void populateView2(Object result) {

        listView.setDivider(getResources().getDrawable(DrawableIds.list_separator));
        listView.setDividerHeight(10);

        List resultList;

        // A BlogList replaces blogs; a bare List only changes what is displayed.
        if (result instanceof BlogList) {
            BlogList dot = (BlogList) result;
            resultList = dot.getItems();
            blogs = resultList;
        } else {
            resultList = (List) result;
        }

        // An empty result shows the no_blogs sign and zeroes blogCount.
        if (CollectionUtils.isNullOrEmpty(resultList)) {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_blogs);
            blogCount = 0;
        } else {
            setListAdapter(new ViewObjectListAdapter(this, resultList, blogListItemLayout, true));
            // Text filtering is switched on after every non-empty fill.
            getListView().setTextFilterEnabled(true);

            blogCount = resultList.size();
        }
    }

    /**
     * Logs the opened-blogs event and sets only course_bbid and course_name, leaving the group
     * extras absent.
     */
    public static Intent createIntent(Context context,
                                      String courseBbid, String courseName) {

        NavigationEvents.sendOpenedBlogs(AnalyticsSession.getInstance(context));
        Intent intent = new Intent(context, BlogsListActivity.class);
        intent.putExtra("course_bbid", courseBbid);
        intent.putExtra("course_name", courseName);
        return intent;
    }
}
