/*
 * Shows one group's description and its members as two sections, each with a header. The group
 * title from the intent is the header while the group detail request runs. populateView2 turns the
 * Group into one description row plus either its members or a single no-members row. It then hands
 * these rows to a sectioned adapter.
 */
package com.melnofen.android.learn.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.core.util.SeparatedListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.UserItem;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.groups.Group;
import com.melnofen.util.StringUtils;

import java.util.List;

public class GroupDetailsActivity extends LearnBaseActivity
{
  private static final int listItemLayout = com.melnofen.android.resources.LayoutIds.iconified_list_item;
  private static final int headerLayout = com.melnofen.android.resources.LayoutIds.header_layout;

  @Override
  public void safeOnCreate2(Bundle savedInstanceState)
  {
    String groupTitle = getIntent().getStringExtra("group_title");
    this.dataLoadHelper.setHeader(this, groupTitle, null);
    this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.white, com.melnofen.android.resources.ResourceIds2.loading);
    this.dataLoadHelper.startLoading(this, Group.class);
  }

  @Override
  public void startDataLoad()
  {
    // Course and group ids are read from the intent each time a request is built, not stored in
    // fields.
    String courseBbid = getIntent().getStringExtra("course_bbid");
    String groupId = getIntent().getStringExtra("group_id");
    RequestSpec spec = LearnRequests.getGroupDetail(this, courseBbid, groupId);
    this.dataLoadHelper.listeners.requestData(spec);
  }

  @Override
  public void populateView2(Object data)
  {
    // The description and either the no-members list or the members list each back one section
    // adapter. allItems holds the same rows in display order for the SeparatedListAdapter
    // constructor.
    List noMembersList = CollectionUtils.newArrayList();
    List descriptionList = CollectionUtils.newArrayList();
    List allItems = CollectionUtils.newArrayList();
    String rawDescription = ((Group)data).getDescription();
    // The emptiness check runs on the stripped text, so markup that strips to nothing also falls
    // back to the no-description string.
    String description = HtmlUtils.stripHtml(rawDescription);
    if (StringUtils.isEmpty(description))
    {
      Resources resources = getResources();
      int noDescriptionId = com.melnofen.android.resources.ResourceIds2.no_description;
      description = resources.getString(noDescriptionId);
    }
    UserItem descriptionItem = new UserItem();
    // The description goes in the primary name, while the no-members text below goes in the
    // secondary name.
    descriptionItem.setPrimaryName(description);
    descriptionList.add(descriptionItem);
    allItems.addAll(descriptionList);
    List members = ((Group)data).getMembers();
    // A group with no members still gets a members section, which holds one placeholder row.
    if (members.size() == 0)
    {
      UserItem noMembersItem = new UserItem();
      Resources resources = getResources();
      int noMembersId = com.melnofen.android.resources.ResourceIds2.no_members;
      String noMembersText = resources.getString(noMembersId);
      noMembersItem.setSecondaryName(noMembersText);
      noMembersList.add(noMembersItem);
      allItems.addAll(noMembersList);
    }
    else
    {
      allItems.addAll(members);
    }
    SeparatedListAdapter separatedListAdapter = new SeparatedListAdapter(this, listItemLayout, allItems, headerLayout);
    Resources resources = getResources();
    int descriptionHeaderId = com.melnofen.android.resources.ResourceIds2.group_description;
    String descriptionHeader = resources.getString(descriptionHeaderId);
    ArrayAdapter descriptionAdapter = new ArrayAdapter(this, listItemLayout, descriptionList);
    // Sections are added with the description first and the members second, the same order in
    // which rows were added to allItems.
    separatedListAdapter.addSection(descriptionHeader, descriptionAdapter);
    if (members.size() == 0)
    {
      int membersHeaderId = com.melnofen.android.resources.ResourceIds2.group_members;
      String membersHeader = resources.getString(membersHeaderId);
      ArrayAdapter noMembersAdapter = new ArrayAdapter(this, listItemLayout, noMembersList);
      separatedListAdapter.addSection(membersHeader, noMembersAdapter);
    }
    else
    {
      int membersHeaderId = com.melnofen.android.resources.ResourceIds2.group_members;
      String membersHeader = resources.getString(membersHeaderId);
      ArrayAdapter membersAdapter = new ArrayAdapter(this, listItemLayout, members);
      separatedListAdapter.addSection(membersHeader, membersAdapter);
    }
    setListAdapter(separatedListAdapter);
    getListView().setTextFilterEnabled(true);
  }

  @Override
  public String getLocalyticsTag()
  {
    return "Groups Course Info";
  }
}
