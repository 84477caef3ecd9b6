/*
 * Shows one course content item as a sectioned list: a title and date row, the body as web
 * content, then an attachments section or a placeholder row. Loading can take two passes. When the
 * launching intent asks for course map data, the map is fetched first to find this item's view URL
 * and modified date. populateView2 then clears the mode flag and calls startDataLoad again to
 * fetch the item's details. The contentUrl field is shared by the context menu, the options menu
 * and the open-in-browser fallback, and populateView2 may replace it with the item's mobile URL.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.util.StringUtils;
import com.melnofen.a.d.b.content.ContentItem;
import com.melnofen.a.d.b.map.ContentMap;
import com.melnofen.a.d.b.map.MapItem;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.SeparatedListAdapter;
import com.melnofen.android.core.util.UrlLauncher;
import com.melnofen.android.core.util.UrlUtils;
import com.melnofen.android.learn.uiwrapper.content.FileSizeItem;
import com.melnofen.android.learn.uiwrapper.content.NoAttachmentsItem;
import com.melnofen.android.learn.uiwrapper.content.TextItem;
import com.melnofen.android.learn.uiwrapper.content.WebContentItem;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.MediaDownloader;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Screen for one content item; the static createIntent overloads build the intent whose extras
 * safeOnCreate2 and startDataLoad read back.
 */
public class ContentDetailActivity extends AttachmentBaseActivity
{

  private static final int headerLayoutId = LayoutIds.header_layout;
  private static final int contentDetailListItemLayout = LayoutIds.content_detail_list_item;

  protected String courseName;
  /**
   * Id sent in the detail request and used as the lookup key in the course map.
   */
  protected String contentId2;
  /**
   * URL used by both view-in-browser actions; null when the extra was empty, and left unset in
   * course-map mode until the map arrives.
   */
  protected String contentUrl;
  /**
   * Raw date string formatted in populateView2; in course-map mode the map item's modified date
   * replaces it.
   */
  protected String contentDate;
  /**
   * Selects which request startDataLoad sends; cleared once the map is handled so the next call
   * fetches details.
   */
  private boolean loadCourseMapData = false;
  private boolean useCache = true;

  private final int downloadMenuItemId = 10;

  @Override
  public void safeOnCreate2(Bundle bundle)
  {
    // Registers the list so long presses reach safeOnCreateContextMenu.
    registerForContextMenu(getListView());

    Intent intent = getIntent();
    loadCourseMapData = intent.getBooleanExtra("do_load_course_map_data", false);

    // In course-map mode the URL comes from the map item instead, so the extra is not read here.
    if (!loadCourseMapData)
    {
      contentUrl = intent.getStringExtra("content_url");
      contentUrl = resolveContentUrl(this, contentUrl);
    }
    contentId2 = intent.getStringExtra("content_id");
    courseName = intent.getStringExtra("course_name");
    contentDate = intent.getStringExtra("content_date");

    dataLoadHelper.setHeader(this, courseName, null);
    dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);

