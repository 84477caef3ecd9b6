/*
 * Shows a course or organization map as a sectioned list of map items and opens the matching
 * screen when a row is tapped. safeOnCreate2 reads the extras, which come from the app_data bundle
 * for search intents. It may first forward a push notification to a tool screen, then either loads
 * a ContentMap through dataLoadHelper or shows cached search results directly. populateView2
 * narrows the list to one content id's children, filters it by any query and passes it to
 * showResults, which builds the sections. The fields items, query, isSearch and resultCount link
 * loading, search, the menus and the back key, and the static intent builders are also called from
 * other screens.
 */
package com.melnofen.android.learn.activity;

import android.app.Activity;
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

import com.melnofen.logging.Logger;
import com.melnofen.a.d.b.map.ContentMap;
import com.melnofen.a.d.b.map.MapItem;
import com.melnofen.api.LoginException;
import com.melnofen.util.ContentMatcher;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity.GenericWebViewActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.SeparatedListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.dialog.NativeLoginDialogActivity;
import com.melnofen.android.learn.uiwrapper.CourseMapItem2;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;
import java.util.Vector;

public class CourseMapActivity extends LearnBaseActivity
{
  private static final int headerLayoutId = LayoutIds.header_layout;
  private static final int listItemLayoutId = LayoutIds.iconified_list_item;
  private String courseBbid;
  private boolean isCourse;
  private String query;
  private List items;
  private String title;
  private boolean canPostContent;
  private boolean canAttach;
  private String contentId;
  private String courseName = "";
  /**
   * -1 means no tool was named; 5 means the map itself is the notification target, so nothing is
   * forwarded and login errors are still handled.
   */
  private int toolType = -1;
  private boolean isFromNotification;
  /**
   * Makes sure a NOT_LOGGED_IN error reaches the base handler at most once per screen.
   */
  private boolean notLoggedInHandled = false;
  /**
   * Size of the list last shown; onKeyDown compares it with items.size() to tell whether a
   * filtered subset is on screen.
   */
  private int resultCount;
  private boolean isSearch = false;
  private boolean isAssessments30;

  @Override
  public void safeOnCreate2(Bundle icicle)
  {
    Intent i = getIntent();
    String extraCourseBbid = i.getStringExtra("course_bbid");
    isFromNotification = i.getBooleanExtra("is_from_notification", false);
    // Notification forwarding runs only when a course id came with the intent.
    if ((isFromNotification) && (StringUtils.isNotEmpty(extraCourseBbid)))
    {
      String courseName = i.getStringExtra("course_name");
      toolType = i.getIntExtra("extra_course_tool_type", -1);
      if (toolType != 5)
      {
        String toolId = i.getStringExtra("extra_course_tool_id");
        Intent intent = null;
        // Tool types 3, 5, 6 and unknown values leave intent null, so only the map opens; for
        // example toolType 2 with a toolId opens that assessment's info.
        switch (toolType)
        {
        case 1:
          intent = AnnouncementsActivity.createIntent(this,
            true, 
            extraCourseBbid, 
            courseName, 
            true, 
            toolId, 
            true);
          break;
        case 2:
          intent = AssessmentInfoActivity.createIntent(this,
            extraCourseBbid, 
            toolId, 
            null, 
            null);
          break;
        case 3:
        case 5:
        case 6:
        default: 
          break;
        case 4:
          intent = ContentDetailActivity.createIntent(
            this, 
            extraCourseBbid, 
            toolId, 
            null, 
            null, 
            courseName, 
            true, 
            true, 
            true);
          break;
        case 7:
          intent = GradesActivity.newIntentWithGrade(
            this, 
            true, 
            extraCourseBbid, 
            courseName, 
            true, 
            toolId, 
            true);
        }
        if (intent != null)
        {
          // Starting the tool screen does not end onCreate; the map still sets up beneath it, so
          // Back returns to the map.
          startActivity(intent);
        }
      }
    }
    String action = i.getAction();
    if ("action_query_from_parent".equals(action))
    {
      query = i.getStringExtra("query");
    }
    Bundle b;
    // A search intent carries this screen's original extras in app_data (see onSearchRequested),
    // so the course fields are read from there.
    if ("android.intent.action.SEARCH".equals(action)) {
      b = i.getBundleExtra("app_data");
    } else {
      b = i.getExtras();
    }
    courseBbid = b.getString("course_bbid");
    courseName = b.getString("course_name");
    contentId = b.getString("content_id");
    String contentName = b.getString("content_name");
    String loadingTitle = b.getString("group_title");
    canPostContent = b.getBoolean("can_post_content", false);
    canAttach = b.getBoolean("can_attach", false);
    // Defaults to a course map when the caller gave no flag.
    isCourse = b.getBoolean("is_course", true);
    isAssessments30 = b.getBoolean("is_assessments_3_0", false);
    int defaultTitleId = isCourse ? ResourceIds2.course_map : 
      ResourceIds2.org_map;
    String defaultTitle = getResources().getString(defaultTitleId);
    title = (!StringUtils.isEmpty(contentName) ? contentName : 
      defaultTitle);
    if ("android.intent.action.SEARCH".equals(action))
    {
      query = i.getStringExtra("query");
      // Search results were cached by the launching map, so the list is shown at once without a
      // server load.
      items = SearchHelper.getCachedResults();
      isSearch = true;
      populateView2(items);
    }
    else
    {
      dataLoadHelper.setHeader(this, loadingTitle, null);
      dataLoadHelper.showSign(this, ColorIds.white, 
        ResourceIds2.loading);
      dataLoadHelper.startLoading(this, ContentMap.class);
    }
    if (isFromNotification) {
      LocalyticsUtil.logEvent(
        this, 
        "push.showCourseMap -- Notification loaded coursemap", 
        courseBbid);
    }
  }

