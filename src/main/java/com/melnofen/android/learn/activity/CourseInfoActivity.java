/*
 * Shows a course's or an organisation's description and member list as two titled list sections,
 * loaded by one course detail request keyed by the course_bbid extra. safeOnCreate2 sets the
 * header and the loading sign and starts loading CourseInfo. startDataLoad builds the request, and
 * populateView2 turns the result into a SeparatedListAdapter. The isCourse flag only chooses the
 * section titles, and a long-click listener is given the finished adapter.
 */
package com.melnofen.android.learn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melnofen.util.StringUtils;
import com.melnofen.a.d.b.course.CourseInfo;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.SeparatedListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.PersonNameItem;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

public class CourseInfoActivity extends LearnBaseActivity
{

  private static final int iconifiedListItemLayout = LayoutIds.iconified_list_item;
  private static final int headerLayoutId = LayoutIds.header_layout;
  /**
   * Held per instance. It is re-read on create and on resume so the visible
   * instance's extra applies. It defaults to true when the extra is absent.
   */
  private boolean isCourse;

  @Override
  public void safeOnCreate2(Bundle bundle)
  {
    Intent intent = getIntent();
    String courseName = intent.getStringExtra("course_name");
    readIsCourseExtra();
    int i = ColorIds.white;
    dataLoadHelper.setHeader(this, courseName, null);
    dataLoadHelper.showSign(this, i, ResourceIds2.loading);

    dataLoadHelper.startLoading(this, CourseInfo.class);
  }

  private void readIsCourseExtra()
  {
    isCourse = getIntent().getBooleanExtra("is_course", true);
  }

  @Override
  protected void safeOnResume2()
  {
    readIsCourseExtra();
  }

  @Override
  public void startDataLoad()
  {
    Intent intent = getIntent();
    String courseBbid = intent.getStringExtra("course_bbid");
    RequestSpec requestSpec = LearnRequests.getCourseDetail(this, courseBbid);
    dataLoadHelper.listeners.requestData(requestSpec);
  }

  @Override
  public void populateView2(Object o)
  {
    List emptyMembers = CollectionUtils.newArrayList();
    List descriptionItems = CollectionUtils.newArrayList();
    List allItems = CollectionUtils.newArrayList();
    // A header title already set from course_name is kept; an empty title is filled with the
    // course name from the result.
    TextView titleView = (TextView)findViewById(ViewIds.list_header_title);
    CourseInfo courseInfo = (CourseInfo)o;
    String title = titleView.getText().toString();
    if (StringUtils.isEmpty(title))
    {
      title = courseInfo.getCourseName();
      titleView.setText(title);
    }
    String description = courseInfo.getDescription();
    String descriptionText;
    if (StringUtils.isEmpty(description))
    {
      descriptionText = getResources().getString(ResourceIds2.no_description);
    } else
    {
      descriptionText = description;
    }
    // The description is shown as a PersonNameItem with the text in its first-name field, so it
    // uses the same row layout as the members.
    PersonNameItem descriptionItem = new PersonNameItem(this);
    descriptionItem.setFirstName(descriptionText);
    descriptionItems.add(descriptionItem);
    allItems.addAll(descriptionItems);
    // Instructors form the members section; an empty list is replaced by one placeholder row whose
    // last-name field holds the no-members text.
    List members = courseInfo.getInstructors();
    if (members.size() == 0)
    {
      PersonNameItem item = new PersonNameItem(this);
      String noMembersString = getResources().getString(ResourceIds2.no_members);
      item.setLastName(noMembersString);
      emptyMembers.add(item);
      allItems.addAll(emptyMembers);
    } else
    {
      allItems.addAll(members);
    }

    // allItems lists every row in section order, the description first and then the members or the
    // placeholder, matching the two sections added below.
    SeparatedListAdapter separatedlistadapter = new SeparatedListAdapter(this, iconifiedListItemLayout, allItems, headerLayoutId);
    int descriptionTitleResId;
    int membersTitleResId;
    // true, which is also the default when the extra is absent, picks course titles; an is_course
    // extra of false picks organisation titles.
    if (isCourse)
    {
      descriptionTitleResId = ResourceIds2.course_description;
    } else
    {
      descriptionTitleResId = ResourceIds2.org_description;
    }
    if (isCourse)
    {
      membersTitleResId = ResourceIds2.course_members;
    } else
    {
      membersTitleResId = ResourceIds2.org_members;
    }

    String descriptionTitle = getResources().getString(descriptionTitleResId);
    ArrayAdapter arrayadapter1 = new ArrayAdapter(this, iconifiedListItemLayout, descriptionItems);
    separatedlistadapter.addSection(descriptionTitle, arrayadapter1);
    String membersTitle = getResources().getString(membersTitleResId);
    ArrayAdapter membersAdapter;
    if (members.size() == 0)
    {
      membersAdapter = new ArrayAdapter(this, iconifiedListItemLayout, emptyMembers);
      separatedlistadapter.addSection(membersTitle, membersAdapter);
    } else
    {
      membersAdapter = new ArrayAdapter(this, iconifiedListItemLayout, members);
      separatedlistadapter.addSection(membersTitle, membersAdapter);
    }

    // The listener is built with the finished adapter and attached before the adapter is set on
    // the list.
    MemberLongClickListener memberLongClickListener = new MemberLongClickListener(this, separatedlistadapter);

    getListView().setOnItemLongClickListener(memberLongClickListener);
    getListView().setLongClickable(true);
    setListAdapter(separatedlistadapter);
    getListView().setTextFilterEnabled(true);
  }

  @Override
  public String getLocalyticsTag()
  {
    return "Course Info";
  }
}
