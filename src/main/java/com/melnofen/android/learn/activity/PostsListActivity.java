/*
 * Loads a discussion thread's posts and lists the replies to one message, with that message
 * inserted as the first row. safeOnCreate2 copies the intent extras into fields and starts
 * loading. startDataLoad or loadPosts sends the posts request, and populateView2 receives either
 * the parsed PostList or a plain List of search results. The parsed posts, the message index and
 * the replies-by-parent table are kept, so search, Back and reloads can rebuild the list without a
 * new request. Unread posts that scroll into view are marked read locally, and their ids are sent
 * in one mark-as-read request on pause. Replies and nested reply lists open as child activities
 * whose results set flags that safeOnResume2 acts on.
 */
package com.melnofen.android.learn.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.AttachmentItem;
import com.melnofen.android.learn.uiwrapper.ThreadViewObject;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.PostsListAdapter;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.core.response.parsers.posts.PostList;
import com.melnofen.util.StringUtils;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import static com.melnofen.android.core.util.CollectionUtils.isNotEmpty;

/**
 * Shows the replies under one message of a discussion thread, with that message as a header row.
 * Course and thread fields are static, so a nested instance opened for a reply overwrites them for
 * the instance below it.
 */
public class PostsListActivity extends LearnBaseActivity implements AbsListView.OnScrollListener
{
  /**
   * Position of this thread in ThreadsActivity.threads. getCurrentThread uses it to update that
   * thread row's counts.
   */
  private static int threadIndex;
  private static String courseBbid;
  private static String courseName;
  private static String groupId;
  private static String groupTitle;
  private static String forumId;
  private static String threadId;
  private static String threadName;
  /**
   * Unlike the thread fields, this is per instance: the id of the message whose replies are
   * listed. It keys both postIndexByMessage and threadPosts, and is read again from the intent
   * before each reload.
   */
  private String messageId;
  private String messageName;
  private static boolean canAttach;
  private static final int postListItemLayout = LayoutIds.post_list_item;
  /**
   * All posts of the thread from the last parsed PostList. postIndexByMessage maps a message id to
   * its Integer position in this list.
   */
  public static List posts;
  public static Hashtable postIndexByMessage;
  /**
   * Taken from each parsed PostList. It controls whether Reply is visible and is passed on to the
   * detail screen as add_message.
   */
  public static boolean canAddMessage = false;
  /**
   * addPostPending makes the next list build show the post-added toast once. reloadPending asks
   * safeOnResume2 to reload, and refreshOnLoad decides whether that reload drops the cached
   * response first.
   */
  private boolean addPostPending = false;
  private boolean reloadPending = false;
  private boolean refreshOnLoad = true;
  /**
   * Ids of posts marked read while on screen, sent to the server by safeOnPause2.
   */
  private Set unreadMessageIds = new HashSet();
  /**
   * Replies keyed by parent message id, from PostList.getRepliesByParent.
   */
  private Hashtable threadPosts;
  /**
   * Non-empty while search results are shown, so that Back restores the full reply list.
   */
  private String searchQuery;
  /**
   * Rows in the current adapter, header included. It is compared with posts.size() to tell whether
   * a search has narrowed the view.
   */
  public int postCount = 0;

  /**
   * Item ids for the options and context menus, matched in the two selection handlers.
   */
  private final int replyMenuItemId = 5;
  private final int replyContextItemId = 25;
  private final int richContentItemId = 35;

  @Override
  public String getLocalyticsTag () { return "Posts"; }

  public PostsListActivity ()
  {
  }

  @Override
  public void safeOnCreate2 (Bundle savedInstanceState)
  {
    ListView listView = getListView();

    listView.setDivider(getResources().getDrawable(DrawableIds.list_separator));
    listView.setSelector(getResources().getDrawable(DrawableIds.list_separator));
    // The divider height is in pixels; populateView2 sets the divider again on every load.
    listView.setDividerHeight(20);
    // Scroll callbacks drive the read-marking in onScroll.
    listView.setOnScrollListener(this);
    listView.setFastScrollEnabled(true);
    listView.setBackgroundResource(DrawableIds.discussions_background);

    Intent intent = getIntent();
    // Thread context goes into static fields because the static showPostDetail reads them.
    courseBbid = intent.getStringExtra("course_bbid");
    courseName = intent.getStringExtra("course_name");
    groupId = intent.getStringExtra("group_id");
    groupTitle = intent.getStringExtra("group_title");
    messageId = intent.getStringExtra("message_id");
    messageName = intent.getStringExtra("message_name");
    threadId = intent.getStringExtra("thread_id");
    threadIndex = intent.getIntExtra("thread_index", 0);
    threadName = intent.getStringExtra("thread_name");
    forumId = intent.getStringExtra("forum_id");
    canAttach = intent.getBooleanExtra("can_attach", false);

    // Long-pressing a row offers Reply and rich-content view for that row's post.
    registerForContextMenu(listView);

    dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
    dataLoadHelper.setHeader(this, courseName, threadName);
    dataLoadHelper.setHeader(this, groupTitle, threadName);
    dataLoadHelper.startLoading(this, PostList.class);
  }