    // Both result classes are passed because startDataLoad may request either a ContentItem or a
    // ContentMap, and populateView2 handles both.
    Class aclass[] = new Class[2];
    aclass[0] = ContentItem.class;
    aclass[1] = ContentMap.class;
    dataLoadHelper.startLoading(this, aclass);
    getListView().setBackgroundColor(0xffffffff);
  }

  /**
   * Sends one request chosen by loadCourseMapData; populateView2 calls it a second time after the
   * map arrives, by then with the flag cleared.
   */
  @Override
  public void startDataLoad()
  {
    Intent intent = getIntent();
    String courseBbid = intent.getStringExtra("course_bbid");
    if (loadCourseMapData)
    {
      boolean isFromNotification = intent.getBooleanExtra("is_from_notification", false);
      RequestSpec requestspec = LearnRequests.getCourseMap(this, courseBbid);
      // When opened from a notification, the helper is asked to clear this course's data before
      // the map request is sent.
      if (isFromNotification)
      {
        useCache = false;
        dataLoadHelper.listeners.clearCourseData(courseBbid);
      }
      dataLoadHelper.listeners.requestData(requestspec);
      return;
    } else
    {
      RequestSpec requestspec1 = LearnRequests.getContentDetail(this, courseBbid, contentId2);
      dataLoadHelper.listeners.requestData(requestspec1);
      return;
    }
  }

  @Override
  public void safeOnListItemClick(ListView listview, View view, int i, long l)
  {
    super.safeOnListItemClick(listview, view, i, l);
  }

  /**
   * Adds a view-in-browser entry with id 20 only for rows that are TextItem instances, such as the
   * title and date row, and only when a URL is known.
   */
  @Override
  protected void safeOnCreateContextMenu(ContextMenu contextmenu, View view, android.view.ContextMenu.ContextMenuInfo contextmenuinfo)
  {
    android.widget.AdapterView.AdapterContextMenuInfo adaptercontextmenuinfo = (android.widget.AdapterView.AdapterContextMenuInfo)contextmenuinfo;
    Object obj = getListAdapter().getItem(((android.widget.AdapterView.AdapterContextMenuInfo) (adaptercontextmenuinfo)).position);
    if ((obj instanceof TextItem) && StringUtils.isNotEmpty(contentUrl))
    {
      contextmenu.add(0, 20, 0, ResourceIds2.view_in_browser);
    }
  }

  /**
   * Handles only id 20; any other id returns false, so it is not consumed here.
   */
  @Override
  protected boolean safeOnContextItemSelected(MenuItem menuitem)
  {
    boolean flag = false;
    if (menuitem.getItemId() == 20)
    {
      UrlLauncher.openUrl(this, contentUrl);
      flag = true;
    }
    return flag;
  }

  /**
   * Returns null for empty input, prefixes the host string when UrlUtils.isNonHttpUrl reports
   * true, and otherwise returns the input unchanged. For example, host H and path /c/1 give H/c/1.
   */
  public static String resolveContentUrl(Context context, String url)
  {
    if (StringUtils.isEmpty(url))
    {
      url = null;
    } else
    {
      // Relative URLs are prefixed with the server host
      if (UrlUtils.isNonHttpUrl(url))
      {
        String hostString = DataCallUtil.getHostString(context);
        url = (new StringBuilder(String.valueOf(hostString))).append(url).toString();
        return url;
      }
    }
    return url;
  }

  /**
   * Id 10 is looked up again in safeOnPrepareOptionsMenu2 and safeOnOptionsItemSelected2; the
   * browser item stays hidden while contentUrl is empty.
   */
  @Override
  protected void safeOnCreateOptionsMenu2(Menu menu)
  {
    MenuItem menuitem = menu.add(0, 10, 0, ResourceIds2.view_download_manager);
    menuitem.setIcon(DrawableIds.menu_downloads);
    MenuItem menuitem1 = MenuHelper.getViewInBrowserMenuItem(this, menu);
    menuitem1.setVisible(StringUtils.isNotEmpty(contentUrl));
  }

  @Override
  protected void safeOnPrepareOptionsMenu2(Menu menu)
  {
    // The download manager entry is enabled only when at least one media file is listed; a null or
    // empty list leaves it disabled.
    List list = MediaDownloader.listMediaFiles();
    boolean flag = false;
    if (CollectionUtils.isNotEmpty(list))
    {
      int i = list.size();
      flag = false;
      if (i > 0)
        flag = true;
    }
    menu.findItem(10).setEnabled(flag);
  }

  /**
   * Returns true for every item id.
   */
  @Override
  protected boolean safeOnOptionsItemSelected2(MenuItem menuitem)
  {
    if (menuitem.getItemId() == 10)
    {
      Intent intent = new Intent(this, DownloadManagerActivity.class);
      startActivity(intent);
    } else if (menuitem.getItemId() == ViewIds.menu_view_in_browser)
    {
      UrlLauncher.openUrl(this, contentUrl);
      return true;
    }
    return true;
  }

  /**
   * Shared by the createIntent overloads. The analytics event is sent while the intent is built,
   * before the activity starts, and only when shouldRecordOpenAttachment is set.
   */
  private static Intent buildIntent(Context context, String courseBbid, String contentId, String contentDate, String contentUrl, String courseName,
      boolean doLoadCourseMapData, boolean shouldRecordOpenAttachment, boolean isFromNotification)
  {
    if (shouldRecordOpenAttachment)
    {
      NavigationEvents.sendOpenedAttachments(AnalyticsSession.getInstance(context));
    }
    Intent intent = new Intent(context, ContentDetailActivity.class);
    intent.putExtra("course_bbid", courseBbid);
    intent.putExtra("content_id", contentId);
    intent.putExtra("content_url", contentUrl);
    intent.putExtra("content_date", contentDate);
    intent.putExtra("course_name", courseName);
    intent.putExtra("do_load_course_map_data", doLoadCourseMapData);
    intent.putExtra("is_from_notification", isFromNotification);

    return intent;
  }

  /**
   * Plain detail mode: no course-map pass, and not from a notification.
   */
  public static Intent createIntent(Context context, String courseBbid, String contentId, String contentDate, String contentUrl, String courseName, boolean doTrack)
  {
    return buildIntent(context, courseBbid, contentId, contentDate, contentUrl, courseName, false, doTrack, false);
  }

  /**
   * Adds the course-map choice; isFromNotification stays false.
   */
  public static Intent createIntent(Context context, String courseBbid, String contentId, String contentDate, String contentUrl, String courseName, boolean doLoadCourseMapData,
      boolean doTrack)
  {
    return buildIntent(context, courseBbid, contentId, contentDate, contentUrl, courseName, doLoadCourseMapData, doTrack, false);
  }

  public static Intent createIntent(Context context, String courseBbid, String contentId, String contentDate, String contentUrl, String courseName, boolean doLoadCourseMapData,
      boolean doTrack, boolean isFromNotification)
  {
    return buildIntent(context, courseBbid, contentId, contentDate, contentUrl, courseName, doLoadCourseMapData, doTrack, isFromNotification);
  }

  /**
   * A ContentItem is rendered into the list, while a ContentMap only supplies the URL and date for
   * a follow-up detail request.
   */
  @Override
  public void populateView2(Object obj)
  {
    getListView().setDivider(getResources().getDrawable(DrawableIds.list_separator_single_gray_line));
    if (obj instanceof ContentItem)
    {
      List noAttachmentsContainer = CollectionUtils.newArrayList();
      List contentContainer = CollectionUtils.newArrayList();
      List sectionsContainer = CollectionUtils.newArrayList();
      String title = ((ContentItem)obj).getTitle();
      // The date comes from the intent extra, or from the map item's modified date in course-map
      // mode.
      Date date = DateUtils2.parseDate(contentDate, null, false);
      String dateString = DateUtils2.formatMediumDate(this, date);
      String desc = ((ContentItem)obj).getBody();
      String url = ((ContentItem)obj).getMobileUrl();
      // A non-empty mobile URL replaces the earlier one, so the menus and the browser fallback use
      // it from here on.
      if (StringUtils.isNotEmpty(url))
      {
        contentUrl = url;
      }
      List items = ((ContentItem)obj).getAttachments();
      // Nothing to show locally: open the content in the browser instead
      if (StringUtils.isEmpty(desc) && CollectionUtils.isNullOrEmpty(items) && StringUtils.isNotEmpty(contentUrl))
      {
        UrlLauncher.openUrl(this, contentUrl);
        finish();
      } else
      {
        // The content section holds two rows: the title with its date, then the body, or the
        // no-description text, together with the URL.
        contentContainer.add(new TextItem(title, dateString));
        String desc2;
        if (StringUtils.isEmpty(desc))
        {
          desc2 = getResources().getString(ResourceIds2.no_description);
        } else
        {
          desc2 = desc;
        }
        contentContainer.add(new WebContentItem(desc2, contentUrl));
        // sectionsContainer holds every row in order, content rows and then attachment or
        // placeholder rows, matching the sections added below.
        sectionsContainer.addAll(contentContainer);
        String courseName = this.courseName;
        String content = getString(ResourceIds2.content);
        // The header gets its content subtitle only on this branch; the browser fallback above
        // finishes without setting it.
        dataLoadHelper.setHeader(this, courseName, content);
        if (CollectionUtils.isNullOrEmpty(items))
        {
          noAttachmentsContainer.add(new NoAttachmentsItem(this));
          sectionsContainer.addAll(noAttachmentsContainer);
        } else
        {
          sectionsContainer.addAll(items);
        }
        SeparatedListAdapter separatedlistadapter = new SeparatedListAdapter(this, contentDetailListItemLayout, sectionsContainer, headerLayoutId);
        String content2 = getString(ResourceIds2.content);
        ArrayAdapter arrayadapter = new ArrayAdapter(this, contentDetailListItemLayout, contentContainer);
        separatedlistadapter.addSection(content2, arrayadapter);
        if (CollectionUtils.isNotEmpty(items))
        {

          FileSizeItem fileSizeItem;
          // Each attachment must be a FileSizeItem for this cast. The loop body sets the arrow and
          // the for-update sets the text colour, so every item gets both.
          for (Iterator iterator = items.iterator(); iterator.hasNext(); fileSizeItem.setTextColor(ColorIds.black))
          {
            fileSizeItem = (FileSizeItem)iterator.next();
            fileSizeItem.setArrowResource(DrawableIds.arrow);
          }

          String attachments = getString(ResourceIds2.attachments);
          ArrayAdapter arrayadapter1 = new ArrayAdapter(this, contentDetailListItemLayout, items);
          separatedlistadapter.addSection(attachments, arrayadapter1);
        } else
        {
          // With no attachments the section still appears, holding the single placeholder row.
          String attachments2 = getString(ResourceIds2.attachments);
          ArrayAdapter arrayadapter2 = new ArrayAdapter(this, contentDetailListItemLayout, noAttachmentsContainer);
          separatedlistadapter.addSection(attachments2, arrayadapter2);
        }
        setListAdapter(separatedlistadapter);
        getListView().setTextFilterEnabled(true);
        // The browser hint is requested only when there is a URL to open.
        if (StringUtils.isNotEmpty(contentUrl))
        {
          MenuHelper.showMessageOnce(this, ResourceIds2.supported_viewinbrowser);
        }
      }
    } else if (obj instanceof ContentMap)
    {
      // Course map loaded: take this item's URL and date, then load its details
      ContentMap contentmap = (ContentMap)obj;
      String contentId = contentId2;
      // contentId2 from the intent is the key looked up in the map.
      MapItem mapitem = contentmap.findItem(contentId);
      String viewUrl = mapitem.getViewUrl();
      contentUrl = resolveContentUrl(this, viewUrl);
      String dateModified = mapitem.getDateModified();
      contentDate = dateModified;
      // Clearing the flag before startDataLoad makes that call send the detail request instead of
      // another map request.
      loadCourseMapData = false;
      useCache = false;
      startDataLoad();
    }
  }

  @Override
  public String getLocalyticsTag()
  {
    return "Content Attachments";
  }
}
