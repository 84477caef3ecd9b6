/*
 * Hosts one group in two tabs, each running its own activity: the group's tools and its details.
 * initContent copies the extras set by newIntent into one child intent per tab. The tools tab gets
 * is_course, the course id and name, and the group id and title. The details tab gets only the
 * course id and the group id and title.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.melnofen.android.core.activity_helpers.BaseTabActivity;

public class GroupTabActivity extends BaseTabActivity
{
  @Override
  public void initContent(Bundle savedInstanceState)
  {
    TabHost tabHost = getTabHost();
    Intent intent = getIntent();
    // is_course defaults to true when it is missing, and is passed on only to the tools tab.
    boolean b_course = intent.getBooleanExtra("is_course", true);
    String courseBbid = intent.getStringExtra("course_bbid");
    String groupBbid = intent.getStringExtra("group_id");
    String groupTitle = intent.getStringExtra("group_title");
    String courseName = intent.getStringExtra("course_name");
    Intent intent1 = new Intent(this, GroupToolsActivity.class);
    intent1.putExtra("is_course", b_course);
    intent1.putExtra("course_bbid", courseBbid);
    intent1.putExtra("group_id", groupBbid);
    intent1.putExtra("group_title", groupTitle);
    intent1.putExtra("course_name", courseName);
    // Tab tags are fixed strings. The tools tab is added before the details tab.
    String toolsTag = "one";
    int toolsIcon = com.melnofen.android.resources.DrawableIds.tab_selector_group_tools;
    int toolsLabel = com.melnofen.android.resources.ResourceIds2.tools;
    addTab(tabHost, intent1, toolsTag, toolsIcon, toolsLabel);
    Intent intent2 = new Intent(this, GroupDetailsActivity.class);
    intent2.putExtra("course_bbid", courseBbid);
    intent2.putExtra("group_id", groupBbid);
    intent2.putExtra("group_title", groupTitle);
    String detailsTag = "two";
    int detailsIcon = com.melnofen.android.resources.DrawableIds.tab_selector_info;
    int detailsLabel = com.melnofen.android.resources.ResourceIds2.details;
    addTab(tabHost, intent2, detailsTag, detailsIcon, detailsLabel);
  }

  /**
   * Uses the same extra keys that initContent reads back.
   */
  public static Intent newIntent(Context context, boolean b_course, String courseBbid, String courseName, String groupId, String groupTitle)
  {
    Intent intent = new Intent(context, GroupTabActivity.class);
    intent.putExtra("is_course", b_course);
    intent.putExtra("course_bbid", courseBbid);
    intent.putExtra("course_name", courseName);
    intent.putExtra("group_id", groupId);
    intent.putExtra("group_title", groupTitle);
    return intent;
  }
}
