/*
 * Lists a course's groups and handles a tap according to membership. Members open the group's tab
 * screen. Non-members with access are offered self-enrollment when the group has an enroll path;
 * otherwise they see a toast. Groups load through the data-load helper. Coming back from the
 * enrollment page with the expected result clears the cached groups request and loads the list
 * again.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.melnofen.android.core.activity.GenericWebViewActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.GroupItem;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.groupsettings.GroupSettingsList;

import java.util.List;

public class GroupListActivity extends LearnBaseActivity
{
  private static final int listItemLayout = com.melnofen.android.resources.LayoutIds.iconified_list_item;
  public String courseName;
  private String courseBbid;

  @Override
  public void safeOnCreate2(Bundle savedInstanceState)
  {
    this.courseBbid = getIntent().getStringExtra("course_bbid");
    this.courseName = getIntent().getStringExtra("course_name");
    String titleOrDefault = CourseMapActivity.getTitleOrDefault(com.melnofen.android.resources.ResourceIds2.groups, this);
    this.dataLoadHelper.setHeader(this, this.courseName, titleOrDefault);
    this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.white, com.melnofen.android.resources.ResourceIds2.loading);
    this.dataLoadHelper.startLoading(this, GroupSettingsList.class);
  }

  @Override
  public void startDataLoad()
  {
    RequestSpec spec = LearnRequests.getCourseGroups(this, this.courseBbid);
    this.dataLoadHelper.listeners.requestData(spec);
  }

  @Override
  public void safeOnListItemClick(ListView listView, View view, int position, long id)
  {
    GroupItem groupItem = (GroupItem)listView.getAdapter().getItem(position);
    // The course id is read again from the same intent extra that filled courseBbid.
    String courseBbidExtra = getIntent().getStringExtra("course_bbid");
    String groupId = groupItem.getBbid();
    String groupTitle = groupItem.getTitle();
    // Membership is checked first, so a member is never sent to enrollment even when an enroll
    // path exists.
    if (groupItem.isMember())
    {
      boolean isCourse = getIntent().getBooleanExtra("is_course", true);
      Intent tabIntent = GroupTabActivity.newIntent(this, isCourse, courseBbidExtra, this.courseName, groupId, groupTitle);
      startActivity(tabIntent);
    }
    else if (!!groupItem.hasAccess())
    {
      String enrollPath = groupItem.getSelfEnrollUrl();
      if (enrollPath != null)
      {
        // The enroll path is appended to the host string to form the page URL.
        String enrollUrl = DataCallUtil.getHostString(this) + enrollPath;
        Intent enrollIntent = GenericWebViewActivity.createIntent(this, enrollUrl, this.courseName);
        int messageId = com.melnofen.android.resources.ResourceIds2.not_group_memeber_enroll;
        int yesId = com.melnofen.android.resources.ResourceIds2.yes;
        int noId = com.melnofen.android.resources.ResourceIds2.no;
        // The dialog carries the enrollment intent with request code 25, the code that
        // safeOnActivityResult2 matches.
        DialogHelper.showActivityResultDialog(this, messageId, yesId, noId, enrollIntent, 25);
      }
      else
      {
        String message = getString(com.melnofen.android.resources.ResourceIds2.not_group_memeber);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  protected void safeOnActivityResult2(int requestCode, int resultCode, Intent data)
  {
    // 25: self-enrollment web page started from the enroll dialog
    if ((requestCode == 25) && (resultCode == 5))
      reloadGroups();
  }

  /**
   * Clears the populated flag, shows the loading sign, and removes the groups spec from the cache
   * before startDataLoad sends that same spec again.
   */
  private void reloadGroups()
  {
    this.populated = false;
    RequestSpec spec = LearnRequests.getCourseGroups(this, this.courseBbid);
    this.dataLoadHelper.listeners.removeFromCache(spec);
    this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.white, com.melnofen.android.resources.ResourceIds2.loading);
    startDataLoad();
  }

  /**
   * is_course is carried here so that a tap can forward it to the group tab screen.
   */
  public static Intent newIntent(Context context, boolean isCourse, String courseBbid, String courseName)
  {
    Intent intent = new Intent(context, GroupListActivity.class);
    intent.putExtra("is_course", isCourse);
    intent.putExtra("course_bbid", courseBbid);
    intent.putExtra("course_name", courseName);
    return intent;
  }

  @Override
  public void populateView2(Object data)
  {
    List groups = ((GroupSettingsList)data).getItems();
    // An empty list shows the no-groups sign instead of setting an adapter.
    if (groups.size() == 0)
      this.dataLoadHelper.showSign(this, com.melnofen.android.resources.ColorIds.white, com.melnofen.android.resources.ResourceIds2.no_groups);
    else
      setListAdapter(new ViewObjectListAdapter(this, groups, listItemLayout, true));
  }

  @Override
  public String getLocalyticsTag()
  {
    return "Groups";
  }
}
