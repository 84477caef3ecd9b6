/*
 * Drives the add-post form in Robolectric: attachments from local files, the Dropbox picker, files
 * shared into the app, and saved drafts. Each check reads the form fields the local server
 * records. forum runs before each test: it registers a forum with one thread and an announcement
 * list that allows creating, then logs in. clear runs after each test and drops the static shared
 * URI and the drafts singleton. newThread opens the form the way the forum menu does, and send
 * fills it and presses post.
 */
package com.melnofen.android.learn.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.android.R;
import com.melnofen.android.learn.activity.AddPostActivity;
import com.melnofen.android.learn.activity.AnnouncementsActivity;
import com.melnofen.android.learn.activity.DropboxFilePickerActivity;
import com.melnofen.android.learn.activity.LocalFilePickerActivity;
import com.melnofen.android.learn.activity.ShareItemActivity;
import com.melnofen.android.learn.activity.ShareItemHelperActivity;
import com.melnofen.android.learn.activity.ThreadsActivity;
import com.melnofen.android.learn.database.MessageDraftsDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** AddPost beyond plain text: attachments from local files, the Dropbox picker, shares, drafts. */
@RunWith(RobolectricTestRunner.class)
public class PostingTest extends ToolsTestBase {

  @Before
  public void forum() throws Exception {
    courseData("THREADS", "forum_id=_f1", "<threads canaddthread=\"true\" canattachfiles.2.5=\"true\">"
        + "<thread bbid=\"_t1\" name=\"Exam scope\" totalposts=\"1\" unreadposts=\"0\" postdate=\"2026-11-01T09:00:00+0000\"/></threads>");
    courseData("ANNOUNCEMENTS", null, "<announcements cancreate=\"true\"/>");
    loginAs(USER);
  }

  @After
  public void clear() throws Exception {
    // Both are static and would otherwise carry a shared file or a draft into later tests.
    ShareItemActivity.setSharedUri(null);
    setStatic(MessageDraftsDatabase.class, "instance", null);
  }

  /** The new-thread screen, as the forum's menu opens it. */
  AddPostActivity newThread(ThreadsActivity threads) {
    shadowOf(threads).clickMenuItem(0);
    // The menu only records an intent started for a result. Starting AddPostActivity from a copy
    // of it brings up the form.
    return start(AddPostActivity.class, new Intent(shadowOf(threads).getNextStartedActivityForResult().intent));
  }

  void send(AddPostActivity post, String subject, String body) throws Exception {
    ((EditText) post.findViewById(R.id.subject)).setText(subject);
    ((EditText) post.findViewById(R.id.body)).setText(body);
    ((Button) post.findViewById(R.id.post)).performClick();
    // Returns only once the form is finishing, so callers read the recorded post right afterwards.
    idleUntil(post::isFinishing);
  }

