/*
 * Downloads course attachments into the media folder and manages the shared download queue.
 * startDownload stores the course, target file, notification and refreshable queue, then
 * downloadFile copies the attachment stream in 1 KB chunks until end of stream or until setStatus
 * makes status nonzero, reporting through publishProgress. showDownloadOptions picks between a
 * direct download and a view-or-download dialog, leaving the resolved file in currentFile for the
 * two dialog listeners. Static helpers list the media folder and inspect or cancel unfinished
 * items in DownloadQueue.
 */
package com.melnofen.android.learn.util;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.melnofen.android.R;
import com.melnofen.android.core.dialog.MessageAlertDialog;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.FileHelper;
import com.melnofen.android.core.util.FileTypeUtils;
import com.melnofen.android.learn.activity.AttachmentBaseActivity;
import com.melnofen.android.learn.activity.Refreshable;
import com.melnofen.android.learn.uiwrapper.NotificationViewObject;
import com.melnofen.logging.Logger;
import com.melnofen.a.d.courses.Course;
import com.melnofen.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Streams one course attachment into a file and reports progress in 5 percent steps. The media
 * root path and the last resolved file are static, so every instance shares them.
 */
public class MediaDownloader {
    /**
     * hasActiveDownloads counts unfinished items into this for its log line and sets it back to 0
     * before returning.
     */
    public static int activeDownloads = 0;
    // File last resolved for viewing or re-downloading.
    static File currentFile = null;

    /**
     * Progress figures in the unit chosen by file size (bytes, KB or MB); the download loop sets
     * them and publishProgress formats them.
     */
    private double totalAmount;
    private double downloadedAmount;

    public static String mediaRootPath = MediaUtils.getStoragePath();

    /**
     * Zero lets the download loop keep reading; any other value ends it after the current chunk.
     * It is volatile because setStatus writes it without taking the lock that the loop holds.
     */
    private volatile int status = 0;
    private NotificationViewObject notification;
    private Refreshable downloadQueue;

    private NumberFormat sizeFormat;
    public int downloadedKb = 0;

    private File outputFile;
    private Course entry;

    public MediaDownloader(Context context) {
        sizeFormat = new DecimalFormat(context.getString(R.string.decimal_format_file_size_downloaded_file_learn));
    }

    public static long getAvailableSpace() {
        return FileHelper.getEmmcAvailableSize();
    }

    public static long getTotalSpace() {
        return FileHelper.getDataAvailableSize();
    }

    /**
     * Must run before resumeDownload, because downloadFile reads the course, file, notification
     * and queue stored here.
     */
    public synchronized void startDownload(Course course, File outputFile, NotificationViewObject notification, Refreshable downloadQueue) {
        this.entry = course;
        this.outputFile = outputFile;
        this.notification = notification;
        this.downloadQueue = downloadQueue;

        downloadFile();
    }

    public synchronized void resumeDownload() {
        downloadFile();
    }

