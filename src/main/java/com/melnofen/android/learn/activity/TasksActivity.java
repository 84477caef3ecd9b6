/*
 * Lists the tasks of a course or group in high, normal and low priority sections. The course and
 * group ids arrive as intent extras written by createIntent, and loadTasks requests the task list
 * through the base class's load helper. populateView2 takes either a TaskList from the server,
 * which becomes the full list in tasks, or a plain List of search results, and renders it through
 * showTasks. Search narrows the shown list in onNewIntent, Back restores it by comparing taskCount
 * with tasks, and a task changed on the detail screen triggers a forced reload.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.SeparatedListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.LinkViewObject;
import com.melnofen.android.learn.util.LearnConfigLoader;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.tasks.TaskList;
import com.melnofen.util.StringUtils;

import java.util.Iterator;
import java.util.List;

public class TasksActivity extends LearnBaseActivity
{
    private String courseBbid = "";
    private String courseName = "";
    private String groupId = "";
    private String groupTitle = "";
    /**
     * Full, unfiltered list from the last TaskList response. Search and the Back handling compare
     * against it, and it stays null until the first response arrives.
     */
    List tasks;
    /**
     * Size of the list currently shown. When it is below tasks.size(), a search result is on
     * screen. Example: 10 tasks loaded, a search shows 3, so taskCount is 3 and Back repopulates
     * all 10.
     */
    private int taskCount = 0;

    public TasksActivity()
    {
    }

    @Override
    public void safeOnCreate2(Bundle bundle)
    {
        // A missing extra yields null, which replaces the empty-string defaults.
        courseBbid = getIntent().getStringExtra("course_bbid");
        courseName = getIntent().getStringExtra("course_name");
        groupId = getIntent().getStringExtra("group_id");
        groupTitle = getIntent().getStringExtra("group_title");
        // The tasks title, with the tasks string as its default, serves as the fallback for both
        // header calls.
        String defaultTitle = CourseMapActivity.getTitleOrDefault(ResourceIds2.tasks, this);
        dataLoadHelper.setHeader(this, courseName, defaultTitle);
        dataLoadHelper.setHeader(this, groupTitle, defaultTitle);
        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
        dataLoadHelper.startLoading(this, TaskList.class);
    }

    @Override
    public void startDataLoad()
    {
        loadTasks(false);
    }

    /**
     * Requests tasks for the current course and group. With forcereload, populated is cleared and
     * the cached response for this exact spec is evicted first. The learn config is also reloaded,
     * using the is_course extra, which defaults to true.
     */
    public void loadTasks(boolean forcereload)
    {
        RequestSpec spec = LearnRequests.getTasks(this, courseBbid, groupId);
        if (forcereload) {
            populated = false;
            dataLoadHelper.listeners.removeFromCache(spec);
            boolean isCourse = getIntent().getBooleanExtra("is_course", true);
            LearnConfigLoader.loadLearnConfig(this, dataLoadHelper.listeners, isCourse);
        }
        // Eviction and the request use the same spec object, so they target the same cache entry.
        dataLoadHelper.listeners.requestData(spec);
    }

    @Override
    protected void safeOnCreateOptionsMenu2(Menu menu)
    {
        MenuHelper.getRefreshMenuItem(this, menu);
        MenuHelper.getSearchMenuItem(this, menu).setTitle(ResourceIds2.search_tasks);
    }

    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu)
    {
        // Search is enabled only when the loaded task list has items.
        menu.findItem(ViewIds.menu_search).setEnabled(CollectionUtils.isNotEmpty(tasks));
    }

    @Override
    protected boolean safeOnOptionsItemSelected2(MenuItem menuItem)
    {
        int id = menuItem.getItemId();
        // Refresh shows the loading sign first, then forces a reload and logs the refresh with the
        // course id. Every menu item, including unmatched ones, is reported as handled.
        if (ViewIds.menu_refresh == id)
        {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
            loadTasks(true);
            LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", courseBbid);
        } else
        if (ViewIds.menu_search == id)
            SearchHelper.launchSearchIfEmpty(this, tasks);
        return true;
    }

    @Override
    protected void safeOnActivityResult2(int requestcode, int resultcode, Intent intent)
    {
        // The detail screen reports a changed task with RESULT_OK
        if (requestcode == 0 && resultcode == -1)
            loadTasks(true);
    }

    @Override
    public void safeOnListItemClick(ListView listview, View view, int position, long id)
    {
        // Items are the LinkViewObject instances that showTasks puts in the adapter. Their fields
        // become the detail screen's extras.
        Object item = listview.getItemAtPosition(position);
        LinkViewObject linkViewObject = (LinkViewObject)item;
        NavigationEvents.sendOpenedTaskDetail(AnalyticsSession.getInstance(this));
        Intent intent = TasksDetailActivity.createIntent(this, linkViewObject.getBbid(), linkViewObject.getName(), linkViewObject.getDueDate(), linkViewObject.getPriority(), linkViewObject.getStatus(), linkViewObject.getDescription(), courseBbid, courseName, groupTitle);
        // Request code 0 is what safeOnActivityResult2 checks for before reloading.
        startActivityForResult(intent, 0);
    }

    @Override
    public void populateView2(Object object)
    {
        // A List comes from search or Back and is shown without replacing tasks. A TaskList comes
        // from the server and becomes the new full list. Null is ignored.
        if (object instanceof List)
            showTasks((List)object);
        else
        if (object != null)
        {
            tasks = ((TaskList)object).getTasks();
            showTasks(tasks);
        }
    }

    private void showTasks(List taskList)
    {
        // An empty list replaces the content with the no-tasks sign instead of an adapter.
        if (CollectionUtils.isNullOrEmpty(taskList))
        {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_tasks);
        } else
        {
            List high = CollectionUtils.newArrayList();
            List normal = CollectionUtils.newArrayList();
            List low = CollectionUtils.newArrayList();
            // Priorities are matched exactly and case-sensitively against HIGH, NORMAL and LOW.
            for (Iterator iterator = taskList.iterator(); iterator.hasNext();)
            {
                LinkViewObject linkViewObject = (LinkViewObject)iterator.next();
                if ("HIGH".equals(linkViewObject.getPriority()))
                    high.add(linkViewObject);
                else
                if ("NORMAL".equals(linkViewObject.getPriority()))
                    normal.add(linkViewObject);
                else
                if ("LOW".equals(linkViewObject.getPriority()))
                    low.add(linkViewObject);
            }

            // tempList holds the tasks in section order (high, then normal, then low) as the
            // adapter's combined items. Each non-empty bucket is also added as a titled section.
            // Example: 2 high, 0 normal and 1 low give a 3-item list with two sections.
            List tempList = CollectionUtils.newArrayList();
            tempList.addAll(high);
            tempList.addAll(normal);
            tempList.addAll(low);
            int i = LayoutIds.task_list_item;
            SeparatedListAdapter separatedListAdapter = new SeparatedListAdapter(this, i, tempList, LayoutIds.header_layout);
            if (high.size() > 0)
                separatedListAdapter.addSection(getString(ResourceIds2.high), new ArrayAdapter(this, i, high));
            if (normal.size() > 0)
                separatedListAdapter.addSection(getString(ResourceIds2.normal), new ArrayAdapter(this, i, normal));
            if (low.size() > 0)
                separatedListAdapter.addSection(getString(ResourceIds2.low), new ArrayAdapter(this, i, low));
            setListAdapter(separatedListAdapter);
            getListView().setTextFilterEnabled(true);
        }
        // onKeyDown compares this count with tasks to tell whether a search result is showing.
        taskCount = taskList.size();
    }

    public static Intent createIntent(Context context, boolean course, String courseBbid, String courseName, String groupId, String groupTitle, boolean groupTasks)
    {
        // The opened event is sent only when groupTasks is true. An empty group id sends the plain
        // tasks event and a non-empty one the group tasks event. The Intent is built the same way
        // in every case.
        if (groupTasks)
            if (StringUtils.isEmpty(groupId))
                NavigationEvents.sendOpenedTasks(AnalyticsSession.getInstance(context));
            else
                NavigationEvents.sendOpenedGroupTasks(AnalyticsSession.getInstance(context));
        Intent intent = new Intent(context, TasksActivity.class);
        // These keys must match those read in safeOnCreate2 and, for is_course, in loadTasks.
        intent.putExtra("is_course", course);
        intent.putExtra("course_bbid", courseBbid);
        intent.putExtra("course_name", courseName);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_title", groupTitle);
        return intent;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        boolean handled = false;
        // The hardware search key opens search over the loaded tasks and is consumed here rather
        // than passed to the base class.
        if (i == KeyEvent.KEYCODE_SEARCH)
        {
            handled = true;
            SearchHelper.launchSearchIfEmpty(this, tasks);
        } else
        if (i == KeyEvent.KEYCODE_BACK && CollectionUtils.isNotEmpty(tasks) && taskCount < tasks.size())
        {
            // Back from filtered search results restores the full list
            handled = true;
            populateView2(tasks);
        } else
        {
            // Other keys, including Back while the full list is already shown, go to the base
            // class.
            handled = super.onKeyDown(i, keyevent);
        }
        return handled;
    }

    @Override
    public boolean onSearchRequested()
    {
        // Starts the platform search UI with no initial query, no app data and global search off.
        startSearch(null, false, null, false);
        LocalyticsUtil.logEvent(this, "tasks.searchTasks -- Search for a task", getIntent().getStringExtra("course_bbid"));
        return true;
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Search results arrive as a new intent, and the helper filters the full tasks list with
        // it. An empty result only shows a toast and keeps the current view. Otherwise a result no
        // larger than tasks is shown, which lowers taskCount when it is smaller.
        List searchResults = SearchHelper.searchTasks(this, intent, tasks);
        if (CollectionUtils.isNullOrEmpty(searchResults))
        {
            Toast toast = Toast.makeText(this, getString(ResourceIds2.item_not_found), Toast.LENGTH_LONG);
            toast.show();
        } else
        if (searchResults.size() <= tasks.size())
            populateView2(searchResults);
    }

    @Override
    public String getLocalyticsTag()
    {
        return "Tasks";
    }
}
