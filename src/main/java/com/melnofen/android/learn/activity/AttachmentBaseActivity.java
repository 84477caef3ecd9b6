/*
 * Base list screen that decides what to do with a tapped attachment. Depending on the file type,
 * it shows a stream-or-download dialog, shows a download-or-web-view dialog, or starts saving
 * right away. The selection and the open dialogs live in static fields so the separate listener
 * classes can read them. safeOnListItemClick stores selectedAttachment, then a listener calls
 * openAttachment or saveAttachment, and startDownload runs DownloadRunnable on a new thread. A
 * cancelled video player result comes back through safeOnActivityResult2 and offers a download
 * instead, while refresh() and refreshNotifications() both end in notifyDataSetChanged on the
 * download manager adapter.
 */
package com.melnofen.android.learn.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.melnofen.android.core.activity_helpers.VideoPlayerActivity;
import com.melnofen.android.core.dialog.MessageAlertDialog;
import com.melnofen.android.core.util.UrlLauncher;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.FileTypeUtils;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.uiwrapper.NotificationViewObject;
import com.melnofen.android.learn.util.MediaDownloader;
import com.melnofen.android.learn.util.MediaUtils;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.a.d.courses.Course;
import com.melnofen.util.StringUtils;

import java.io.File;
import java.util.List;

