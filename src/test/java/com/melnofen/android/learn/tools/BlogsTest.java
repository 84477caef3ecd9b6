/*
 * Drives the blog and journal screens end to end in Robolectric against canned course responses,
 * then asserts the extras each click passes on and the form fields the local server records for
 * each post. Each test registers its responses and logs in before opening any screen. The shared
 * ENTRY markup carries a comment count, an attachment and an ISO date, so one fixture serves both
 * the blog and the journal test. The text helper reads a view out of a list's first row and is
 * reused by DiscussionsTest.
 */
package com.melnofen.android.learn.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.android.R;
import com.melnofen.android.learn.activity.AttachmentBaseActivity;
import com.melnofen.android.learn.activity.BlogsCommentsActivity;
import com.melnofen.android.learn.activity.BlogsEntriesActivity;
import com.melnofen.android.learn.activity.BlogsListActivity;
import com.melnofen.android.learn.activity.EntryDetailActivity;
import com.melnofen.android.learn.activity.JournalsCommentsActivity;
import com.melnofen.android.learn.activity.JournalsEntriesActivity;
import com.melnofen.android.learn.activity.JournalsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Blogs and journals: lists, entries with their detail, comments, adding entries and comments. */
@RunWith(RobolectricTestRunner.class)
public class BlogsTest extends ToolsTestBase {

  /**
   * The attachment inside ENTRY is what leaves AttachmentBaseActivity.pendingFiles at size 1 once
   * the detail opens. Its bbid _e1 is the key the comment responses are registered under.
   */
  static final String ENTRY = "<entry bbid=\"_e1\" name=\"Week one\" numcomments=\"1\" userid=\"_9_1\" userdisplayname=\"Pat Teacher\""
      + " cancomment=\"true\" cancommentanonymous=\"true\" datecreated=\"2026-11-02T09:00:00+0000\">First notes"
      + "<attachment displayname=\"notes.pdf\" url=\"/files/notes.pdf\" size=\"1200\" linkLabel=\"notes\"/></entry>";

  /**
   * The anonymous entry post relies on the entries response setting cancreate and allowanonymous
   * to true.
   */
  @Test
  public void blogEntriesDetailCommentsAndAnonymousPosts() throws Exception {
    courseData("BLOGS", null, "<blog bbid=\"_b1\" name=\"Field blog\" isavailable=\"true\" datemodified=\"2026-11-01 10:00:00\">Our field trips</blog>");
    courseData("BLOG_ENTRIES", "blog_id=_b1", "<blog canattachfiles.2.5=\"true\" cancreate=\"true\" allowanonymous=\"true\">" + ENTRY + "</blog>");
    courseData("BLOG_ENTRY_COMMENTS", "blog_entry_id=_e1", "<comment bbid=\"_c1\" userid=\"_7_1\" userdisplayname=\"Sam Student\" datecreated=\"2026-11-03T09:00:00+0000\">Nice</comment>");
    loginAs(USER);

    // Row 0 of the list is the single _b1 blog, so the intent from the click must carry that bbid
    // as blog_id.
    Intent entries = click(open(BlogsListActivity.class, course()), 0);
    assertEquals("_b1", entries.getStringExtra("blog_id"));
    BlogsEntriesActivity blog = open(BlogsEntriesActivity.class, entries);

    // the entry's detail: author, creation date (parsed as a date) and its attachment
    ListView rows = blog.getListView();
    // Position getHeaderViewsCount() skips any header rows, so this inflates the first entry's own
    // row rather than a header.
    View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
    row.findViewById(R.id.list_item_icon_two).performClick();
    // The icon click only records the started intent in the shadow; start launches the detail from
    // that intent so its fields can be read.
    EntryDetailActivity detail = start(EntryDetailActivity.class, shadowOf(blog).getNextStartedActivity());
    assertTrue(text(detail, R.id.posts_detail_userdisplayname).contains("Pat Teacher"));
    // Only the year is checked, since the formatted date text can vary with locale and time zone.
    // The text itself is the failure message.
    assertTrue(text(detail, R.id.posts_detail_post_date), text(detail, R.id.posts_detail_post_date).contains("2026"));
    assertEquals(1, AttachmentBaseActivity.pendingFiles.size());

    // an anonymous entry
    post(blog, android.view.Menu.FIRST + 2, "Week two", "Second notes", true);
    // posted lists the recorded requests for one action in order, so index 0 is the first entry
    // posted in this test.
    Map<String, String> sent = learn.posted("postBlogEntry").get(0);
    assertEquals("_b1", sent.get("blog_id"));
    assertEquals("Week two", sent.get("blog_entry_title"));
    assertEquals("true", sent.get("is_anonymous"));
    // Posting reloads the list in the background, so the count is polled until the new entry is in
    // before it is asserted.
    idleUntil(() -> blog.getListAdapter().getCount() == 2);
    assertEquals(2, blog.getListAdapter().getCount());

    // the comments of the entry, and one more
    Intent comments = click(blog, 0);
    // The comment screen is keyed by blog_journal_id, not blog_id, and carries the entry's bbid.
    assertEquals("_e1", comments.getStringExtra("blog_journal_id"));
    BlogsCommentsActivity thread = open(BlogsCommentsActivity.class, comments);
    // A null title and false for anonymity give a plain comment, so the server must receive
    // is_anonymous as the string "false".
    post(thread, android.view.Menu.FIRST, null, "Agreed", false);
    sent = learn.posted("postBlogComment").get(0);
    assertEquals("_e1", sent.get("blog_entry_id"));
    assertEquals("Agreed", sent.get("blog_comment"));
    assertEquals("false", sent.get("is_anonymous"));
    idleUntil(() -> thread.getListAdapter().getCount() == 2);
    assertEquals(2, thread.getListAdapter().getCount());
  }