  @Override
  public void startDataLoad()
  {
    loadData(false);
  }

  /**
   * A forced refresh clears the populated flag and the cached course data before the request, so
   * the reply is drawn again from fresh data.
   */
  private void loadData(boolean isForceRefresh)
  {
    RequestSpec request = LearnRequests.getCourseMap(this, courseBbid);
    if (isForceRefresh)
    {
      populated = false;
      dataLoadHelper.listeners.clearCourseData(courseBbid);
    }
    dataLoadHelper.listeners.requestData(request);
  }

  @Override
  public void safeOnListItemClick(ListView l, View v, int position, long id)
  {
    // Each row's level picks the target screen in the switch below.
    MapItem item = (MapItem)l.getAdapter().getItem(position);
    String itemContentId = item.getContentId();
    String itemName = item.getName();
    String itemDateModified = item.getDateModified();
    String itemViewUrl = item.getViewUrl();
    String itemLinkTarget = item.getLinkTarget();
    int itemType = item.getLevel();
    boolean isAttachmentForCreationEnabled = item.canPost();
    boolean isFeedbackForCreationEnabled = item.canAttach();
    boolean isNativeContentHandler = item.hasId();
    Intent intent = null;
    switch (itemType)
    {
    case 8:
      intent = GradesActivity.newIntent(this, isCourse, 
        courseBbid, courseName, true);
      break;
    // A folder opens a nested map whose content_id is this item's id; that screen's populateView2
    // then shows only this folder's children.
    case 9:
      intent = createCourseMapIntent(this, courseBbid, courseName, 
        itemContentId, itemName, isAttachmentForCreationEnabled, 
        isFeedbackForCreationEnabled, isCourse, null, isAssessments30);
      break;
    case 1:
      intent = RosterActivity.newRosterIntent(this, courseBbid, 
        courseName);
      break;
    case 3:
      intent = AnnouncementsActivity.createIntent(this, isCourse, 
        courseBbid, courseName, true);
      break;
    case 16:
      intent = DashboardActivity.createIntent(this, isCourse, 
        courseBbid, courseName, itemViewUrl, itemName, isAssessments30);
      break;
    case 7:
      intent = ForumsActivity.newIntent(this, courseBbid, 
        courseName, null, null);
      break;
    case 12:
      intent = ThreadsActivity.createIntent(courseBbid, courseName, 
        null, null, itemLinkTarget, null, this);
      break;
    case 2:
      intent = GroupListActivity.newIntent(this, isCourse, 
        courseBbid, courseName);
      break;
    case 13:
      intent = GroupTabActivity.newIntent(this, isCourse, courseBbid, 
        null, itemLinkTarget, itemName);
      break;
    case 4:
      intent = JournalsListActivity.createIntent(this, courseBbid, 
        courseName);
      break;
    case 11:
      intent = JournalsEntriesActivity.createIntent(this, courseBbid, 
        courseName, itemLinkTarget, null, null, itemName);
      break;
    case 17:
    // Levels 17 and 18 go through createItemIntent, which opens AssessmentInfoActivity when
    // isAssessments30 is set.
    case 18:
      intent = createItemIntent(this, courseBbid, courseName, itemContentId, 
        itemName, itemDateModified, itemLinkTarget, itemViewUrl, 
        itemType, isNativeContentHandler, false, isAssessments30, 
        false);
      break;
    case 6:
      intent = BlogsListActivity.createIntent(this, courseBbid, 
        courseName);
      break;
    case 10:
      intent = BlogsEntriesActivity.createIntent(this, courseBbid, 
        courseName, null, null, itemLinkTarget, null);
      break;
    case 5:
      intent = TasksActivity.createIntent(this, isCourse, courseBbid, 
        courseName, null, null, true);
      break;
    default:
      intent = createContentIntent(this, courseBbid, courseName, 
        itemContentId, itemDateModified, itemViewUrl, itemLinkTarget, 
        itemType, false, isNativeContentHandler, 
        false);
    }
    // Only assessments opened in 3.0 mode are started for a result; request 5 returning 10 shows
    // the answers-submitted dialog.
    if ((itemType == 17) && (isAssessments30)) {
      startActivityForResult(intent, 5);
    } else {
      startActivity(intent);
    }
  }

