/*
 * Lists a group's tools and opens the screen matching each tool's type. Identifiers from the
 * intent are stored at creation and used for the tools request. On a tap they are forwarded to the
 * journal, blog, forum or thread, or task screens, or the tool's page opens in a web view.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.activity.GenericWebViewActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.CourseMapItem;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.tools.ToolList;
import com.melnofen.util.StringUtils;

import java.util.Vector;

public class GroupToolsActivity extends LearnBaseActivity
{
  private String courseBbid = "";
  private String groupId = "";
  private String groupTitle = "";
  private String courseName = "";

  @Override
  public void safeOnCreate2(Bundle savedInstanceState)
  {
    Intent intent = getIntent();
    this.courseBbid = intent.getStringExtra("course_bbid");
    this.groupId = intent.getStringExtra("group_id");
    this.groupTitle = intent.getStringExtra("group_title");
    this.courseName = intent.getStringExtra("course_name");
    String subtitle = getString(com.melnofen.android.resources.ResourceIds2.group_tools);
    this.dataLoadHelper.setHeader(this, this.groupTitle, subtitle);
    this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.white, com.melnofen.android.resources.ResourceIds2.loading);
    this.dataLoadHelper.startLoading(this, ToolList.class);
  }

  @Override
  public void startDataLoad()
  {
    RequestSpec spec = LearnRequests.getTools(this, this.courseBbid, this.groupId);
    this.dataLoadHelper.listeners.requestData(spec);
  }

  @Override
  public void safeOnListItemClick(ListView listView, View view, int position, long id)
  {
    CourseMapItem courseMapItem = (CourseMapItem)listView.getAdapter().getItem(position);
    String itemId = courseMapItem.getBlogId();
    Intent intent;
    // Type 1 opens journal entries, 3 blog entries, 4 forums or a forum's threads, and 2 tasks.
    // Any other type opens the tool's URI in a web view.
    switch (courseMapItem.getType())
    {
    case 1:
      if (StringUtils.isEmpty(itemId))
        buildWebViewIntent(courseMapItem, this);
      intent = JournalsEntriesActivity.createIntent(this, this.courseBbid, this.courseName, itemId, this.groupId, this.groupTitle, null);
      break;
    case 3:
      if (StringUtils.isEmpty(itemId))
        buildWebViewIntent(courseMapItem, this);
      intent = BlogsEntriesActivity.createIntent(this, this.courseBbid, this.courseName, this.groupId, this.groupTitle, itemId, null);
      break;
    case 4:
      // A tool without a forum id opens the whole forum list. A tool with one goes straight to
      // that forum's threads, with null passed for the forum name.
      if (courseMapItem.getForumId() == null)
        intent = ForumsActivity.newIntent(this, this.courseBbid, this.courseName, this.groupId, this.groupTitle);
      else
        intent = ThreadsActivity.createIntent(this.courseBbid, this.courseName, this.groupId, this.groupTitle, courseMapItem.getForumId(), null, this);
      break;
    case 2:
      // is_course defaults to true when it is missing from the intent.
      intent = TasksActivity.createIntent(this, getIntent().getBooleanExtra("is_course", true), this.courseBbid, this.courseName, this.groupId, this.groupTitle, true);
      break;
    default:
      intent = buildWebViewIntent(courseMapItem, this);
    }
    startActivity(intent);
  }

  /**
   * Sends the group-webpage navigation event on every call. It builds the URL by appending the
   * tool's URI to the host string.
   */
  private Intent buildWebViewIntent(CourseMapItem courseMapItem, Context context)
  {
    NavigationEvents.sendOpenedGroupWebpage(AnalyticsSession.getInstance(this));
    String url = DataCallUtil.getHostString(context) + courseMapItem.getUri();
    return GenericWebViewActivity.createIntent(context, url, null);
  }

  @Override
  public void populateView2(Object data)
  {
    // Tools arrive as a Vector and go straight to the adapter. No empty-list sign is shown here.
    Vector tools = ((ToolList) data).getItems();
    setListAdapter(new ViewObjectListAdapter(this, tools, com.melnofen.android.resources.LayoutIds.iconified_list_item, true));
  }

  @Override
  public String getLocalyticsTag()
  {
    return "Groups Course Map";
  }
}