public abstract class AttachmentBaseActivity
  extends LearnBaseActivity
  implements Refreshable
{
  protected static String attachmentName;
  
  protected static String baseUrl;
  
  protected static final int attachmentItemLayoutId = LayoutIds.attachment_list_item;
  
  protected static String contentId;
  
  /**
   * Created with the no-argument constructor, so it posts to the Looper of the thread that
   * initializes the class; refresh() relies on it to run adapter updates there.
   */
  private static Handler mainHandler = new Handler();
  
  /**
   * Written by DownloadRunnable for each started download and shared by every instance.
   */
  public static NotificationViewObject notificationObject;
  public static List pendingFiles;
  /**
   * Kept static so DownloadClickListener and WebViewClickListener can dismiss whichever dialog is
   * open.
   */
  static AlertDialog viewDialog;
  static AlertDialog streamDialog;
  /**
   * Set on every tap of a Course row and read by the listeners, DownloadRunnable and
   * safeOnActivityResult2; one selection is shared across all instances of the class.
   */
  static Course selectedAttachment;
  protected static final int separatorLayoutId;
  public static Handler notifyHandler;
  /**
   * Set by openAttachment before playback starts and closed through dismissProgressDialog.
   */
  public static ProgressDialog progressDialog;
  /**
   * Must stay equal to the literal 11 checked in safeOnActivityResult2, or a cancelled video will
   * no longer offer the download prompt.
   */
  protected final int requestCode = 11;
  /**
   * String form of timestamp(), assigned by startDownload before the worker thread starts, so
   * DownloadRunnable can parse it back to an int for the notification.
   */
  String downloadId;
  
  static
  {
    separatorLayoutId = DrawableIds.list_separator_single_gray_line;
    // Like mainHandler, this handler is bound to the thread that first loads the class; message 0
    // refreshes the download list.
    notifyHandler = new RefreshHandler();
  }
  
  private static void showSlowNetworkWarning(Context paramContext)
  {
    Toast.makeText(paramContext, ResourceIds2.slow_network_warning, Toast.LENGTH_LONG).show();
  }
  
  /**
   * The cast keeps only the low 32 bits of the millisecond clock, so the id can be negative and
   * repeats about every 49.7 days (2^32 ms).
   */
  public static int timestamp()
  {
    return (int)System.currentTimeMillis();
  }
  
  /**
   * Called from StreamClickListener, and throws NumberFormatException when getColor() is not a
   * whole number. Video is played in VideoPlayerActivity from the URL built by buildFilePath.
   * Audio gets getCourseId() without the host prefix plus getColor()/1024, so 5242880 becomes
   * 5120. Any other type plays nothing, and a value not below getTotalSpace() only shows a toast
   * with the attachment id.
   */
  void openAttachment(Course paramCourse)
  {
    String fileSizeString = paramCourse.getColor();
    long fileSizeLong = Long.parseLong(fileSizeString);
    long totalSpace = MediaDownloader.getTotalSpace();
    // Only stream when the attachment fits into the available space
    if (fileSizeLong < totalSpace)
    {
      String filename = MediaDownloader.resolveFileName(paramCourse);
      boolean isVideo = FileTypeUtils.isVideoExtension(filename);
      if (isVideo)
      {
        AttachmentBaseActivity activity = this;
        // Indeterminate and cancelable; stored statically so dismissProgressDialog can close it
        // later.
        ProgressDialog progressDialog = ProgressDialog.show(activity, "", getString(ResourceIds2.streaming_attachment), true, true);
        AttachmentBaseActivity.progressDialog = progressDialog;
        filename = buildFilePath(paramCourse);
        String id = paramCourse.getId();
        int requestCode = this.requestCode;
        // The request code lets safeOnActivityResult2 recognise this player's result.
        VideoPlayerActivity.start(activity, filename, id, requestCode);
      }
      else
      {
        boolean isAudio = FileTypeUtils.isAudioExtension(filename);
        if (isAudio)
        {
          AttachmentBaseActivity activity = this;
          ProgressDialog progressDialog = ProgressDialog.show(activity, "", getString(ResourceIds2.streaming_attachment), true, true);
          AttachmentBaseActivity.progressDialog = progressDialog;
          filename = paramCourse.getCourseId();
          String id = paramCourse.getId();
          String fileSize = paramCourse.getColor();
          int fileSizeInt = Integer.parseInt(fileSize);
          int maxSizeInt = fileSizeInt / 1024;
          UrlLauncher.playAudio(activity, filename, id, maxSizeInt);
        }
      }
    }
    else
    {
      Resources resources = getResources();
      int insufficientSpaceId = ResourceIds2.filename_error_message;
      String fileId = paramCourse.getId();
      Toast.makeText(this, resources.getString(insufficientSpaceId, new Object[] { fileId }), Toast.LENGTH_LONG).show();
    }
  }
  
  /**
   * Plain concatenation with no separator added, so host H and course id /a.mp4 give H/a.mp4;
   * WebViewClickListener builds the same string.
   */
  private String buildFilePath(Course paramCourse)
  {
    String hostString = DataCallUtil.getHostString(this);
    String courseUrl = paramCourse.getCourseId();
    return hostString + courseUrl;
  }
  
  /**
   * The null check covers calls made before any stream was started.
   */
  public void dismissProgressDialog()
  {
    if (progressDialog != null && progressDialog.isShowing())
    {
      progressDialog.dismiss();
    }
  }
  
  /**
   * downloadId must be assigned before the thread starts because DownloadRunnable reads it; the
   * thread is named after the same id.
   */
  public void startDownload()
  {
    MediaDownloader.updateMediaRootPath();
    int id = timestamp();
    String idString = String.valueOf(id);
    downloadId = idString;
    Runnable r = new DownloadRunnable(this);
    Thread thread = new Thread(r, idString);
    thread.start();
  }
  
  /**
   * Static entry point; message code 0 is the only one RefreshHandler acts on.
   */
  public static void refreshNotifications()
  {
    notifyHandler.sendEmptyMessage(0);
  }
  
  @Override
  public void startDataLoad() {}
  
  /**
   * Rows that are not Course objects are ignored. A Course with an empty getCourseId() gets an
   * error toast; otherwise the resolved file name picks which dialog, if any, appears.
   */
  @Override
  public void safeOnListItemClick(ListView paramListView, View paramView, int paramInt, long paramLong)
  {
    ListAdapter adapter = paramListView.getAdapter();
    Object item = adapter.getItem(paramInt);
    
    if (item instanceof Course)
    {
      selectedAttachment = (Course) item;
      String courseId = selectedAttachment.getCourseId();
      boolean b = StringUtils.isEmpty(courseId);
      if (b)
      {
        Toast.makeText(this, ResourceIds2.unable_to_download_invalid_file, Toast.LENGTH_LONG).show();
      }
      else
      {
        String fileName = MediaDownloader.resolveFileName(selectedAttachment);
        if (!FileTypeUtils.isVideoExtension(fileName) && !FileTypeUtils.isAudioExtension(fileName))
        {
          // Documents and images are downloaded directly, everything else offers download or web view
          if (!FileTypeUtils.isWordExtension(fileName) && !FileTypeUtils.isPdfExtension(fileName)
              && !FileTypeUtils.isPowerPointExtension(fileName) && !FileTypeUtils.isImageExtension(fileName))
          {
            LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            int layoutId = LayoutIds.download_view_dialog;
            View dialogView = inflater.inflate(layoutId, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            viewDialog = builder.create();
            viewDialog.setTitle(getString(ResourceIds2.view_attachment_by));
            viewDialog.show();
            // Buttons are looked up after show(), since AlertDialog installs its custom view only
            // when first shown.
            Button downloadButton = (Button) viewDialog.findViewById(ViewIds.buttonDownload);
            downloadButton.setOnClickListener(new DownloadClickListener(this));
            Button webViewButton = (Button) viewDialog.findViewById(ViewIds.buttonView);
            webViewButton.setOnClickListener(new WebViewClickListener(this));
            String folderString = selectedAttachment.getUrl();
            // A getUrl() value of exactly FOLDER hides and disables the download button, leaving
            // only the web view choice.
            if (StringUtils.isNotEmpty(folderString) && folderString.equals("FOLDER"))
            {
              downloadButton.setVisibility(View.GONE);
              downloadButton.setEnabled(false);
              webViewButton.setFocusable(false);
            }
            if (FileTypeUtils.isVideoExtension(fileName) || fileName.equalsIgnoreCase("zip")
                || fileName.equalsIgnoreCase("xls"))
            {
              webViewButton.setEnabled(false);
              webViewButton.setFocusable(false);
            }
          }
          else
          {
            saveAttachment(this);
          }
        }
        else
        {
          //stream
          AttachmentBaseActivity activity = this;
          LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
          int layoutId = LayoutIds.download_stream_dialog;
          View dialogView = inflater.inflate(layoutId, null);
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setView(dialogView);
          streamDialog = builder.create();
          streamDialog.setTitle(getString(ResourceIds2.view_attachment_by));
          streamDialog.show();

          Button downloadButton = (Button) streamDialog.findViewById(ViewIds.buttonDownload);
          downloadButton.setOnClickListener(new DownloadClickListener(this));

          Button streamButton = (Button) streamDialog.findViewById(ViewIds.buttonStream);
          streamButton.setOnClickListener(new StreamClickListener(this));
          // This is only a warning, and streaming is still offered. If getSubtypeName throws,
          // getTypeName is used instead. An EDGE or MOBILE name shows the slow-network toast, and
          // no active network shows nothing.
          ConnectivityManager cManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
          NetworkInfo info = cManager.getActiveNetworkInfo();

          if (info != null)
          {
            String networkType;
            try
            {
              networkType = info.getSubtypeName();
            }
            catch (Exception localException)
            {
              networkType = info.getTypeName();
            }

            if (networkType.equalsIgnoreCase("EDGE") || networkType.equalsIgnoreCase("MOBILE"))
            {
              showSlowNetworkWarning(activity);
            }
          }
        }
      }
    }
  }
  
  /**
   * Posting to mainHandler moves the adapter update onto that handler's thread, whatever thread
   * calls refresh().
   */
  @Override
  public void refresh()
  {
    RefreshRunnable runnable = new RefreshRunnable(this);
    mainHandler.post(runnable);
  }
  
  @Override
  protected void populateView2(Object paramObject) {}

  /**
   * Static so listeners can call it with their own activity reference. It checks only that the
   * storage directory is writable; otherwise a toast asks about the SD card.
   */
  static void saveAttachment(AttachmentBaseActivity activity)
  {
    File mediaStorageDir = MediaUtils.getStorageDirectory();
    boolean writable = mediaStorageDir.canWrite();
    if (writable)
    {
      Course selectedAtt = selectedAttachment;
      MediaDownloader.showDownloadOptions(selectedAtt, activity);
    }
    else
    {
      Toast.makeText(activity, ResourceIds2.insert_unmount_sd, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Result code 0 is Activity.RESULT_CANCELED. StreamClickListener.activity is set only once a
   * stream dialog has been built, so the prompt needs both that and a selection.
   */
  @Override
  public void safeOnActivityResult2(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if ((paramInt1 == 11) && (paramInt2 == 0) && (StreamClickListener.activity != null)
        && (selectedAttachment != null))
    {
      showDownloadPrompt();
    }
  }

  /**
   * Parented to StreamClickListener.activity. The message reuses filename_error_message formatted
   * with the attachment id, the same text as the out-of-space toast. Download leads through
   * RetryDownloadListener to saveAttachment, and Cancel only cancels the dialog.
   */
  private void showDownloadPrompt() {
    AttachmentBaseActivity activity = StreamClickListener.activity;
    int title = ResourceIds2.filename_error_message;
    Course selectedAtt = selectedAttachment;
    String id = selectedAtt.getId();
    String message = getString(title, id);
    String yes = getString(ResourceIds2.download);
    String no = getString(ResourceIds2.cancel);

    MessageAlertDialog dialog = new MessageAlertDialog(
            activity, 0, message, false,
            yes, new RetryDownloadListener(this),
            no, new CancelDialogListener(this));
    dialog.show();
  }
}
