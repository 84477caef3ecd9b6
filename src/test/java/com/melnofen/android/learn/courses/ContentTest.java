/*
 * Tests the content detail screen: its rows, downloading an attachment into the media directory
 * with a notification, streaming audio, opening in a browser, and refusing attachments when
 * storage is full or over the upload limit. The @Before method writes a 3000-byte PDF and the
 * detail response that names it, registers free space and logs in. The @After method empties the
 * media directory and the static download queue and resets the attachment limit, since both
 * outlive a single test.
 */
package com.melnofen.android.learn.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.ContentDetailActivity;
import com.melnofen.android.learn.activity.DownloadManagerActivity;
import com.melnofen.android.learn.uiwrapper.NotificationViewObject;
import com.melnofen.android.learn.util.AttachmentUtil;
import com.melnofen.android.learn.util.DownloadQueue;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.MediaDownloader;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.course.CourseIndex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Content detail (text, attachments, browser), its downloads and the downloads manager. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends LearnTestBase {

  /**
   * Bytes of the served notes.pdf, kept to compare against the downloaded copy.
   */
  private byte[] notes;

  @Before
  public void content() throws Exception {
    notes = new byte[3000];
    Arrays.fill(notes, (byte) 'n');
    // write creates the file empty, then the bytes are written over it so it holds exactly 3000
    // bytes, matching the filesize attribute.
    Files.write(write("files/notes.pdf", "").toPath(), notes);
    write("contentDetail/content_id=_c1&course_id=_1_1.xml", "<mobileresponse status=\"OK\"><content title=\"Chapter one\">"
        + "<body>Read pages 1 to 9</body>"
        + "<attachment name=\"notes.pdf\" uri=\"/files/notes.pdf\" filesize=\"3000\" linkLabel=\"Notes\"/>"
        + "<attachment name=\"lecture.mp3\" uri=\"/files/lecture.mp3\" filesize=\"4096\" linkLabel=\"Lecture\"/>"
        + "</content></mobileresponse>");
    // the device's free space (1 GB on the data and the storage partition)
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
    loginAs(USER);
    // The queue is static, so items left by an earlier test would otherwise show up in the
    // downloads list.
    DownloadQueue.getItems().clear();
  }

  @After
  public void clearMedia() {
    for (File f : MediaDownloader.ensureMediaDir().listFiles()) {
      f.delete();
    }
    DownloadQueue.getItems().clear();
    // 0 turns the limit off, as the last assertion of the refusal test shows.
    AttachmentUtil.setMaxAttachmentMb(0);
  }

  private ContentDetailActivity chapter() throws Exception {
    ContentDetailActivity detail = start(ContentDetailActivity.class, ContentDetailActivity.createIntent(app, "_1_1",
        "_c1", "2026-03-01 09:00:00", "/webapps/c1", "Biology", false));
    idleUntil(() -> detail.getListAdapter() != null);
    assertNotNull(detail.getListAdapter());
    return detail;
  }

  @Test
  public void detailShowsTextAndDownloadsAnAttachmentWithProgressNotification() throws Exception {
    ContentDetailActivity detail = chapter();
    List<String> rows = rows(detail);
    // The rows are header, title, body, header, Notes and Lecture, so Notes sits at position 4 and
    // Lecture at 5. The body text is stripped here because it is checked below through its cell.
    assertEquals("[[Content], Chapter one, , [Attachments], Notes, Lecture]",
        rows.toString().replace("Read pages 1 to 9", ""));
    assertEquals("Read pages 1 to 9", ((com.melnofen.android.core.cell.Cell) detail.getListAdapter().getItem(2))
        .getWebViewContent());

    detail.getListView().performItemClick(null, 4, 4);
    File saved = new File(MediaDownloader.ensureMediaDir(), "notes.pdf");
    // Waits for all 3000 bytes to arrive and for the download to enter the queue that the
    // downloads screen reads.
    idleUntil(() -> saved.length() == notes.length && !DownloadQueue.getItems().isEmpty());
    assertTrue(Arrays.equals(notes, Files.readAllBytes(saved.toPath())));
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertFalse(shadowOf(nm).getAllNotifications().isEmpty());

    DownloadManagerActivity downloads = start(DownloadManagerActivity.class);
    idleUntil(() -> downloads.getListAdapter() != null);
    // One row at 100% for the finished download.
    assertEquals("[100%]", rows(downloads).toString());
    assertEquals(saved, ((NotificationViewObject) downloads.getListAdapter().getItem(0)).getFile());
  }

  @Test
  public void audioIsOfferedForStreamingAndTextOpensInTheBrowser() throws Exception {
    ContentDetailActivity detail = chapter();
    detail.getListView().performItemClick(null, 5, 5);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("View attachment by", shadowOf(dialog).getTitle().toString());
    dialog.findViewById(ViewIds.buttonStream).performClick();
    Intent play = shadowOf(detail).getNextStartedActivity();
    assertNotNull("nothing streams: " + ShadowToast.getTextOfLatestToast(), play);
    assertEquals("/files/lecture.mp3", play.getStringExtra("uri"));
    // The 4096-byte filesize arrives as 4 KB.
    assertEquals(4, play.getIntExtra("lengthkb", 0));

    shadowOf(detail).clickMenuItem(ViewIds.menu_view_in_browser);
    Intent browser = shadowOf(detail).getNextStartedActivity();
    // Either form of the URL is accepted. It is the local server followed by the viewurl passed to
    // createIntent.
    assertEquals("http://127.0.0.1:" + learnPort + "/webapps/c1",
        browser.getData() != null ? browser.getData().toString() : browser.getStringExtra("url"));
  }

  @Test
  public void attachmentsAboveTheFreeSpaceOrTheSchoolsUploadLimitAreRefused() throws Exception {
    // Zero available blocks on external storage, so even the 3000-byte download is refused.
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 0);
    ContentDetailActivity detail = chapter();
    detail.getListView().performItemClick(null, 4, 4);
    assertEquals("Cannot download notes.pdf", ShadowToast.getTextOfLatestToast());
    assertFalse(new File(MediaDownloader.ensureMediaDir(), "notes.pdf").exists());

    write("enrollments/course_type=COURSE&include_grades=false.xml",
        "<mobileresponse status=\"OK\"><setting uploadmaxfilesize=\"10M\"/></mobileresponse>");
    CourseIndex index = LearnRequests.getEnrollmentsSync(app, true);
    // 10M is read as 10 MB, and the limit is exclusive: 10485759 bytes pass, while 10485760 fail
    // and show a toast.
    AttachmentUtil.setMaxAttachmentMb(index.getMaxUploadSizeMb());
    assertTrue(AttachmentUtil.isWithinSizeLimit(app, 10 * 1024 * 1024 - 1));
    assertFalse(AttachmentUtil.isWithinSizeLimit(app, 10 * 1024 * 1024));
    assertEquals("Files larger than 10 MB cannot be attached", ShadowToast.getTextOfLatestToast());
    AttachmentUtil.setMaxAttachmentMb(0);
    assertTrue(AttachmentUtil.isWithinSizeLimit(app, Long.MAX_VALUE));
  }
}
