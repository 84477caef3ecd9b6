/*
 * Shows a course's student roster. dataLoadHelper loads it as a StudentList, and the list's rows
 * respond to long-press. populateView2 takes either the parsed StudentList, which becomes the full
 * students list, or a List of search results shown in its place. Search starts from the search
 * key, the options menu or a new intent carrying a query. Back while a narrower list is shown
 * restores the full roster. newRosterIntent logs a navigation event and packs the course id and
 * name that this screen reads back.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.core.response.parsers.students.StudentList;

import java.util.List;

import static com.melnofen.android.core.util.CollectionUtils.isNotEmpty;

public class RosterActivity extends LearnBaseActivity
{
  /**
   * Full roster from the last parsed StudentList; search results never replace it.
   */
  List students;

  private static final int rosterItemLayout = LayoutIds.iconified_list_item;

  /**
   * Size of the list currently shown. It is compared with students.size() to tell when a filtered
   * view is up.
   */
  private int rosterSize;

  @Override
  public String getLocalyticsTag () { return "Roster"; }

  public RosterActivity ()
  {
  }

  @Override
  public void safeOnCreate2 (Bundle savedInstanceState)
  {
    Intent intent     = getIntent();
    String courseName = intent.getStringExtra("course_name");
    String title      = CourseMapActivity.getTitleOrDefault(ResourceIds2.roster, this);

    dataLoadHelper.setHeader(this, courseName, title);
    dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);

    dataLoadHelper.startLoading(this, StudentList.class);
  }

  @Override
  public void startDataLoad ()
  {
    // The course id is read from the intent on every load.
    RequestSpec loadList = LearnRequests.getRosterDefault(this, getIntent().getStringExtra("course_bbid"));

    dataLoadHelper.listeners.requestData(loadList);
  }
  
  @Override
  public void populateView2 (Object data)
  {
    // A List is a set of search results or the full roster being restored. Null data leaves the
    // view unchanged.
    if (data instanceof List)
    {
      populateRoster((List)data);
    }
    else if (data != null)
    {
      StudentList list = (StudentList)data;
      students = list.getStudents();
      populateRoster(students);
    }
  }

  private void populateRoster (List studentList)
  {
    // An empty list shows the no-students sign, and rosterSize becomes 0.
    if (studentList.size() == 0)
    {
      // List was returned, but it is empty
      //
      dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_students);
    }
    else
    {
      MenuHelper.showMessageOnce(this, ResourceIds2.long_press_to_search_in_contacts);

      ViewObjectListAdapter adapter = new ViewObjectListAdapter(this, studentList, rosterItemLayout, true);
      getListView().setOnItemLongClickListener(new RosterLongClickListener(this, adapter));
      getListView().setLongClickable(true);
      setListAdapter(adapter);
      getListView().setTextFilterEnabled(true);
    }
    
    rosterSize = studentList.size();
  }
  
  @Override
  public boolean onKeyDown (int keyCode, KeyEvent event)
  {
    boolean result = true;

    // The search key acts only once a roster is loaded. Back while fewer rows are shown than the
    // roster holds (for example 3 of 40) restores the full list instead of leaving.
    if (keyCode == KeyEvent.KEYCODE_SEARCH &&
        isNotEmpty (students))
    {
      SearchHelper.launchSearchIfEmpty(this, students);
    }
    else if (keyCode == KeyEvent.KEYCODE_BACK &&
             isNotEmpty (students) &&
             (rosterSize < students.size()))
    {
      populateView2(students);
    }
    else
    {
      result = super.onKeyDown(keyCode, event);
    }

    return result;
  }

  @Override
  public boolean onSearchRequested ()
  {
    startSearch(null, false, null, false);

    LocalyticsUtil.logEvent(this, "roster.searchRoster -- Search roster", getIntent().getStringExtra("course_bbid"));

    return true;
  }

  @Override
  public void onNewIntent (Intent intent)
  {
    super.onNewIntent(intent);

    // The whole intent is passed to the search helper. A result as large as the roster is not
    // shown, since it would change nothing.
    List results = SearchHelper.searchRoster(this, intent, students);

    if (CollectionUtils.isNullOrEmpty(results))
    {
      Toast.makeText(this, getString(ResourceIds2.item_not_found),
          Toast.LENGTH_LONG).show();
    }
    else if (results.size() < students.size())
    {
      populateView2(results);
    }
  }

  @Override
  protected void safeOnCreateOptionsMenu2 (Menu menu)
  {
    MenuHelper.getSearchMenuItem(this, menu).setTitle(ResourceIds2.search_roster);
  }

  @Override
  protected void safeOnPrepareOptionsMenu2 (Menu menu)
  {
    // Search stays disabled until a non-empty roster has loaded.
    menu.findItem(ViewIds.menu_search).setEnabled(isNotEmpty (students));
  }

  @Override
  protected boolean safeOnOptionsItemSelected2 (MenuItem item)
  {
    int id = item.getItemId();

    if (ViewIds.menu_search == id)
    {
      SearchHelper.launchSearchIfEmpty(this, students);
    }

    return true;
  }
  
  public static Intent newRosterIntent (Context context, String courseId, String courseName)
  {
    // The navigation event is logged when the intent is built, before the activity starts.
    NavigationEvents.sendOpenedRoster(AnalyticsSession.getInstance(context));

    Intent intent = new Intent(context, RosterActivity.class);

    intent.putExtra("course_bbid", courseId);
    intent.putExtra("course_name", courseName);

    return intent;
  }
}