  /**
   * Public so that other screens can open a map item the same way, for example from a push
   * notification.
   */
  public static Intent createItemIntent(Context context, String courseBbid, String courseName, String itemContentId, String itemName, String itemDateModified, String itemLinkTarget, String itemViewUrl, int itemType, boolean isNativeContentHandler, boolean isNotificationFromPush, boolean isAssessments30, boolean isAttachmentForCreationEnabled)
  {
    if (isAssessments30) {
      return AssessmentInfoActivity.createIntent(context, courseBbid, 
        itemContentId, itemName, itemLinkTarget);
    }
    return createContentIntent(context, courseBbid, courseName, 
      itemContentId, itemDateModified, itemViewUrl, itemLinkTarget, 
      itemType, isNotificationFromPush, isNativeContentHandler, 
      isAttachmentForCreationEnabled);
  }

  private static Intent createContentIntent(Context context, String courseBbid, String courseName, String itemContentId, String itemDateModified, String itemViewUrl, String itemLinkTarget, int itemType, boolean isNotificationFromPush, boolean isNativeContentHandler, boolean isAttachmentForCreationEnabled)
  {
    // Items with an id (hasId) open natively in ContentDetailActivity; the rest open their view
    // URL in a web view.
    if (isNativeContentHandler)
    {
      // Type 14 items open the content their link target points to
      if ((14 == itemType) && (StringUtils.isNotEmpty(itemLinkTarget))) {
        itemContentId = itemLinkTarget;
      }
      return ContentDetailActivity.createIntent(context, courseBbid, 
        itemContentId, itemDateModified, itemViewUrl, courseName, 
        isNotificationFromPush, true, isAttachmentForCreationEnabled);
    }
    // itemViewUrl must be non-null on this path. Relative URLs get the host prefix, so "/page"
    // becomes getHostString(context) + "/page".
    String itemViewUrlFull = (itemViewUrl.startsWith("http://")) || 
      (itemViewUrl.startsWith("https://")) ? itemViewUrl : 
      DataCallUtil.getHostString(
      context) + itemViewUrl;

    return GenericWebViewActivity.createIntent(context, itemViewUrlFull, 
      courseName);
  }

  public static Intent createCourseMapIntent(Context context, String courseBbid, String courseName, String contentId, String contentName, boolean canPostContent, boolean canAttach, boolean isCourse, String query, boolean isAssessments30)
  {
    // Plain navigation: no notification, toolType -1 and no toolId.
    return buildCourseMapIntent(context, courseBbid, courseName, 
      contentId, contentName, canPostContent, canAttach, isCourse, query, 
      isAssessments30, false, -1, null);
  }

  /**
   * The extra keys match those read in safeOnCreate2; CourseTabActivity passes the notification
   * arguments through here.
   */
  public static Intent buildCourseMapIntent(Context context, String courseBbid, String courseName, String contentId, String contentName, boolean canPostContent, boolean canAttach, boolean isCourse, String query, boolean isAssessments30, boolean isFromNotification, int toolType, String toolId)
  {
    Intent intent = new Intent(context, CourseMapActivity.class);
    intent.putExtra("course_bbid", courseBbid);
    intent.putExtra("course_name", courseName);
    intent.putExtra("content_id", contentId);
    intent.putExtra("content_name", contentName);
    intent.putExtra("can_post_content", canPostContent);
    intent.putExtra("can_attach", canAttach);
    intent.putExtra("is_course", isCourse);
    intent.putExtra("is_from_notification", isFromNotification);
    intent.putExtra("is_assessments_3_0", isAssessments30);
    intent.putExtra("extra_course_tool_type", toolType);
    intent.putExtra("extra_course_tool_id", toolId);
    // A non-empty query also sets action_query_from_parent, which makes the new map filter its
    // list by that query.
    if (StringUtils.isNotEmpty(query))
    {
      intent.setAction("action_query_from_parent");
      intent.putExtra("query", query);
    }
    return intent;
  }

