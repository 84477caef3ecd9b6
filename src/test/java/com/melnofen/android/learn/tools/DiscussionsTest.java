/*
 * Walks a discussion board from forums to threads to posts in Robolectric with canned responses.
 * It checks the extras passed between screens and the fields the local server records for a new
 * thread, a reply and a read mark. The reply _m2 is unread and carries an attachment, so one
 * fixture drives both the read-mark step and the attachment count in its detail. The reply is
 * posted last, after the detail check, which is why it is the second discussionBoardPost recorded.
 */
package com.melnofen.android.learn.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.R;
import com.melnofen.android.learn.activity.ForumsActivity;
import com.melnofen.android.learn.activity.PostsDetailActivity;
import com.melnofen.android.learn.activity.PostsListActivity;
import com.melnofen.android.learn.activity.ThreadsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Discussions: forums, threads, posts with attachments, marking read, a new thread and a reply. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionsTest extends ToolsTestBase {

  @Test
  public void forumsThreadsPostsAndReplies() throws Exception {
    courseData("FORUMS", null, "<forum bbid=\"_f1\" name=\"Questions\" totalposts=\"2\" unreadposts=\"1\">Ask here</forum>");
    courseData("THREADS", "forum_id=_f1", "<threads canaddthread=\"true\" canattachfiles.2.5=\"true\">"
        + "<thread bbid=\"_t1\" name=\"Exam scope\" totalposts=\"2\" unreadposts=\"1\" postdate=\"2026-11-01T09:00:00+0000\"/></threads>");
    courseData("POSTS", "thread_id=_t1", "<posts canaddmessage=\"true\">"
        + "<post bbid=\"_t1\" name=\"Exam scope\" userdisplayname=\"Sam Student\" isread=\"true\" postdate=\"2026-11-01T09:00:00+0000\">Which chapters?</post>"
        + "<post bbid=\"_m2\" name=\"Re: Exam scope\" userdisplayname=\"Pat Teacher\" isread=\"false\" postdate=\"2026-11-02T09:00:00+0000\" parentid=\"_t1\">One to four"
        + "<attachment displayname=\"chapters.pdf\" url=\"/files/chapters.pdf\" size=\"2048\" linkLabel=\"chapters\"/></post></posts>");
    loginAs(USER);

    Intent threadsIntent = click(open(ForumsActivity.class, course()), 0);
    assertEquals("_f1", threadsIntent.getStringExtra("forum_id"));
    ThreadsActivity threads = open(ThreadsActivity.class, threadsIntent);

    // a new thread
    post(threads, 0, "Office hours", "When are they?", false);
    Map<String, String> sent = learn.posted("discussionBoardPost").get(0);
    assertEquals("_f1", sent.get("forum_id"));
    assertEquals("Office hours", sent.get("message_subject"));
    // A new thread is sent with no message_id. A reply sends the thread's bbid in that field, as
    // asserted further down.
    assertNull(sent.get("message_id"));
    idleUntil(() -> threads.getListAdapter().getCount() == 2);
    assertEquals(2, threads.getListAdapter().getCount());

    // the posts of the first thread: the unread reply is marked read on the server when leaving
    Intent postsIntent = click(threads, 0);
    PostsListActivity posts = open(PostsListActivity.class, postsIntent);
    ListView rows = posts.getListView();
    // Header rows are subtracted so the count covers only the two post rows.
    assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
    // Every row is reported visible before the pause, so the unread reply counts as seen when the
    // screen leaves.
    posts.onScroll(rows, 0, rows.getChildCount(), rows.getAdapter().getCount());
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(posts);
    idleUntil(() -> !learn.posted("markAsRead").isEmpty());
    assertEquals("_m2", learn.posted("markAsRead").get(0).get("message_id"));
    // Resuming brings the screen back to running before its rows and menu are used again.
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(posts);

    // the reply's detail lists its attachment
    View reply = rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows);
    reply.findViewById(R.id.list_item_icon).performClick();
    PostsDetailActivity detail = start(PostsDetailActivity.class, shadowOf(posts).getNextStartedActivity());
    ListView files = detail.getListView();
    assertEquals(1, files.getAdapter().getCount() - files.getHeaderViewsCount());
    assertTrue(BlogsTest.text(detail, R.id.posts_detail_post_date).contains("2026"));

    // a reply to the thread
    post(posts, 5, null, "And chapter five?", false);
    sent = learn.posted("discussionBoardPost").get(1);
    assertEquals("_t1", sent.get("message_id"));
    assertEquals("Re: Exam scope", sent.get("message_subject"));
    // Three rows: the two canned posts plus the reply.
    idleUntil(() -> posts.getListAdapter().getCount() == 3);
    assertEquals(3, posts.getListAdapter().getCount());
  }
}