  @Override
  public void startDataLoad ()
  {
    // The request covers the whole thread, not just messageId; populateView2 picks out the replies
    // to messageId.
    RequestSpec loadList = LearnRequests.getPosts (this, courseBbid, threadId, groupId);

    dataLoadHelper.listeners.requestData(loadList);
  }

  @Override
  public void safeOnResume2 ()
  {
    if (PostsDetailActivity.replied)
    {
      // a reply was added, so reload with a refresh from the server
      //
      messageId = getIntent().getStringExtra("message_id");
      // Makes populateList show the post-added toast once the refreshed list arrives.
      addPostPending = true;
      loadPosts(true);

      // reset the replied flag
      //
      PostsDetailActivity.replied = false;
    }
    else if (reloadPending)
    {
      // an activity result asked for the list to be reloaded
      //
      messageId = getIntent().getStringExtra("message_id");
      // refreshOnLoad is false only after a nested list reported a change. It is reset to true so
      // that later reloads refresh again.
      loadPosts(refreshOnLoad);
      reloadPending = false;
      refreshOnLoad = true;
    }
  }

  /**
   * Shows the loading sign and requests the thread again. With forceRefresh the cached response is
   * removed first, so the request cannot be answered from the cache.
   */
  public void loadPosts (boolean forceRefresh)
  {
    dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);

    // While populated is false, safeOnPrepareOptionsMenu2 disables the reply and search items.
    populated = false;

    RequestSpec loadList = LearnRequests.getPosts(this, courseBbid, threadId, groupId);

    if (forceRefresh)
    {
      dataLoadHelper.listeners.removeFromCache(loadList);
    }

