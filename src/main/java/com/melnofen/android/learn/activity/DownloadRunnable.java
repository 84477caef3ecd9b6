/*
 * Worker for the thread started by AttachmentBaseActivity.startDownload. It turns the selected
 * attachment's id into a local file name in the media directory, then creates a notification
 * object tied to a new MediaDownloader. That object is queued in DownloadQueue before the transfer
 * starts. If a file of that name already exists, it is first renamed aside with the download id,
 * and the new download reuses the original path. Any exception is logged and the download is
 * dropped.
 */
package com.melnofen.android.learn.activity;

import com.melnofen.android.core.util.FileTypeUtils;
import com.melnofen.android.learn.uiwrapper.NotificationViewObject;
import com.melnofen.android.learn.util.DownloadQueue;
import com.melnofen.android.learn.util.MediaDownloader;
import com.melnofen.logging.Logger;

import java.io.File;
import java.util.List;

class DownloadRunnable
		implements Runnable
{
	/**
	 * Assigned only on the existing-file path, where it holds the renamed copy.
	 */
	private File savedFile;

	final AttachmentBaseActivity activity;

	DownloadRunnable(AttachmentBaseActivity paramAttachmentBaseActivity)
	{
		this.activity = paramAttachmentBaseActivity;
	}

	public void run()
  {
		Logger.info("downloading attachment...");

		try
		{
			// With no separator in the id, lastIndexOf gives -1, so the start index becomes 0 and
			// the whole id is used.
			int i = AttachmentBaseActivity.selectedAttachment.getId().lastIndexOf(File.separator) + 1;
			int i2 = AttachmentBaseActivity.selectedAttachment.getId().length();
			// Take the last path segment, decode spaces and replace characters not allowed in file names
			String str2 = AttachmentBaseActivity.selectedAttachment.getId().substring(i, i2).replace("%20", " ")
					.replaceAll("\\||\\?|\\*|<|>|\"|:|\\+[|]/|'", "-");
			// For an id ending in /My%20Notes?.pdf the name becomes My Notes-.pdf; besides single
			// characters, the regex also replaces the run +|/ as a whole.
			File localFile1 = new File(MediaDownloader.ensureMediaDir().getAbsolutePath() + File.separator + str2);
			List fileNames = MediaDownloader.listMediaFileNames();
			String fileSize = AttachmentBaseActivity.selectedAttachment.getColor();

			// A name with no "." gets the download id appended with no extension.
			if (fileNames.contains(localFile1.getName()))
			{
				Logger.info("Got existing file <" + localFile1.getName() + ">");

				// Move the existing file aside under a name carrying the download id
				int dot = localFile1.getName().lastIndexOf(".");
				// For report.pdf and download id 12345 this gives report_12345.pdf, assuming
				// getFileExtension returns pdf.
				String renamed = dot < 0 ? localFile1.getName() + "_" + this.activity.downloadId
						: localFile1.getName().substring(0, dot) + "_"
						+ this.activity.downloadId + "." + FileTypeUtils.getFileExtension(localFile1);
				savedFile = new File(MediaDownloader.ensureMediaDir().getAbsolutePath() + File.separator + renamed);

				// If the rename fails, no notification is queued and nothing is downloaded.
				if (localFile1.renameTo(savedFile))
				{
					// The notification id is the download id parsed back to an int, and fileSize
					// is the raw getColor() string.
					AttachmentBaseActivity.notificationObject = new NotificationViewObject(this.activity.getApplicationContext(),
							Integer.valueOf(this.activity.downloadId).intValue(), fileSize, 100, localFile1);
					AttachmentBaseActivity.notificationObject.setFile(localFile1);
					MediaDownloader downloader = new MediaDownloader(this.activity);
					AttachmentBaseActivity.notificationObject.setState(downloader);
					DownloadQueue.add(AttachmentBaseActivity.notificationObject);
					Logger.info("Notification created, let's save to storage <" + localFile1.getName() + ">");
					// The download writes to the original path, which the notification also
					// holds.
					downloader.startDownload(AttachmentBaseActivity.selectedAttachment, localFile1,
							AttachmentBaseActivity.notificationObject, this.activity);
				}
			}
			else
			{
				Logger.info("Got new file <" + localFile1.getName() + ">");

				AttachmentBaseActivity.notificationObject = new NotificationViewObject(this.activity.getApplicationContext(),
						Integer.valueOf(this.activity.downloadId).intValue(), fileSize, 100, localFile1);
				AttachmentBaseActivity.notificationObject.setFile(localFile1);
				MediaDownloader downloader = new MediaDownloader(this.activity);
				AttachmentBaseActivity.notificationObject.setState(downloader);
				DownloadQueue.add(AttachmentBaseActivity.notificationObject);
				downloader.startDownload(AttachmentBaseActivity.selectedAttachment, localFile1,
						AttachmentBaseActivity.notificationObject, this.activity);
			}
		}
		catch (Exception localException)
		{
			// This also catches a null selectedAttachment or an unparsable download id; the user
			// sees no error.
			Logger.error("Error Downloading", localException);
		}
	}
}