    public void downloadFile() {
        InputStream is = null;
        FileOutputStream out = null;

        try {
            Logger.info("Got new file <" + outputFile.getName() + ">");
            updateMediaRootPath();
            is = DataCallUtil.getAttachmentStream(entry.getCourseId());
            // The Refreshable passed to startDownload must also be a Context, or this cast throws
            // and the catch reports a failed download. The stream is requested before the check
            // below, so the finally block closes it on that early return.
            File media = getMediaFolder((Context) downloadQueue);

            Logger.info("Starting download.  Got <" + is + "> for <" + entry.getCourseId() + "> and media <" + media + ">");

            if (media == null) {
                Logger.info("No media: fail!");
                notification.onDownloadFailed();
                return;
            }
            // FileOutputStream truncates an existing file, so a re-download starts from empty.
            out = new FileOutputStream(outputFile);

            int total;
            byte[] data = new byte[1024];
            int count;
            int percent = 0;
            float massaged;
            int sizeInKb = 0;
            int percentDone = 5;
            long totalFileSize;
            Logger.info("Entering synchronized block, status <" + status + ">");
            synchronized (this) {
                Logger.info("Inside synchronized");
                total = 0;
                // Ends on end of stream or on a nonzero status; a stop through setStatus leaves
                // the partial file and reaches the same return as a finished download, with no
                // failure report.
                while (status == 0) {
                    count = is.read(data);
                    if (count == -1) {
                        Logger.info("Got EOF");
                        break;
                    }
                    out.write(data, 0, count);

                    total += count;
                    sizeInKb = total / 1024;
                    downloadedKb = sizeInKb;
                    // getColor carries the expected size in bytes as text; a non-numeric value
                    // throws here and ends in onDownloadFailed.
                    totalFileSize = Long.parseLong(entry.getColor());

                    long totalFileSizeKb =  totalFileSize / 1024;;
                    // Files under 1024 bytes compare bytes, larger ones whole kilobytes. Example:
                    // 3,000,000 bytes gives 2929 KB; after 1,500,000 bytes sizeInKb is 1464, and
                    // 1464 / 2929 makes percent 49.
                    if(totalFileSize < 1024){
                        massaged = total / (float)totalFileSize;
                    }else{
                        massaged =  sizeInKb / (float)totalFileSizeKb;
                    }

                    percent = (int) (massaged*100);

                    // Picks the display unit: under 1024 bytes shows bytes, under 1024 KB shows
                    // KB, otherwise MB with fractions, so the 3,000,000-byte file shows as 2929 /
                    // 1024.0, about 2.86 MB.
                    if(totalFileSize<1024){
                        downloadedAmount = total;
                        totalAmount = totalFileSize;
                    }else if(totalFileSizeKb<1024){
                        downloadedAmount = sizeInKb;
                        totalAmount = totalFileSizeKb;
                    }else{
                        downloadedAmount = sizeInKb/1024.0;
                        totalAmount = totalFileSizeKb/1024.0;
                    }
                    // percentDone rises by only 5 per chunk, so after a jump of several steps the
                    // following chunks keep reporting until it catches up.
                    if(percent > percentDone) {
                        publishProgress(notification, downloadQueue, sizeFormat, percent);
                        percentDone+=5;
                    }

                    // Reports on every chunk at exactly 100 percent, even when the step report
                    // above fired for the same chunk; with whole-kilobyte ratios this starts
                    // before the last chunk, as the 3,000,000-byte file reaches 2929 KB at
                    // 2,999,296 bytes.
                    if(percent == 100) {
                        publishProgress(notification, downloadQueue, sizeFormat, percent);
                    }
                }
            }

            Logger.info("Done!");
            return;
        } catch (Exception e) {
            // Any failure in the try, including the stream call, the cast and size parsing, is
            // reported to the notification.
            Logger.warn("Unable to save file to SD <" + outputFile.getName() + ">", e);
            notification.onDownloadFailed();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.error("Unable to close non-null is <" + is + ">", e);
                }
            }
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.error("Unable to close non-null out <" + is + ">", e);
                }
            }
        }
    }

    /**
     * Set the status.  Controls whether a current download operation should be aborted.
     *
     * @param newStatus
     */
    public void setStatus(int newStatus) {
        status = newStatus;
    }

    public static void updateMediaRootPath() {
        mediaRootPath = MediaUtils.getStoragePath();
    }

    public synchronized void publishProgress(NotificationViewObject notification, Refreshable downloadQueue, NumberFormat sizeFormat, int percent){
        notification.updateProgress(percent, sizeFormat.format(downloadedAmount), sizeFormat.format(totalAmount));
        downloadQueue.refresh();
    }

    /**
     * Returns only an extension, not a name: from the course id when it has one, else from the id,
     * and an empty string when neither has one.
     */
    public static String resolveFileName(Course entry) {
        String courseId = entry.getCourseId();
        String value = "";

        if (FileTypeUtils.hasExtension(courseId)) {
            value = FileTypeUtils.getExtension(courseId);
        }

        if (StringUtils.isEmpty(value)) {
            String id = entry.getId();

            if (FileTypeUtils.hasExtension(id)) {
                value = FileTypeUtils.getExtension(id);
            }
        }

        return value;
    }

    public static void showDownloadOptions(Course entry, AttachmentBaseActivity context) {
        String str = entry.getId();
        long sizeLong = Long.parseLong(entry.getColor());
        if (sizeLong < MediaDownloader.getAvailableSpace()) {
            File media = getMediaFolder(context);
            if(media != null){
                try {
                    // The local name is the id's last path segment with each "%20" turned into a
                    // space, so an id ending in /My%20Notes.pdf becomes My Notes.pdf inside the
                    // media folder; the result stays in currentFile for the dialog listeners.
                    currentFile =   new File(media.getAbsolutePath()
                            + File.separator
                            + entry.getId().substring(
                            entry.getId().lastIndexOf(
                                    File.separator) + 1,
                            entry.getId()
                                    .length()).replace(
                            "%20", " "));
                } catch (Exception e) {
                    Toast.makeText(context, context.getResources().getString(R.string.problem_downloading), Toast.LENGTH_LONG).show();
                    return;
                }
                // A missing file, or one whose length differs from the expected byte size such as
                // a partial download, is downloaded without asking.
                if (!currentFile.exists()) {
                    // file doesn't exists, just download
                    Logger.info("file does not exist, download and try to display");
                    context.startDownload();
                } else if(currentFile.exists() && currentFile.length() != Long.parseLong(entry.getColor())) {
                    context.startDownload();
                } else{
                    Logger.info("file exists or is downloading, re-download or view...");
                    // file exists, ask to re-download or just view
                    DialogInterface.OnClickListener openListener = new OpenFileClickListener2(context);
                    DialogInterface.OnClickListener redownloadListener = new RedownloadClickListener(context);
                    new MessageAlertDialog(context,
                            0,
                            R.string.exists,
                            true,
                            R.string.view,
                            openListener,
                            R.string.download,
                            redownloadListener).show();
                }
            }
        } else {
            // not enough free space for the file
            Toast.makeText(context,
                    context.getResources().getString(R.string.cannot_download, str), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns null after showing a toast when the folder can't be created; downloadFile and
     * showDownloadOptions both stop on null.
     */
    public static File getMediaFolder (Context context) {
        File media = FileHelper.createDir(context, "mobile_learn_media");
        //Warn the user when the media folder could not be created
        if(media == null){
            media = null;
            Toast.makeText(context, context.getResources().getString(R.string.unable_create_dir), Toast.LENGTH_LONG).show();
        }
        return media;
    }

    /**
     * Unlike getMediaFolder, builds the path under mediaRootPath and ignores mkdir's result, which
     * makes no missing parents, so the returned folder may not exist.
     */
    public static File ensureMediaDir() {
        File outputDir = new File(mediaRootPath);
        File outputFile = new File(outputDir.getAbsolutePath() + File.separator + "mobile_learn_media");

        outputFile.mkdir();
        return outputFile;
    }

    /**
     * Returns null when the folder can't be listed; otherwise a fixed-size list backed by the
     * array.
     */
    public static List listMediaFileNames() {
        File f = ensureMediaDir();
        String[] strings = f.list();

        if (strings != null) {
            return Arrays.asList(strings);
        }

        return null;
    }

    public static List listMediaFiles() {
        File f = ensureMediaDir();
        File[] strings = f.listFiles();

        if (strings != null) {
            return Arrays.asList(strings);
        }

        return null;
    }
    /**
     * Each queue item below 100 percent has its state set to 1, its file deleted and its
     * notification told of the cancel, then is removed through the iterator so the queue shrinks
     * during the walk; finished items stay.
     */
    public static void cancelActiveDownloads(){
        int numberDownloads = 0;
        Iterator iterator = DownloadQueue.getItems().iterator();
        while(iterator.hasNext()){
            NotificationViewObject notification = (NotificationViewObject)iterator.next();
            if(notification.getProgress() < 100){
                notification.getState().setStatus(1);
                notification.getFile().delete();
                notification.onDownloadCancelled();
                iterator.remove();
                AttachmentBaseActivity.refreshNotifications();
                numberDownloads++;
            }
        }
        Logger.info("Number of Downloads killed: " + numberDownloads);
    }

    public static boolean hasActiveDownloads(){
        boolean isDownloading = false;
        Iterator notificationIterator = DownloadQueue.getItems().iterator();
        while(notificationIterator.hasNext()){
            NotificationViewObject o = (NotificationViewObject)notificationIterator.next();
            if(o.getProgress() < 100){
                isDownloading = true;
                activeDownloads++;
            }
        }
        Logger.info("Total downloads active: " + activeDownloads + " downloadsActive=" + isDownloading);
        activeDownloads = 0;
        return isDownloading;
    }
}
