/*
 * Represents one download as a custom notification whose fields also hold the download's tracked
 * state: file, sizes, unit, progress and failure. The progress constructor measures the total
 * size, picks a display unit and posts the notification through showNotification. updateProgress,
 * onDownloadComplete, onDownloadFailed and onDownloadCancelled then change the same Notification
 * fields and re-post under the same id, so they rely on showNotification having created
 * contentView and notificationManager first. The file-based constructor describes a download
 * already on disk at full progress and posts nothing. The text colours are static and shared by
 * every instance.
 */
package com.melnofen.android.learn.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.learn.activity.DownloadManagerActivity;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.logging.Logger;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * This is a utility class for notifications that appear when a download is in progress or
 * has completed.
 */
public class NotificationUtil extends Notification {

    /**
     * Two-decimal pattern used by showNotification for the byte, KB and MB totals.
     */
    private final static NumberFormat sizeFormat = new DecimalFormat("#0.00");
    private NotificationManager notificationManager;

    private Context context;

    private final int notificationId = 11;
    private int id;
    private int progressMax = 100;
    private int progress = 0;

    /**
     * Selects which unit resource wraps totalSize in updateProgress. It is set by the constructor
     * or by showNotification to match how totalSize was computed.
     */
    private FileSizeUnit unit = FileSizeUnit.MB;

    private String fileName;
    private String downloadedSize = "0";
    private String totalSize = "0";

    private File file;

    private DateObject date;

    private MediaDownloader state;

    private boolean failed = false;

    /**
     * These colours are static, so they are read once and then reused by every later instance. A
     * value of 0 marks a colour not yet loaded.
     */
    private static int normalTextColor = 0;
    private static int titleTextColor = 0;
    private int byteSize;

    /**
     * Describes a file that has already been downloaded. Progress is set to full, both size
     * strings show the file's size, and the date is the file's last-modified time. No notification
     * is posted. The downloader's status is set to 1 and it is kept as this item's state.
     */
    public NotificationUtil(Context context, int id, File file, MediaDownloader downloader) {

        NumberFormat formatSize = new DecimalFormat(context.getResources().getString(ResourceIds2.decimal_format_file_size_downloaded_file_learn));
        this.id = id;
        this.fileName = file.getName();

        this.file = file;

        // Integer division truncates to whole KB. For example, a 2,500-byte file gives size 2.
        long size = file.length() / 1024;
        double displaySize;

        // Files under 1024 KB show whole KB. Larger files are divided by 1024.0, so 3,145,728
        // bytes gives 3072 KB and then 3.0 MB, formatted with the resource's decimal pattern.
        if(size < 1024) {
            // Can show file size in the KB
            displaySize = size;

            setUnit(FileSizeUnit.KB);

        } else {
            // Can show file size in the MB
            displaySize = size/1024.0;
            setUnit(FileSizeUnit.MB);
        }

        progress = progressMax;
        downloadedSize = formatSize.format(displaySize);
        totalSize = formatSize.format(displaySize);

        // Date of the downloaded file
        Date dateTime = new Date(file.lastModified());

        String dateStr = "";

        if(file!=null)
            dateStr = DateUtils2.formatMediumDate(context,dateTime);

        date = new DateObject(dateStr, null);

        downloader.setStatus(1);
        this.state = downloader;
    }

    /**
     * Starts tracking a download whose total size is known in bytes. totalBytes must parse as an
     * int, or Integer.parseInt throws NumberFormatException before anything is posted. On
     * Honeycomb and later the shared text colours are loaded while either is still 0, and the
     * notification is then posted at once.
     */
    public NotificationUtil(Context context, int id, String totalBytes,  int max, File file) {

        this.context = context;
        this.id = id;
        this.progressMax = max;
        this.fileName = file.getName();
        this.byteSize = Integer.parseInt(totalBytes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && (normalTextColor == 0 || titleTextColor == 0)) {
            NotificationTextColors ta = new NotificationTextColors(this.context);
            normalTextColor = ta.getTextColor();
            titleTextColor = ta.getTitleColor();
        }
        showNotification();
    }