  @Override
  public void populateView2(Object o)
  {
    // A List comes from the search cache and a ContentMap from a server load.
    if ((o instanceof List)) {
      items = ((List)o);
    } else {
      items = ((ContentMap)o).getItems();
    }
    // If contentId matches a category, only that category's children are kept; if there is no
    // match, the whole list stays.
    if ((contentId != null) && (CollectionUtils.isNotEmpty(items)))
    {
      MapItem contentInContentMap = ContentMatcher.findCategory(contentId, 
        new Vector<>(items));
      if (contentInContentMap != null) {
        items = contentInContentMap.getChildren();
      }
    }
    if (query != null)
    {
      // Clears the populated flag and the old adapter before the filtered list is built.
      populated = false;
      getListView().setAdapter(null);
      List results = SearchHelper.searchCourseMap(this, query, items);
      if (CollectionUtils.isNullOrEmpty(results))
      {
        Logger.info("Got zero results!");
        Toast.makeText(this, 
          getString(ResourceIds2.item_not_found), 
          1).show();
        // With zero results, a search screen shows the empty results and therefore the no-content
        // sign, while a parent query falls back to the full list under the normal title.
        if (isSearch) {
          showResults(results, getString(ResourceIds2.search_results));
        } else {
          showResults(items, title);
        }
      }
      else
      {
        Logger.info("Got " + results.size() + " results : " + results);
        showResults(results, getString(ResourceIds2.search_results));
      }
    }
    else
    {
      showResults(items, title);
    }
  }