  @Test
  public void attachesALocalFilePickedOnTheDevice() throws Exception {
    // The file sits at the top of external storage, where the local picker's first row is expected
    // to list it.
    File file = new File(Environment.getExternalStorageDirectory(), "notes.txt");
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), "0123456789".getBytes());
    AddPostActivity post = newThread(open(ThreadsActivity.class, course().putExtra("forum_id", "_f1")));

    // Opening the attachment panel and clicking its first row brings up the sources dialog, where
    // row 1 is the local picker.
    post.findViewById(R.id.toggle_attachments).performClick();
    ListView attachments = post.getListView();
    shadowOf(attachments).performItemClick(0);
    ListView sources = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
    shadowOf(sources).performItemClick(1);
    ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
    assertEquals(LocalFilePickerActivity.class.getName(), pick.intent.getComponent().getClassName());

    // The picker is launched from a copy of the recorded intent. Clicking its first row, the file,
    // makes it finish with a result.
    LocalFilePickerActivity picker = open(LocalFilePickerActivity.class, new Intent(pick.intent));
    assertEquals("notes.txt", ((TextView) picker.getListView().getAdapter().getView(0, null, picker.getListView())
        .findViewById(R.id.list_item_title)).getText().toString());
    shadowOf(picker.getListView()).performItemClick(0);
    assertTrue(picker.isFinishing());
    // The picker's result intent is handed back to the form as if the system returned it, which
    // adds one attachment row.
    shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    assertEquals(1, attachments.getAdapter().getCount());

    send(post, "Notes", "Attached");
    Map<String, String> sent = learn.posted("discussionBoardPost").get(0);
    assertEquals("Notes", sent.get("message_subject"));
    // The attachment field ends in ":10", the byte count of the ten-character file.
    assertTrue(sent.get("attachment"), sent.get("attachment").endsWith(":10"));
  }

  @Test
  public void theDropboxPickerBrowsesDropboxAndAsksToLinkTheAccount() throws Exception {
    // This extra asks the picker to close once it comes back from the linking step.
    DropboxFilePickerActivity picker = start(DropboxFilePickerActivity.class,
        new Intent().putExtra("finish_activity_on_linking_to_dropbox", true));
    // awaitingLink is a private field of the FilePickerActivity superclass, read through
    // reflection. Waiting for it to become true means the linking step has started.
    java.lang.reflect.Field awaiting = com.melnofen.android.learn.activity.FilePickerActivity.class.getDeclaredField("awaitingLink");
    awaiting.setAccessible(true);
    idleUntil(() -> { try { return awaiting.getBoolean(picker); } catch (Exception e) { throw new AssertionError(e); } });
    // Dropbox mode: the search row and the Dropbox root, not the device's storage
    assertEquals(View.VISIBLE, picker.findViewById(R.id.search_layout).getVisibility());
    assertEquals("Dropbox", ((TextView) picker.findViewById(R.id.directory_name)).getText().toString());
    // With no account linked, nothing is listed.
    assertNull(picker.getListAdapter());
    // the stand-in links no account: back from the linking step the picker closes
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(picker);
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(picker);
    assertTrue(picker.isFinishing());
  }

  @Test
  public void aFileSharedIntoTheAppIsAttachedToTheNextThread() throws Exception {
    File shared = new File(app.getFilesDir(), "photo.jpg");
    Files.write(shared.toPath(), new byte[] {1, 2, 3, 4, 5});
    // A send intent with a file stream plays another app sharing a five-byte image.
    ShareItemActivity share = start(ShareItemActivity.class,
        new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)).setType("image/jpeg"));
    // The share button hands off to the helper activity and closes the share screen. The shared
    // URI stays held for the next form.
    share.findViewById(R.id.share_item_button).performClick();
    assertEquals(ShareItemHelperActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    assertTrue(share.isFinishing());

    AddPostActivity post = newThread(open(ThreadsActivity.class, course().putExtra("forum_id", "_f1")));
    // The attachment list is visible as soon as the form opens, because the shared file is already
    // attached.
    assertEquals(View.VISIBLE, post.getListView().getVisibility());
    send(post, "Photo", "From my phone");
    String part = learn.posted("discussionBoardPost").get(0).get("attachment");
    // ":5" matches the five bytes written. The shared URI is cleared once the post is sent, so a
    // later form does not attach the file again.
    assertTrue(part, part.endsWith(":5"));
    assertNull(ShareItemActivity.getSharedUri());
  }

  @Test
  public void anUnsentPostIsKeptAsADraft() throws Exception {
    // Menu item 2 of the announcements list opens the add form. The same intent is reused for all
    // three launches, so each one opens the same draft.
    AnnouncementsActivity list = start(AnnouncementsActivity.class, course());
    shadowOf(list).clickMenuItem(2);
    Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
    AddPostActivity first = start(AddPostActivity.class, new Intent(add));
    ((EditText) first.findViewById(R.id.subject)).setText("Half written");
    // Pausing the half-filled form is what stores the subject, and the second launch reads it
    // back.
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(first);

    AddPostActivity again = start(AddPostActivity.class, new Intent(add));
    assertEquals("Half written", ((EditText) again.findViewById(R.id.subject)).getText().toString());
    send(again, "Half written", "now done");
    assertEquals(1, learn.posted("postAnnouncement").size());
    // After a successful send the draft is gone, so a fresh form opens with an empty subject.
    AddPostActivity after = start(AddPostActivity.class, new Intent(add));
    assertEquals("", ((EditText) after.findViewById(R.id.subject)).getText().toString());
  }
}
