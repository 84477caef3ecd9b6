/*
 * Shows a course's announcements as a sorted list and lets the user act on them. Loading goes
 * through dataLoadHelper, and populateView2 receives either a loaded AnnouncementList, which
 * replaces the full list, or a plain List, which is only displayed. Search results arrive through
 * onNewIntent and narrow the displayed list; comparing announcementCount with the full list's size
 * tells onKeyDown whether Back should restore the full list. Tapping an item opens a screen picked
 * by its type code, and a long press opens its body as rich content. Adding an announcement
 * returns through safeOnActivityResult2, which forces a reload and a confirmation toast.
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
import android.widget.ListView;
import android.widget.Toast;

import com.melnofen.android.core.activity_helpers.EmbeddedWebViewActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.AnnouncementViewObject;
import com.melnofen.android.learn.util.LearnConfigLoader;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.a.d.announcements.AnnouncementList;
import com.melnofen.util.StringUtils;

import java.util.Collections;
import java.util.List;

public class AnnouncementsActivity extends LearnBaseActivity
{
    /**
     * Assigned in the static initializer at the bottom of the class and passed to every adapter
     * built in showAnnouncements.
     */
    private static final int listItemLayout;
    /**
     * Full list from the last loaded AnnouncementList; search results change only the adapter,
     * never this field.
     */
    private List announcements;
    // Number of announcements currently shown; smaller than the full list while search results are displayed.
    private int announcementCount = 0;
    private String courseBbid;
    private boolean isCourse;
    private String courseName;
    /**
     * Copied from AnnouncementList.isCanCreate; it controls whether the add menu item is visible
     * and whether the one-time message is shown.
     */
    private boolean showMessage;
    private ListView listView = null;
    /**
     * Set to -1 after a successful add so that the next non-empty showAnnouncements shows the
     * "added" toast once and resets it to 0.
     */
    private int newAnnouncementIndex;

    @Override
    public void safeOnCreate2(Bundle savedInstanceState)
    {
        // Reads the is_course, course_bbid and course_name extras written by createIntent;
        // is_course defaults to true when absent.
        listView = getListView();
        listView.setBackgroundResource(DrawableIds.announcements_background);
        listView.setSelector(getResources().getDrawable(DrawableIds.list_separator));
        registerForContextMenu(listView);
        isCourse = getIntent().getBooleanExtra("is_course", true);
        courseBbid = getIntent().getStringExtra("course_bbid");
        courseName = getIntent().getStringExtra("course_name");
        String title = CourseMapActivity.getTitleOrDefault(ResourceIds2.announcements, this);
        dataLoadHelper.setHeader(this, courseName, title);
        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
        dataLoadHelper.startLoading(this, AnnouncementList.class);
    }

    @Override
    public void startDataLoad()
    {
        // Opening from a notification forces a reload that skips the cached response.
        boolean fromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        loadAnnouncements(fromNotification);
    }

    /**
     * With load true, populated is cleared and the cached response for this course's spec is
     * dropped, and the learn config is requested before the announcements. With false, the same
     * request is made and may be answered from the cache.
     */
    public void loadAnnouncements(boolean load)
    {
        RequestSpec announcementSpec = LearnRequests.getAnnouncementsDefault(this, courseBbid);
        if(load)
        {
            populated = false;
            dataLoadHelper.listeners.removeFromCache(announcementSpec);
            LearnConfigLoader.loadLearnConfig(this, dataLoadHelper.listeners, isCourse);
        }
        dataLoadHelper.listeners.requestData(announcementSpec);
    }

    @Override
    public void safeOnListItemClick(ListView listView, View view, int position, long id)
    {
        // The adapter holds the list currently shown, which may be search results, so position
        // indexes that list. Types 10 to 14 also use getLinkTarget as the id of a specific blog,
        // journal, forum, group or content item. Type 3 opens this same screen for the course, and
        // any other code leaves intent null, so the tap does nothing.
        AnnouncementViewObject announcement = (AnnouncementViewObject)listView.getAdapter().getItem(position);
        Intent intent = null;
        switch(announcement.getType())
        {
            case 1:
                intent = RosterActivity.newRosterIntent(this, courseBbid, courseName);
                break;

            case 2:
                intent = GroupListActivity.newIntent(this, isCourse, courseBbid, courseName);
                break;

            case 4:
                intent = JournalsListActivity.createIntent(this, courseBbid, courseName);
                break;

            case 6:
                intent = BlogsListActivity.createIntent(this, courseBbid, courseName);
                break;

            case 5:
                intent = TasksActivity.createIntent(this, isCourse, courseBbid, courseName, null, null, true);
                break;

            case 7:
                intent = ForumsActivity.newIntent(this, courseBbid, courseName, null, null);
                break;

            case 8:
                intent = GradesActivity.newIntent(this, isCourse, courseBbid, courseName, true);
                break;

            case 12:
                String forumId = announcement.getLinkTarget();
                intent = ThreadsActivity.createIntent(courseBbid, courseName, null, null, forumId, null, this);
                break;

            case 11:
                String journalId = announcement.getLinkTarget();
                intent = JournalsEntriesActivity.createIntent(this, courseBbid, courseName, journalId, null, null, null);
                break;

            case 10:
                String blogId = announcement.getLinkTarget();
                intent = BlogsEntriesActivity.createIntent(this, courseBbid, courseName, null, null, blogId, null);
                break;

            case 3:
                intent = createIntent(this, isCourse, courseBbid, courseName, true);
                break;

            case 13:
                String groupId = announcement.getLinkTarget();
                intent = GroupTabActivity.newIntent(this, isCourse, courseBbid, courseName, groupId, null);
                break;

            case 14:
                intent = ContentDetailActivity.createIntent(this, courseBbid, announcement.getLinkTarget(), null, null, courseName, true);
                break;

            default:
                break;
        }
        if(intent != null)
            startActivity(intent);
    }

    @Override
    protected void safeOnCreateOptionsMenu2(Menu menu)
    {
        // Item id 2 is the add action; the refresh and search items come from MenuHelper.
        menu.add(0, 2, 0, ResourceIds2.add_announcement).setIcon(DrawableIds.menu_add_announcement);
        MenuHelper.getRefreshMenuItem(this, menu);
        MenuItem menuItem = MenuHelper.getSearchMenuItem(this, menu);
        menuItem.setTitle(ResourceIds2.search_announcements);
    }

    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu)
    {
        // Add is visible only when the user may create announcements and enabled only after data
        // is populated; search needs a non-empty list as well.
        menu.findItem(2).setVisible(showMessage).setEnabled(populated);
        menu.findItem(ViewIds.menu_search).setEnabled(CollectionUtils.isNotEmpty(announcements) && populated);
    }

    @Override
    protected boolean safeOnOptionsItemSelected2(MenuItem item)
    {
        // Request code 0 is the one safeOnActivityResult2 checks to detect a completed add. Every
        // item returns true, so this method consumes all of them.
        if(item.getItemId() == 2)
        {
            Intent intent = AddPostActivity.createIntent(this, courseBbid, ResourceIds2.announcement, ContentType.Announcement, null, null, null, false, false, null, null, null, null);
            startActivityForResult(intent, 0);
        } else
        if(item.getItemId() == ViewIds.menu_refresh)
        {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
            loadAnnouncements(true);
            LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", courseBbid);
        } else
        if(item.getItemId() == ViewIds.menu_search)
            SearchHelper.launchSearchIfEmpty(this, announcements);
        return true;
    }

    @Override
    protected void safeOnCreateContextMenu(ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo)
    {
        // One context action, id 1, checked in safeOnContextItemSelected.
        menu.add(0, 1, 0, ResourceIds2.view_rich_content);
    }

    @Override
    protected boolean safeOnContextItemSelected(MenuItem item)
    {
        if(item.getItemId() == 1)
        {
            // The long-pressed position indexes the adapter's current list. Its title, date string
            // and body are handed to the embedded web view.
            android.widget.AdapterView.AdapterContextMenuInfo info = (android.widget.AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
            int selectedItemPos = info.position;
            AnnouncementViewObject announcementSelected = (AnnouncementViewObject)getListAdapter().getItem(selectedItemPos);
            String title = announcementSelected.getTitle();
            String content = announcementSelected.getBody();
            String date = announcementSelected.getDate().date;
            Intent intent = EmbeddedWebViewActivity.createIntent(this, title, date, null, content);
            startActivity(intent);
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    protected void safeOnActivityResult2(int requestCode, int resultCode, Intent data)
    {
        // A resultCode of -1 equals Activity.RESULT_OK, and 0 is the request code of the add
        // action.
        if(requestCode == 0 && resultCode == -1)
        {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
            newAnnouncementIndex = -1;
            loadAnnouncements(true);
        }
    }

    private void showAnnouncements(List announcements1)
    {
        if(CollectionUtils.isNullOrEmpty(announcements1))
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_announcements);
        else
        {
            // Sorts in place by the items' natural ordering, so the items must be Comparable.
            Collections.sort(announcements1);
            ViewObjectListAdapter adapter1 = new ViewObjectListAdapter(this, announcements1, listItemLayout, true);
            setListAdapter(adapter1);
            getListView().setTextFilterEnabled(true);
            if(-1 == newAnnouncementIndex)
            {
                newAnnouncementIndex = 0;
                Toast.makeText(this, ResourceIds2.announcement_added, Toast.LENGTH_SHORT).show();
            }
        }
        // Kept so that onKeyDown can tell a subset from the full list: with 10 announcements and a
        // search showing 3, the count is 3 and Back restores all 10.
        announcementCount = announcements1.size();
    }

    public static Intent createIntent(Context context, boolean isCourse1, String courseBbid1, String courseName1, boolean trackOpen)
    {
        // Both shorter overloads delegate to the full version with no announcement id and
        // isFromNotification set to false.
        return createIntent(context, isCourse1, courseBbid1, courseName1, trackOpen, null, false);
    }

    public static Intent createIntent(Context context, boolean isCourse1, String courseBbid1, String courseName1, boolean trackOpen, String announcementId)
    {
        return createIntent(context, isCourse1, courseBbid1, courseName1, trackOpen, announcementId, false);
    }

    public static Intent createIntent(Context context, boolean isCourse1, String courseBbid1, String courseName1, boolean trackOpen, String announcementId, boolean isFromNotification)
    {
        // The analytics event is sent when the intent is built, not when the screen opens.
        if(trackOpen)
            NavigationEvents.sendOpenedAnnouncements(AnalyticsSession.getInstance(context));
        Intent intent = new Intent(context, com.melnofen.android.learn.activity.AnnouncementsActivity.class);
        intent.putExtra("is_course", isCourse1);
        intent.putExtra("course_bbid", courseBbid1);
        intent.putExtra("course_name", courseName1);
        // announcement_id selects a list row in populateView2, and is_from_notification forces a
        // fresh load in startDataLoad.
        intent.putExtra("announcement_id", announcementId);
        intent.putExtra("is_from_notification", isFromNotification);
        return intent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean bFlag = true;
        // The search key is consumed whenever the list is not empty.
        if(keyCode == KeyEvent.KEYCODE_SEARCH && CollectionUtils.isNotEmpty(announcements))
        {
            if(!CollectionUtils.isNullOrEmpty(announcements))
                onSearchRequested();
            return bFlag;
        }
        // Back restores the full list while search results are shown.
        if(keyCode == KeyEvent.KEYCODE_BACK && CollectionUtils.isNotEmpty(announcements) && announcementCount < announcements.size())
        {
            // Showing the full list consumes Back instead of closing the screen.
            populateView2(announcements);
        } else
        {
            bFlag = super.onKeyDown(keyCode, event);
        }
        return bFlag;
    }

    @Override
    public boolean onSearchRequested()
    {
        // Opens the platform search UI with no initial query, no extra app data and a search that
        // is not global.
        startSearch(null, false, null, false);
        LocalyticsUtil.logEventWithAttributes(this, "announcement.search -- Search announcements", courseBbid, null);
        return true;
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A search arrives as a new intent and is matched against the full list. An empty result
        // keeps the current view and shows a long toast.
        List list = SearchHelper.searchAnnouncements(this, intent, announcements);
        if(CollectionUtils.isNullOrEmpty(list))
            Toast.makeText(this, getString(ResourceIds2.item_not_found), Toast.LENGTH_LONG).show();
        else
        if(list.size() <= announcements.size())
            populateView2(list);
    }

    @Override
    public void populateView2(Object o)
    {
        // The divider is reset on every call, including for search results.
        listView.setDivider(getResources().getDrawable(DrawableIds.list_separator));
        listView.setDividerHeight(10);
        if(o instanceof List)
            showAnnouncements((List)o);
        else
        if(o != null)
        {
            // A non-List, non-null value is assumed to be an AnnouncementList; it replaces the
            // full list and the create permission.
            AnnouncementList announcementList = (AnnouncementList)o;
            showMessage = announcementList.isCanCreate();
            announcements = announcementList.getItems();
            showAnnouncements(announcements);
            String id = getIntent().getStringExtra("announcement_id");
            if(StringUtils.isNotEmpty(id))
                setSelection(announcementList.indexOfId(id));
        }
        // Checked after either branch, so the message may be requested again for search results;
        // showMessageOnce governs repeats.
        if(showMessage)
            MenuHelper.showMessageOnce(this, ResourceIds2.announcements_message);
    }

    @Override
    public String getLocalyticsTag()
    {
        return "Announcements";
    }

    static 
    {
        listItemLayout = LayoutIds.announcement_list_item;
    }
}