  /**
   * The parameters shadow the items and title fields. Level 15 items are headers. For [A, H(15),
   * B, C] under title T, the first pass gives [A, B, C] to the adapter, and the second pass adds
   * the section T:[A], then the section H's title:[B, C].
   */
  private void showResults(List items, String title)
  {
    if (CollectionUtils.isNullOrEmpty(items))
    {
      dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_content);
    }
    else
    {
      List first = CollectionUtils.newLinkedList();
      for (CourseMapItem2 mapItem : (List<CourseMapItem2>)items)
      {
        if (mapItem.getLevel() != 15) {
          first.add(mapItem);
        }
      }
      SeparatedListAdapter adapter = new SeparatedListAdapter(this, 
        listItemLayoutId, first, headerLayoutId);

      // Items of type 15 are section headers that start a new section
      List second = CollectionUtils.newArrayList();
      for (CourseMapItem2 mapItem : (List<CourseMapItem2>)items)
      {
        if (mapItem.getLevel() == 15)
        {
          // A header at index 0 adds an empty section under the incoming title.
          adapter.addSection(title, new ArrayAdapter(
            this, 
            listItemLayoutId, 
            second));

          second = CollectionUtils.newArrayList();
          title = mapItem.getTitle();
        }
        else
        {
          second.add(mapItem);
        }
      }
      // The items after the last header form the final section; a trailing header adds nothing
      // more.
      if (!second.isEmpty())
      {
        adapter.addSection(title, new ArrayAdapter(
          this, 
          listItemLayoutId, 
          second));
      }
      setListAdapter(adapter);
      getListView().setTextFilterEnabled(true);
    }
    // Counts the list passed in, so after filtering it is smaller than the field items.size().
    resultCount = items == null ? 0 : items.size();
  }

  /**
   * Returns the content_name extra, or the given default string resource when that extra is empty.
   */
  static String getTitleOrDefault(int defaultTitleResId, Activity activity)
  {
    Intent i = activity.getIntent();
    String title = i.getStringExtra("content_name");
    if (StringUtils.isEmpty(title)) {
      title = activity.getString(defaultTitleResId);
    }
    return title;
  }

  @Override
  protected void safeOnCreateOptionsMenu2(Menu menu)
  {
    // Item id 100 is also checked in safeOnPrepareOptionsMenu2 and safeOnOptionsItemSelected2.
    menu.add(0, 100, 0, ResourceIds2.add_content).setIcon(
      DrawableIds.menu_add_content);
    MenuHelper.getRefreshMenuItem(this, menu);
    int searchTitle = isCourse ? ResourceIds2.search_coursemap : 
      ResourceIds2.search_organization_map;
    MenuHelper.getSearchMenuItem(this, menu).setTitle(searchTitle);
  }

  @Override
  protected void safeOnPrepareOptionsMenu2(Menu menu)
  {
    // Add content is shown only when posting is allowed, and enabled only once the list is
    // populated.
    menu.findItem(100).setVisible(canPostContent).setEnabled(
      populated);
    boolean isResult = (CollectionUtils.isNotEmpty(items)) && (populated);
    menu.findItem(ViewIds.menu_search).setEnabled(isResult);
  }

  @Override
  protected boolean safeOnOptionsItemSelected2(MenuItem item)
  {
    if (100 == item.getItemId())
    {
      // Request code 1: a result of -1 (RESULT_OK) makes safeOnActivityResult2 reload the map.
      Intent add = AddPostActivity.createIntent(this, courseBbid, 
        ResourceIds2.content, 
        ContentType.Content, 
        null, null, null, canAttach, false, null, 
        null, null, contentId);
      startActivityForResult(add, 1);
    }
    else if (ViewIds.menu_refresh == item.getItemId())
    {
      dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
      loadData(true);
      LocalyticsUtil.logEvent(this, 
        "refresh.refresh -- Reload data from server", 
        courseBbid);
    }
    else if (ViewIds.menu_search == item.getItemId())
    {
      // When hosted inside a tab parent, search is launched through the parent.
      if (getParent() != null) {
        SearchHelper.launchSearchIfEmpty(getParent(), items);
      } else {
        SearchHelper.launchSearchIfEmpty(this, items);
      }
    }
    return true;
  }

  @Override
  protected void safeOnActivityResult2(int requestCode, int resultCode, Intent data)
  {
    if (1 == requestCode)
    {
      if (-1 == resultCode) {
        loadData(true);
      }
    }
    else if ((5 == requestCode) && (10 == resultCode)) {
      DialogHelper.showTitledMessage(this, ResourceIds2.answers_submitted, 
        getString(ResourceIds2.answers_submitted_successfully), 
        ResourceIds2.dismiss);
    }
  }

  @Override
  protected void safeOnResume2()
  {
    // While a query is in effect, resume does not reload, so the filtered list stays on screen.
    if (!StringUtils.isEmpty(query)) {
      return;
    }
    // Static flag that the login dialog leaves set when the user cancels; it is reset here and the
    // map closes.
    if (!NativeLoginDialogActivity.cancelled)
    {
      populated = false;
      startDataLoad();
    }
    else
    {
      NativeLoginDialogActivity.cancelled = false;
      finish();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // Back from filtered results returns to the full list
      if ((CollectionUtils.isNotEmpty(items)) && (resultCount < items.size()) && 
        (!isSearch))
      {
        // Clearing query makes populateView2 show items unfiltered; resultCount then equals
        // items.size(), so the next Back falls through.
        populated = false;
        query = null;
        populateView2(items);
        return true;
      }

      // Leaving the screen drops the shared search cache.
      SearchHelper.clearCachedResults();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onSearchRequested()
  {
    // Only a standalone map caches its items; the SEARCH intent's map reads them back in
    // safeOnCreate2.
    if (getParent() == null) {
      SearchHelper.setCachedResults(items);
    }
    // This screen's extras go as app data so the search intent can restore course_bbid and the rest.
    Bundle appData = "android.intent.action.SEARCH".equals(getIntent().getAction()) ? 
      getIntent().getBundleExtra("app_data") : getIntent().getExtras();
    startSearch(null, false, appData, false);
    LocalyticsUtil.logEventWithAttributes(this, 
      "courseMap.searchContent -- search course content", 
      courseBbid, null);
    return true;
  }

  @Override
  public void handleTaskException(Throwable exception, Class requestClazz, RequestSpec request)
  {
    boolean userNotLoggedIn = false;
    // getCode() must be non-null here.
    if ((exception instanceof LoginException))
    {
      LoginException le = (LoginException)exception;
      userNotLoggedIn = 
        le.getCode().equalsIgnoreCase("NOT_LOGGED_IN");
    }
    // NOT_LOGGED_IN reaches the base handler once, and only when the map was not opened from a
    // notification or toolType is 5; repeats are dropped. All other errors always go to the base
    // handler.
    if ((userNotLoggedIn) && (!notLoggedInHandled))
    {
      if ((!isFromNotification) || (toolType == 5))
      {
        notLoggedInHandled = true;
        super.handleTaskException(exception, requestClazz, request);
      }
    }
    else if (!userNotLoggedIn) {
      super.handleTaskException(exception, requestClazz, request);
    }
  }

  @Override
  public String getLocalyticsTag()
  {
    return "Course Map";
  }
}