    dataLoadHelper.listeners.requestData(loadList);
    // Result 3 has bit 2 set (3 & 2 = 2), which is the bit a parent PostsListActivity tests for
    // request 55555 to schedule its own reload.
    this.setResult(3);
  }

  /**
   * Row 0 is the header message, so it always opens its detail even when it has replies, because
   * those replies are already listed. Other posts with replies open a nested list rooted at that
   * post, and posts without replies open their detail.
   */
  @Override
  public void safeOnListItemClick (ListView lv, View v, int position, long id)
  {
    ListAdapter la      = lv.getAdapter();
    AttachmentItem post = (AttachmentItem)la.getItem(position);

    if ((post.getReplyCount() > 0) && (position > 0))
    {
      openThreadForPost(post);
    }
    else
    {
      showPostDetail(this, post);
    }
  }

  /**
   * Packs the thread context into the extras that safeOnCreate2 reads back. threadPosition becomes
   * thread_index and canPost becomes can_attach.
   */
  public static Intent newPostsIntent (Context context, String courseBbid, String courseName,
      String groupId, String groupName, String forumId, 
                                       String threadId, int threadPosition, String threadName, 
                                       String messageId, String messageName, boolean canPost)
  {
    Intent intent = new Intent(context, PostsListActivity.class);

    intent.putExtra("course_bbid", courseBbid);
    intent.putExtra("course_name", courseName);
    intent.putExtra("group_id", groupId);
    intent.putExtra("group_title", groupName);
    intent.putExtra("forum_id", forumId);
    intent.putExtra("thread_id", threadId);
    intent.putExtra("thread_index", threadPosition);
    intent.putExtra("thread_name", threadName);
    intent.putExtra("message_id", messageId);
    intent.putExtra("message_name", messageName);
    intent.putExtra("can_attach", canPost);

    return intent;
  }

  /**
   * Opens a nested list rooted at the chosen post, reusing this thread's context. Request code
   * 55555 lets safeOnActivityResult2 recognise the result.
   */
  private void openThreadForPost (AttachmentItem post)
  {
    NavigationEvents.sendOpenedRepliesToPosts(AnalyticsSession.getInstance(this));

    String startId = post.getBbid();
    String title = post.getName();

    int requestCode = 55555;
    Intent postIntent = newPostsIntent(this,
                                       courseBbid,
                                       courseName,
                                       groupId,
                                       groupTitle,
                                       forumId,
                                       threadId,
                                       threadIndex,
                                       threadName,
                                       startId,
                                       title,
                                       canAttach);
    startActivityForResult(postIntent, requestCode);
  }

  /**
   * Reads the static course and thread fields, so it uses the context of the latest created
   * PostsListActivity. If the post lacks a body and its replies are null, only a toast is shown.
   * Otherwise the replies go through the static PostsDetailActivity.pendingFiles rather than the
   * intent, and thread_id carries the post's own id.
   */
  public static void showPostDetail (Context context, AttachmentItem post)
  {
    if (!StringUtils.isNotEmpty(post.getBody()) && (post.getReplies() == null))
    {
      Toast toast = Toast.makeText(context, context.getResources().getString(ResourceIds2.post_no_information), Toast.LENGTH_LONG);

      toast.show();
    }
    else
    {
      Intent detailIntent = new Intent(context, PostsDetailActivity.class);
      detailIntent.putExtra("course_name", courseName);
      detailIntent.putExtra("group_title", groupTitle);
      detailIntent.putExtra("post_subject", post.getName());
      detailIntent.putExtra("post_body", post.getBody());
      detailIntent.putExtra("post_username", post.getUserDisplayName());
      detailIntent.putExtra("post_date", post.getPostDate());
      detailIntent.putExtra("add_message", canAddMessage);
      detailIntent.putExtra("course_bbid", courseBbid);
      detailIntent.putExtra("group_id", groupId);
      detailIntent.putExtra("forum_id", forumId);
      detailIntent.putExtra("can_attach", canAttach);
      detailIntent.putExtra("thread_id", post.getBbid());

      PostsDetailActivity.pendingFiles = post.getReplies();

      context.startActivity(detailIntent);
    }
  }

  @Override
  protected void safeOnCreateOptionsMenu2 (Menu menu)
  {
    // Refresh and search items come from MenuHelper, and the handlers below match them by their
    // ViewIds ids.
    menu.add(0, replyMenuItemId, 0, ResourceIds2.reply).setIcon(DrawableIds.menu_add_post);
    MenuHelper.getRefreshMenuItem(this, menu);
    MenuHelper.getSearchMenuItem(this, menu).setTitle(ResourceIds2.search_posts);
  }

  @Override
  protected void safeOnPrepareOptionsMenu2 (Menu menu)
  {
    // Reply is visible only when the server allows new messages, and it is enabled only after a
    // list has been populated. Search also needs a non-empty posts list.
    menu.findItem(replyMenuItemId).setVisible (canAddMessage).setEnabled(populated);
    menu.findItem(ViewIds.menu_search).setEnabled(isNotEmpty(posts) && populated);
  }

  @Override
  protected boolean safeOnOptionsItemSelected2 (MenuItem item)
  {
    int id = item.getItemId();

    if (id == replyMenuItemId)
    {
      // The options-menu reply always targets the listed message, not a selected row.
      replyToPost(messageId, messageName);
    }
    else if (id == ViewIds.menu_refresh)
    {
      loadPosts(true);
      LocalyticsUtil.logEvent(this, "refresh.refresh -- Reload data from server", courseBbid);
    }
    else if (id == ViewIds.menu_search)
    {
      SearchHelper.launchSearchIfEmpty(this, posts);
    }

    // Returns true for every item, handled or not.
    return true;
  }

  /**
   * Opens the add-post screen as a reply to the given message, titled with ResourceIds2.re and the
   * message name. Request code 83892 sends the result to the reload path in safeOnActivityResult2.
   */
  private void replyToPost (String messageId2, String messageName2)
  {
    String title             = getString (ResourceIds2.re, messageName2);
    ContentType postActivity = ContentType.Post;
    Intent postIntent        = AddPostActivity.createIntent(this,
                                                     courseBbid,
                                                     ResourceIds2.post,
                                                    postActivity, groupId, null, null, canAttach, false, forumId, messageId2, title, null);

    startActivityForResult(postIntent, 83892);
  }

  @Override
  protected void safeOnCreateContextMenu (ContextMenu menu,
                                          View v,
                                          ContextMenu.ContextMenuInfo menuInfo)
  {
    menu.add(0, replyContextItemId, 0, ResourceIds2.reply);
    menu.add(0, richContentItemId, 0, ResourceIds2.view_rich_content);
  }

  @Override
  protected boolean safeOnContextItemSelected (MenuItem item)
  {
    AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo)item.getMenuInfo();
    // The position indexes the adapter, so on the header row the action applies to the listed
    // message itself.
    AttachmentItem post = (AttachmentItem)getListAdapter().getItem(menuInfo.position);
    boolean result = false;

    if (item.getItemId() == replyContextItemId)
    {
      replyToPost(post.getBbid(), post.getName());
      result = true;
    }

    if (item.getItemId() == richContentItemId)
    {
      showPostDetail(this, post);
      result =  true;
    }

    return result;
  }

  @Override
  protected void safeOnActivityResult2 (int requestCode, int resultCode, Intent data)
  {
    Logger.info("Got result on PostsListActivity: request <" + requestCode +
        "> result <" + resultCode + ">");

    // After a successful reply, the reload is deferred to safeOnResume2 with a forced refresh.
    // Meanwhile the reply and unread counts are raised locally on the listed message and on the
    // thread row in ThreadsActivity.
    if (requestCode == 83892)
    {
      if (resultCode == RESULT_OK)
      {
        // data has been added upstream - grab the new information and reload
        //
        addPostPending = true;
        refreshOnLoad = true;
        reloadPending = true;

        threadViewObject().incrementReplyCount();
        threadViewObject().incrementUnreadCount();
        incrementThreadPostCount();
        incrementThreadUnreadCount();
      }
    }
    else if (requestCode == 55555)
    {
      // Tests a bit rather than equality: a child's setResult(3) gives 3 & 2 = 2 and schedules a
      // reload, while a cancel gives 0 & 2 = 0 and leaves the list alone.
      if ((resultCode & 2) == 2)
      {
        // the opened thread changed; reload without forcing a refresh
        //
        refreshOnLoad = false;
        reloadPending = true;
      }
    }
  }

  @Override
  public void onScroll (AbsListView view, int firstVisibleItem,
                        int visibleItemCount, int totalItemCount)
  {
    // Only LinearLayout children are treated as post rows. A child's adapter position is
    // firstVisibleItem + v; for example, child 2 with firstVisibleItem 10 is item 12.
    for (int v = 0; v < visibleItemCount; v++)
    {
      if (view.getChildAt(v) instanceof LinearLayout)
      {
        AttachmentItem post = (AttachmentItem)getListView().getAdapter().getItem(firstVisibleItem + v);

        // For an unread post, the title turns red, the flipper advances, the id is queued for the
        // server and the parent is told of a change. The post is then marked read, and the unread
        // counts of the listed message and of the thread row both drop by one.
        if (!post.isRead())
        {
          ((TextView)view.getChildAt(v).findViewById(ViewIds.list_item_title)).setTextColor (getResources().getColor (ColorIds.red));
          ((ViewFlipper)view.getChildAt(v).findViewById(ViewIds.flipper)).showNext();

          unreadMessageIds.add(post.getBbid());

          setResult(3);

          post.markRead();
          threadViewObject().decrementUnreadCount();

          decrementThreadUnreadCount();
        }
      }
    }
  }

  @Override
  public void onScrollStateChanged (AbsListView view, int scrollState)
  {
  }

  @Override
  protected void safeOnPause2 ()
  {
    // All queued ids go out in a single mark-as-read request.
    if (unreadMessageIds.size() > 0)
    {
      // we have some messages that we saw but didn't tell anyone
      //
      RequestSpec markAsRead;

      markAsRead = LearnRequests.markAsRead(this, unreadMessageIds);

      dataLoadHelper.listeners.requestData(markAsRead);
    }
  }

  /**
   * Returns the ThreadsActivity row at threadIndex, or null when isNotEmpty rejects that static
   * list. In that case the three count helpers below do nothing.
   */
  private ThreadViewObject getCurrentThread ()
  {
    ThreadViewObject ret = null;

    if (isNotEmpty(ThreadsActivity.threads))
    {
      ret = (ThreadViewObject)ThreadsActivity.threads.get(threadIndex);
    }

    return ret;
  }

  private void incrementThreadPostCount ()
  {
    ThreadViewObject tvo = getCurrentThread();

    if (tvo != null)
    {
      tvo.incrementTotalPosts();
    }
  }

  private void decrementThreadUnreadCount ()
  {
    ThreadViewObject tvo = getCurrentThread();

    if (tvo != null)
    {
      tvo.decrementUnreadPosts();
    }
  }

  private void incrementThreadUnreadCount ()
  {
    ThreadViewObject tvo = getCurrentThread();

    if (tvo != null)
    {
      tvo.incrementUnreadPosts();
    }
  }

  /**
   * Looks up the listed message: messageId gives its Integer index in postIndexByMessage, and that
   * index selects the item in posts. Both tables come from the same parsed PostList.
   */
  private AttachmentItem threadViewObject ()
  {
    Integer       postIdx = (Integer) postIndexByMessage.get(messageId);
    AttachmentItem ret     = (AttachmentItem)posts.get(postIdx);

    return ret;
  }

  /**
   * Marks the listed message as selected and adds it at row 0 as the header. The list passed in is
   * changed, so it must be a modifiable copy like the one getThreadPosts returns.
   */
  private void insertCurrentPost (List postList)
  {
    AttachmentItem tvo = threadViewObject();

    tvo.select();
    postList.add(0, tvo);
  }

  /**
   * Copies the replies to messageId into a new list, so adding the header leaves threadPosts
   * unchanged. With no replies the copy is empty, and the view shows only the header.
   */
  private List getThreadPosts ()
  {
    List threadPostList = CollectionUtils.newArrayList();
    
    List postList = (List)threadPosts.get(messageId);

    if (isNotEmpty(postList))
    {
      threadPostList.addAll(postList);
    }
    
    return threadPostList;
  }

  /**
   * A List here is a set of search results and is shown without the header. A PostList replaces
   * the static post tables and shows the replies to messageId under the header, or the no-posts
   * sign when the index is empty.
   */
  @Override
  public void populateView2 (Object data)
  {
    List list;

    getListView().setDivider(getResources().getDrawable(DrawableIds.list_separator));
    getListView().setDividerHeight(20);

    if (data instanceof List)
    {
      list = (List)data;
      populateList(list, false);
    }
    else
    {
      PostList postList = (PostList)data;

      canAddMessage = postList.isCanAddMessage();
      posts = postList.getPosts();
      postIndexByMessage = postList.getIndexById();
      threadPosts = postList.getRepliesByParent();

      if (postIndexByMessage.isEmpty())
      {
        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_posts);
      }
      else
      {
        list = getThreadPosts();
        populateList(list, true);
      }
    }

    if (canAddMessage)
    {
      MenuHelper.showMessageOnce (this, ResourceIds2.posts_message);
    }
  }

  /**
   * Builds a fresh adapter on every call. postCount counts the header too, so 4 replies give 5.
   */
  private void populateList (List postList, boolean withCurrent)
  {
    if (withCurrent)
    {
      insertCurrentPost(postList);
    }

    PostsListAdapter adapter = new PostsListAdapter(
        this, postList, postListItemLayout, true);
    setListAdapter(adapter);
    getListView().setTextFilterEnabled(true);

    if (addPostPending)
    {
      addPostPending = false;
      Toast.makeText(this, ResourceIds2.post_added, Toast.LENGTH_SHORT).show();
    }

    postCount = postList.size();
  }

  /**
   * Back while results are shown (query set and fewer rows than posts) rebuilds the full reply
   * list instead of leaving. For example, 3 result rows out of 20 posts restore the list and clear
   * the query. Any other key goes to the superclass.
   */
  @Override
  public boolean onKeyDown (int keyCode, KeyEvent event)
  {
    boolean result = true;

    if (keyCode == KeyEvent.KEYCODE_SEARCH)
    {
      SearchHelper.launchSearchIfEmpty(this, posts);
    }
    else if (keyCode == KeyEvent.KEYCODE_BACK &&
             isNotEmpty(posts) &&
             (postCount < posts.size()) &&
             StringUtils.isNotEmpty(searchQuery))
    {
      List postList = getThreadPosts();
      
      populateList(postList, true);
      searchQuery = null;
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
    // No initial query and no app data; the query comes back in the intent that onNewIntent reads.
    startSearch(null, false, null, false);

    return true;
  }

  /**
   * Searches only the replies to messageId. No match shows a toast. Results are shown only when
   * they are fewer than the replies, so a query that matches every reply leaves the view as it is.
   * Intents without a query go to the superclass.
   */
  @Override
  public void onNewIntent (Intent intent)
  {
    searchQuery = intent.getStringExtra(SearchManager.QUERY);

    if (StringUtils.isNotEmpty(searchQuery))
    {
      List postList = (List)threadPosts.get(messageId);
      List results = SearchHelper.searchPosts(this, searchQuery, postList);

      if (CollectionUtils.isNullOrEmpty(results))
      {
        Toast.makeText(this, getString(ResourceIds2.item_not_found),
            Toast.LENGTH_LONG).show();
      }
      else if (results.size() < postList.size())
      {
        populateView2(results);
      }
    }
    else
    {
      super.onNewIntent(intent);
    }
  }
}