  /**
   * Checks that a stopped list keeps its own course after a second list of the same class is
   * opened for another course. The resumed first list must still hand out COURSE and _b1, not
   * course _2_1 and its _b2.
   */
  @Test
  public void aBlogListBelowAnotherCourseOpensItsOwnBlog() throws Exception {
    courseData("BLOGS", null, "<blog bbid=\"_b1\" name=\"Field blog\" isavailable=\"true\">Trips</blog>");
    // This response is keyed by course_id=_2_1 in its file name, so only the second course's list
    // receives the _b2 blog.
    write("courseData/course_id=_2_1&course_section=BLOGS.xml",
        "<mobileresponse status=\"OK\"><blog bbid=\"_b2\" name=\"Lab blog\" isavailable=\"true\">Labs</blog></mobileresponse>");
    loginAs(USER);
    ActivityController<BlogsListActivity> first = Robolectric.buildActivity(BlogsListActivity.class,
        course().setClass(app, BlogsListActivity.class)).setup();
    // setup runs the first list through resume, and the wait for a non-empty adapter makes sure it
    // has loaded before it is stopped.
    idleUntil(() -> first.get().getListAdapter() != null && first.get().getListAdapter().getCount() > 0);
    first.pause().stop();
    open(BlogsListActivity.class, new Intent().putExtra("course_bbid", "_2_1").putExtra("course_name", "Chemistry"));
    first.restart().start().resume();

    Intent entries = click(first.get(), 0);
    assertEquals(COURSE, entries.getStringExtra("course_bbid"));
    assertEquals("_b1", entries.getStringExtra("blog_id"));
  }

  /**
   * Journals use the same blog_id and blog_entry_id parameters as blogs and post through the same
   * postBlogEntry and postBlogComment actions.
   */
  @Test
  public void journalEntriesAndComments() throws Exception {
    courseData("JOURNALS", null, "<journal bbid=\"_j1\" name=\"Lab journal\" isavailable=\"true\" datemodified=\"2026-11-01 10:00:00\">Weekly</journal>");
    courseData("JOURNAL_ENTRIES", "blog_id=_j1", "<journal canattachfiles.2.5=\"false\" cancreate=\"true\" allowanonymous=\"false\">" + ENTRY + "</journal>");
    courseData("JOURNAL_ENTRY_COMMENTS", "blog_entry_id=_e1", "<comment bbid=\"_c1\" userid=\"_9_1\" userdisplayname=\"Pat Teacher\" datecreated=\"2026-11-03T09:00:00+0000\">Good</comment>");
    loginAs(USER);

    JournalsEntriesActivity journal = open(JournalsEntriesActivity.class, click(open(JournalsListActivity.class, course()), 0));
    post(journal, 123, "Day 2", "Measured pH", false);
    assertEquals("Day 2", learn.posted("postBlogEntry").get(0).get("blog_entry_title"));
    idleUntil(() -> journal.getListAdapter().getCount() == 2);

    JournalsCommentsActivity comments = open(JournalsCommentsActivity.class, click(journal, 0));
    // Before posting, only the one canned comment is listed.
    assertEquals(1, comments.getListAdapter().getCount());
    post(comments, android.view.Menu.FIRST, null, "Thanks", false);
    assertEquals("_e1", learn.posted("postBlogComment").get(0).get("blog_entry_id"));
    idleUntil(() -> comments.getListAdapter().getCount() == 2);
    assertEquals(2, comments.getListAdapter().getCount());
  }

  /**
   * Casts to ListActivity, so any other activity throws ClassCastException. It inflates adapter
   * position 0 without skipping headers, so on the detail screens it reads the first row, where
   * the checked fields sit.
   */
  static String text(android.app.Activity a, int id) {
    ListView list = ((android.app.ListActivity) a).getListView();
    return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
  }
}
