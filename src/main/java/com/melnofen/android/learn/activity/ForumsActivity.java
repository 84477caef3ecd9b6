/*
 * Shows the forums of a course or group as a list, lets the user filter it by search, and opens a
 * forum's threads when a row is tapped. Creation reads the course and group extras and starts
 * loading. startDataLoad or a refresh then sends the forums request. populateView2 receives either
 * the full ForumList from the loader or a plain List from search or Back. The full list is kept in
 * forums and the number of rows shown in forumCount; comparing the two lets Back restore the full
 * list after a search before it leaves the screen.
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
import android.widget.ListAdapter;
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
import com.melnofen.android.learn.uiwrapper.DescriptionItem;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.forums.Forum;
import com.melnofen.forums.ForumList;
import com.melnofen.util.StringUtils;

import java.util.List;

public class ForumsActivity extends LearnBaseActivity
{

  private static final int listItemLayout = com.melnofen.android.resources.LayoutIds.discussion_list_item;
  /**
   * Full, unfiltered forum list from the last ForumList response. It stays null until the first
   * load completes, and until then search stays disabled.
   */
  private List forums;
  // number of forums currently shown; smaller than forums.size() while a search result is displayed
  private int forumCount;

  /**
   * Course and group identifiers passed on to the forums request and to the threads screen.
   * safeOnCreate2 replaces these empty defaults with whatever the extras hold, which is null for a
   * missing extra.
   */
  private String courseBbid = "";
  private String courseName = "";
  private String groupId = "";
  private String groupTitle = "";

  @Override
  public void safeOnCreate2(Bundle savedInstanceState)
  {
    Intent intent = getIntent();
    this.courseBbid = intent.getStringExtra("course_bbid");
    this.courseName = intent.getStringExtra("course_name");
    this.groupTitle = intent.getStringExtra("group_title");
    this.groupId = intent.getStringExtra("group_id");
    String title = CourseMapActivity.getTitleOrDefault(com.melnofen.android.resources.ResourceIds2.forums, this);
    // Registers the list so that a long press on a row opens the menu built in
    // safeOnCreateContextMenu.
    registerForContextMenu(getListView());
    this.dataLoadHelper.setHeader(this, this.courseName, title);
    this.dataLoadHelper.setHeader(this, this.groupTitle, title);
    this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.white, com.melnofen.android.resources.ResourceIds2.loading);
    // Loading starts last, after the header and loading sign are in place. ForumList is the
    // response type that populateView2 treats as a full reload.
    this.dataLoadHelper.startLoading(this, ForumList.class);
  }

  /**
   * Handles intents delivered to the running activity. A non-empty query filters the forums in
   * place; an intent without a query goes to the base class.
   */
  @Override
  protected void onNewIntent(Intent intent)
  {
    String query = intent.getStringExtra("query");
    if (StringUtils.isNotEmpty(query))
    {
      // Searches always run against the full list, not the rows currently shown, so a second
      // search does not narrow the first. A null or empty result shows a not-found toast and keeps
      // the current rows.
      List results = SearchHelper.searchForums(this, query, this.forums);
      // If the results are the same size as the full list,
      // nothing was filtered out and the view is left as it is.
      if (CollectionUtils.isNullOrEmpty(results))
        Toast.makeText(this, getString(com.melnofen.android.resources.ResourceIds2.item_not_found), Toast.LENGTH_LONG).show();
      else if (results.size() < this.forums.size())
        populateView2(results);
    }
    else
    {
      super.onNewIntent(intent);
    }
  }

  @Override
  public void startDataLoad()
  {
    // The first load passes false, so nothing is cleared. Only the refresh menu item passes true.
    loadData(false);
  }

  /**
   * With refresh true, this clears the populated flag, which also disables search until new data
   * arrives. It then clears the listeners' forum data before sending the same request the first
   * load uses.
   */
  private void loadData(boolean refresh)
  {
    if (refresh)
    {
      this.populated = false;
      this.dataLoadHelper.listeners.clearForumData();
    }
    RequestSpec spec = LearnRequests.getForums(this, this.courseBbid, this.groupId);
    this.dataLoadHelper.listeners.requestData(spec);
  }

  @Override
  public void safeOnListItemClick(ListView listView, View view, int listItemPosition, long id)
  {
    // The item is taken from the adapter currently shown, so after a search the position still
    // matches the filtered row.
    Forum forum = (Forum)listView.getAdapter().getItem(listItemPosition);
    Intent intent = ThreadsActivity.createIntent(this.courseBbid, this.courseName, this.groupId, this.groupTitle, forum.getBbid(), forum.getName(), this);
    startActivity(intent);
  }

  @Override
  protected void safeOnCreateOptionsMenu2(Menu menu)
  {
    MenuHelper.getRefreshMenuItem(this, menu);
    MenuItem menuItem = MenuHelper.getSearchMenuItem(this, menu);
    menuItem.setTitle(com.melnofen.android.resources.ResourceIds2.search_forums);
  }

  @Override
  protected void safeOnPrepareOptionsMenu2(Menu menu)
  {
    MenuItem searchItem = menu.findItem(com.melnofen.android.resources.ViewIds.menu_search);
    boolean enabled;
    // Search is enabled only when forums is non-empty and the screen is populated. A missing list,
    // an empty list or a load in progress therefore cannot be searched.
    if (CollectionUtils.isNotEmpty(this.forums))
      enabled = this.populated;
    else
      enabled = false;
    searchItem.setEnabled(enabled);
  }

  @Override
  protected boolean safeOnOptionsItemSelected2(MenuItem menuItem)
  {
    int itemId = menuItem.getItemId();
    if (com.melnofen.android.resources.ViewIds.menu_refresh == itemId)
    {
      this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.white, com.melnofen.android.resources.ResourceIds2.loading);
      // A refresh shows the loading sign first, reloads with refresh set, and logs the event with
      // the course id.
      loadData(true);
      LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", this.courseBbid);
    }
    else if (com.melnofen.android.resources.ViewIds.menu_search == itemId)
    {
      // Uses the same helper, with the full list, as the hardware search key in onKeyDown.
      SearchHelper.launchSearchIfEmpty(this, this.forums);
    }
    return true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled;
    if (keyCode == KeyEvent.KEYCODE_SEARCH)
    {
      SearchHelper.launchSearchIfEmpty(this, this.forums);
      handled = true;
    }
    else if ((keyCode == KeyEvent.KEYCODE_BACK) && (CollectionUtils.isNotEmpty(this.forums)) && (this.forumCount < this.forums.size()))
    {
      populateView2(this.forums);
      handled = true;
    }
    else
    {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  @Override
  protected void safeOnCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo)
  {
    // The single context item uses id 1, the id safeOnContextItemSelected checks for.
    contextMenu.add(0, 1, 0, com.melnofen.android.resources.ResourceIds2.view_rich_content);
  }

  @Override
  protected boolean safeOnContextItemSelected(MenuItem menuItem)
  {
    boolean handled;
    if (menuItem.getItemId() == 1)
    {
      AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
      ListAdapter listAdapter = getListAdapter();
      // The long-pressed row is looked up by position in the current adapter. The cast requires
      // the rows to be DescriptionItem objects, whose title and description go to the embedded web
      // view.
      DescriptionItem descriptionItem = (DescriptionItem)listAdapter.getItem(menuInfo.position);
      Intent intent = EmbeddedWebViewActivity.createIntent(this, descriptionItem.getTitle(), null, null, descriptionItem.getDescription());
      startActivity(intent);
      handled = true;
    }
    else {
      handled = false;
    }
    return handled;
  }

  @Override
  public void populateView2(Object data)
  {
    List items;
    // Only a ForumList replaces the stored full list. A plain List from search or Back leaves
    // forums untouched, so it can be restored later.
    if ((data instanceof ForumList))
    {
      items = ((ForumList)data).getItems();
      this.forums = items;
    } else {
      items = (List) data;
    }
    if (CollectionUtils.isNullOrEmpty(items))
    {
      this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.white, com.melnofen.android.resources.ResourceIds2.no_forums);
      // forumCount tracks what is displayed: 0 when the no-forums sign is shown, otherwise the
      // number of rows given to the adapter.
      this.forumCount = 0;
    }
    else
    {
      setListAdapter(new ViewObjectListAdapter(this, items, listItemLayout, true));
      this.forumCount = items.size();
    }
  }

  static Intent newIntent(Context context, String courseBbid, String courseName, String groupId, String groupTitle)
  {
    // The opened-discussions event is sent on every call, even if the returned intent is never
    // started.
    NavigationEvents.sendOpenedDiscussions(AnalyticsSession.getInstance(context));
    Intent intent = new Intent(context, ForumsActivity.class);
    intent.putExtra("course_bbid", courseBbid);
    intent.putExtra("course_name", courseName);
    intent.putExtra("group_id", groupId);
    intent.putExtra("group_title", groupTitle);
    return intent;
  }

  @Override
  public String getLocalyticsTag()
  {
    return "Discussions";
  }
}
