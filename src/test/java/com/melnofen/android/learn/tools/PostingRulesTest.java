/*
 * Checks the rules AddPostActivity applies before sending: required fields, subject length and an
 * attachment size limit. It then tests the drafts store and the task status styling on their own.
 * addFrom opens the form from a list's menu, and submit fills it, presses post and returns the
 * latest toast, so each rule is checked through its message and through nothing being recorded by
 * the server. clear runs after each test.
 */
package com.melnofen.android.learn.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import com.melnofen.android.R;
import com.melnofen.android.learn.activity.AddPostActivity;
import com.melnofen.android.learn.activity.BlogsCommentsActivity;
import com.melnofen.android.learn.activity.ThreadsActivity;
import com.melnofen.android.learn.database.MessageDraft;
import com.melnofen.android.learn.database.MessageDraftsDatabase;
import com.melnofen.android.learn.util.AttachmentUtil;
import com.melnofen.android.learn.util.TaskStatusStyle;
import com.melnofen.android.resources.DrawableIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

/** The rules under posting: required fields, the upload limit, the drafts store, task status display. */
@RunWith(RobolectricTestRunner.class)
public class PostingRulesTest extends ToolsTestBase {

  @After
  public void clear() throws Exception {
    // Resets the static limit to 0 and drops the drafts singleton through reflection. Both are
    // static and would otherwise carry into later tests in the same process.
    AttachmentUtil.setMaxAttachmentMb(0);
    setStatic(MessageDraftsDatabase.class, "instance", null);
  }

  AddPostActivity addFrom(Activity list, int menuItem) {
    // The menu item only records an intent started for a result. A copy of that intent launches
    // the form itself.
    shadowOf(list).clickMenuItem(menuItem);
    return start(AddPostActivity.class, new Intent(shadowOf(list).getNextStartedActivityForResult().intent));
  }