    private void showNotification() {
        try {

            // The manager and content view are created here and reused by every later update,
            // retry and terminal state.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification info
            icon = android.R.drawable.stat_sys_download;
            tickerText = context.getResources().getString(ResourceIds2.downloading); // optional text shown when notification first shown
            // Marks the notification as ongoing so the user cannot clear it while the download
            // runs.
            flags |= FLAG_ONGOING_EVENT;        // no clear all option shown in the notification area

            // setting custom content view for the notification
            contentView = new RemoteViews(context.getPackageName(), LayoutIds.download_notification);

            //get file size
            long size = byteSize / 1024;

            // Picks the largest unit that keeps the total under 1024. 500 bytes shows "500.00" B,
            // 5,000 bytes shows "4.00" KB (integer KB, so truncated), and 2,097,152 bytes gives
            // 2048 KB, which becomes "2.00" MB. The chosen unit is stored so updateProgress can
            // rebuild the same label.
            if(byteSize < 1024) {
                // Can show file size in bytes
                totalSize = sizeFormat.format(byteSize);
                setUnit(FileSizeUnit.BYTES);
                contentView.setTextViewText(ViewIds.file_size, context.getString(ResourceIds2.b_file_size_unit, totalSize));
            } else if(size < 1024) {
                // Can show file size in the KB
                totalSize = sizeFormat.format(size);
                setUnit(FileSizeUnit.KB);
                contentView.setTextViewText(ViewIds.file_size, context.getString(ResourceIds2.kb_file_size_unit, totalSize));

            } else {
                // Can show file size in the MB
                totalSize = sizeFormat.format(size/1024.0);
                setUnit(FileSizeUnit.MB);
                contentView.setTextViewText(ViewIds.file_size, context.getString(ResourceIds2.mb_file_size_unit, totalSize));
            }

            //get date
            date = new DateObject(DateUtils2.formatNow(context), null);

            //set custom views
            contentView.setImageViewResource(ViewIds.download_icon , DrawableIds.stat_sys_download_anim0);
            contentView.setTextViewText(ViewIds.download_text, fileName );
            // Percentage and downloaded size start from the current field values: 0 and "0" on a
            // fresh download, or the last values kept when retry reposts.
            contentView.setTextViewText(ViewIds.percentage, context.getResources().getString(ResourceIds2.progress_percentage, progress));
            contentView.setTextViewText(ViewIds.download_size, downloadedSize+"/");
            contentView.setTextViewText(ViewIds.download_date, date.date);

            // progress bar is indeterminate until we know total file size
            contentView.setProgressBar(ViewIds.progress_bar, progressMax, progress, true);

            // Custom colours are applied only from Honeycomb on, using the colours cached by the
            // constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){

                contentView.setTextColor(ViewIds.file_size, normalTextColor);
                contentView.setTextColor(ViewIds.download_size, normalTextColor);
                contentView.setTextColor(ViewIds.percentage, normalTextColor);
                contentView.setTextColor(ViewIds.download_text, titleTextColor);
            }

            Intent notificationIntent = new Intent( context, DownloadManagerActivity.class);
            // Tapping the notification opens the download manager screen.
            contentIntent = PendingIntent.getActivity( context, 0, notificationIntent, 0);

            notificationManager.notify(id, this);

        }
        catch(Exception e) {

            // Failures are logged and swallowed. If the failure happens before contentView or
            // notificationManager is assigned, later updates hit the same exception path and are
            // logged too.
            Logger.warn("Got exception creating NotificationUtil! <"+fileName+">", e);
        }

    }

    public int getProgress(){
        return progress;
    }


    public String getFileName() {
        return fileName;
    }

    public void setFile(File file) {
        this.file = file;
    }


    public File getFile() {
        return file;
    }


    public String getDownloadedSize() {
        return downloadedSize;
    }


    public String getTotalSize() {
        return totalSize;
    }


    public void setUnit(FileSizeUnit unit) {
        this.unit = unit;
    }


    public FileSizeUnit getUnit() {
        return unit;
    }

    public DateObject getDate() {
        return date;
    }


    public void setState(MediaDownloader state) {
        this.state = state;
    }


    public MediaDownloader getState() {
        return state;
    }

    public boolean isFailed() {
        return this.failed;
    }

    /**
     * Synchronized so that concurrent progress callbacks do not interleave field writes and
     * re-posts. totalSize must already be expressed in the unit chosen by showNotification,
     * because only the unit label is picked here.
     */
    public synchronized void updateProgress(int progress, String downloadedSize, String totalSize) {
        this.progress = progress;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;

        try {
            icon = android.R.drawable.stat_sys_download;
            contentView.setTextViewText(ViewIds.download_text, fileName);
            contentView.setTextViewText(ViewIds.percentage, context.getResources().getString(ResourceIds2.progress_percentage, this.progress));
            contentView.setTextViewText(ViewIds.download_size, downloadedSize+"/");

            if (this.getUnit() == FileSizeUnit.MB) {
                contentView.setTextViewText(ViewIds.file_size, context.getString(ResourceIds2.mb_file_size_unit, totalSize));
            } else if (this.getUnit() == FileSizeUnit.KB) {
                contentView.setTextViewText(ViewIds.file_size, context.getString(ResourceIds2.kb_file_size_unit, totalSize));
            } else {
                contentView.setTextViewText(ViewIds.file_size, context.getString(ResourceIds2.b_file_size_unit, totalSize));
            }
            // The progress bar becomes determinate from the first update onward.
            contentView.setProgressBar(ViewIds.progress_bar, progressMax, this.progress, false);

            // Completion is detected when progress equals 100, whatever progressMax is. On
            // completion the done icon is set and onDownloadComplete runs, which posts its own
            // notification before this method posts once more.
            if(this.progress == 100) {
                flags = ~Notification.FLAG_ONGOING_EVENT;
                flags = flags + Notification.FLAG_AUTO_CANCEL;
                icon = android.R.drawable.stat_sys_download_done;
                onDownloadComplete();
            }

            notificationManager.notify(id, this);
        }
        catch(Exception e) {
            Logger.warn("Exception when trying to update notification <"+id+">", e);
        }
    }


    public void onDownloadComplete() {
        try {
            if(progress == 100) {
                flags = ~Notification.FLAG_ONGOING_EVENT;
                flags = Notification.FLAG_AUTO_CANCEL;
                icon = android.R.drawable.stat_sys_download_done;
            }

            // The ticker announces completion, and the bar is filled to progressMax regardless of
            // the last reported progress.
            tickerText = fileName + " " +context.getResources().getString(ResourceIds2.download_completed_notification);
            contentView.setImageViewResource(ViewIds.download_icon, DrawableIds.stat_sys_download_anim0);
            contentView.setTextViewText(ViewIds.download_text, fileName);
            contentView.setProgressBar(ViewIds.progress_bar, progressMax, progressMax, false);

            notificationManager.notify(id, this);
        }
        catch(Exception e) {
           Logger.warn("Exception when trying to handle finished download <"+id+">", e);
        }
    }

    /**
     * Deletes any partial file and clears the failed flag, then reposts by rebuilding the content
     * view from the current fields. The bar goes back to indeterminate.
     */
    public void retry() {
        file.delete();
        this.failed = false;
        showNotification();
    }


    /**
     * Switches to the warning icon, empties the progress bar and sets failed. isFailed then
     * reports true until retry clears it.
     */
    public void onDownloadFailed() {
        try {
            flags = ~Notification.FLAG_ONGOING_EVENT;
            flags = Notification.FLAG_AUTO_CANCEL;

            icon= DrawableIds.stat_sys_warning;

            tickerText = fileName + context.getResources().getString(ResourceIds2.download_failed_notification);
            contentView.setImageViewResource(ViewIds.download_icon, DrawableIds.stat_sys_warning);
            contentView.setTextViewText(ViewIds.download_text, fileName);
            contentView.setProgressBar(ViewIds.progress_bar, progressMax, 0, false);
            failed=true;

            notificationManager.notify(id, this);
        }
        catch(Exception e) {
           Logger.warn("Exception when trying to handle failed download <"+id+">", e);
        }
    }


    /**
     * Posts a final update with the cancelled ticker, then cancels the same id at once, so the
     * notification disappears.
     */
    public void onDownloadCancelled(){
        try {
            flags = ~Notification.FLAG_ONGOING_EVENT;
            flags = Notification.FLAG_AUTO_CANCEL;
            icon= DrawableIds.stat_sys_warning;
            tickerText = fileName + context.getResources().getString(ResourceIds2.download_cancelled_notification);
            notificationManager.notify(id, this);
            notificationManager.cancel(id);
        }
        catch(Exception e) {
          Logger.warn("Exception when trying to remove notification <"+id+">", e);

        }
    }
}