  String submit(AddPostActivity post, String subject, String body) {
    ((EditText) post.findViewById(R.id.subject)).setText(subject);
    ((EditText) post.findViewById(R.id.body)).setText(body);
    ((Button) post.findViewById(R.id.post)).performClick();
    // Validation messages are shown as toasts, so the latest toast text is what each check
    // compares.
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void incompletePostsAreNotSent() throws Exception {
    courseData("THREADS", "forum_id=_f1", "<threads canaddthread=\"true\"/>");
    loginAs(USER);
    AddPostActivity thread = addFrom(start(ThreadsActivity.class, course().putExtra("forum_id", "_f1")), 0);
    // A subject with an empty body gives the missing-field message. A 301-character subject with a
    // body then gives the too-long message.
    assertEquals(thread.getString(R.string.dboard_missing_required_field), submit(thread, "Subject", ""));
    char[] longSubject = new char[301];
    Arrays.fill(longSubject, 's');
    assertEquals(thread.getString(R.string.subject_too_long), submit(thread, new String(longSubject), "Body"));
    // After both refusals the form is still open.
    assertFalse(thread.isFinishing());

    // a comment needs only its text, and text that is not blank
    AddPostActivity comment = addFrom(start(BlogsCommentsActivity.class, course().putExtra("blog_journal_id", "_e1")), android.view.Menu.FIRST);
    // The comment form is given a null subject, and a body of only spaces counts as missing.
    assertEquals(comment.getString(R.string.blogjournal_missing_required_field), submit(comment, null, "   "));
    assertTrue(learn.posted("discussionBoardPost").isEmpty());
    assertTrue(learn.posted("postBlogComment").isEmpty());
  }

  @Test
  public void filesOverTheSchoolsUploadLimitAreRefused() throws Exception {
    courseData("THREADS", "forum_id=_f1", "<threads canaddthread=\"true\" canattachfiles.2.5=\"true\"/>");
    loginAs(USER);
    // With the limit at 1 MB, a file of exactly 1024*1024 bytes is refused, with 1 shown in the
    // message. A file of 1024*1024-1024 = 1047552 bytes is accepted, so a file the size of the
    // limit already fails.
    AttachmentUtil.setMaxAttachmentMb(1);
    AddPostActivity post = addFrom(start(ThreadsActivity.class, course().putExtra("forum_id", "_f1")), 0);
    // The row count before picking lets the test show that the refused file adds no row.
    int before = post.getListView().getAdapter().getCount();
    // as the local file picker, started from the attachment dialog, answers
    Intent pick = new Intent(app, com.melnofen.android.learn.activity.LocalFilePickerActivity.class);
    // Starting for request code 33 and delivering the result by hand plays the picker's answer
    // without running the picker.
    post.startActivityForResult(pick, 33);
    shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("big.bin", 1024 * 1024))));
    assertEquals(post.getString(R.string.unable_to_attach_file, 1), ShadowToast.getTextOfLatestToast());
    assertEquals(before, post.getListView().getAdapter().getCount());
    post.startActivityForResult(pick, 33);
    shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("small.bin", 1024 * 1024 - 1024))));
    // the first attachment of a thread replaces the "add" row
    assertEquals("small.bin", ((com.melnofen.android.learn.uiwrapper.SimpleViewObject) post.getListView().getAdapter().getItem(0)).getData().getUri().getLastPathSegment());
  }

  /**
   * setLength gives the file the requested size without writing any data.
   */
  File file(String name, int size) throws Exception {
    File f = new File(app.getFilesDir(), name);
    try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
      r.setLength(size);
    }
    return f;
  }

  /**
   * Drafts are keyed by the place string. A second save under the same key replaces the first,
   * including its anonymity flag and both attachment lists, while a draft under another key is
   * kept.
   */
  @Test
  public void theDraftsStoreKeepsOneDraftPerPlaceWithItsAttachments() {
    MessageDraftsDatabase drafts = MessageDraftsDatabase.getInstance(app);
    MessageDraft first = new MessageDraft();
    first.set("Post_7_1_1_1", "Old", "old body", false, Arrays.asList("Dropbox"), Arrays.asList("file:///a.txt"));
    drafts.saveDraft(first);
    MessageDraft second = new MessageDraft();
    second.set("Post_7_1_1_1", "New", "new body", true, Arrays.asList("Local File System", "Other"), Arrays.asList("file:///b.txt", "content://x/1"));
    drafts.saveDraft(second);
    MessageDraft other = new MessageDraft();
    other.set("Announcement_7_1_1_1", "Kept", "", false, null, null);
    drafts.saveDraft(other);

    MessageDraft read = drafts.getDraft("Post_7_1_1_1");
    assertEquals("New", read.getSubject());
    assertTrue(read.isDoPostAnonymously());
    assertEquals(Arrays.asList("Local File System", "Other"), read.getAttachmentSourceList());
    assertEquals(Arrays.asList("file:///b.txt", "content://x/1"), read.getAttachmentFilePathList());
    // A draft saved with null attachment lists reads back with null paths, not an empty list.
    assertNull(drafts.getDraft("Announcement_7_1_1_1").getAttachmentFilePathList());

    // deleteDraft returns 1 for the single row it removed. Reading that key afterwards gives an
    // empty draft rather than null.
    assertEquals(1, drafts.deleteDraft("Post_7_1_1_1"));
    assertTrue(drafts.getDraft("Post_7_1_1_1").isEmpty());
    assertEquals("Kept", drafts.getDraft("Announcement_7_1_1_1").getSubject());
  }

  @Test
  public void taskStatusShowsTheNextStepAndThePriority() {
    TaskStatusStyle style = new TaskStatusStyle();
    // Each case is a priority and status pair, and shown holds the expected hint and icon at the
    // same index. The not-started and in-progress icons differ by priority, while both completed
    // cases share one icon.
    String[][] cases = {
        {"HIGH", "NOT_STARTED"}, {"NORMAL", "IN_PROGRESS"}, {"LOW", "NOT_STARTED"}, {"LOW", "COMPLETED"}, {"HIGH", "COMPLETED"}};
    int[][] shown = {
        {R.string.tap_to_start, DrawableIds.task_high_not_started}, {R.string.tap_to_complete, DrawableIds.task_medium_in_progress},
        {R.string.tap_to_start, DrawableIds.task_low_not_started}, {R.string.tap_to_reset, DrawableIds.task_completed},
        {R.string.tap_to_reset, DrawableIds.task_completed}};
    for (int i = 0; i < cases.length; i++) {
      style.updateForStatus(cases[i][0], cases[i][1]);
      // The case text is the failure message, so a failing pair names itself.
      assertEquals(Arrays.toString(cases[i]), shown[i][0], style.getHintResId());
      assertEquals(Arrays.toString(cases[i]), shown[i][1], style.getIconResId());
    }
  }
}
