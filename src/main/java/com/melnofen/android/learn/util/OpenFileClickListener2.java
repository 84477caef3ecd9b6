/*
 * Dialog button handler that opens MediaDownloader.currentFile, the file last resolved by
 * showDownloadOptions, reading the static field at click time rather than at construction.
 */
package com.melnofen.android.learn.util;

import android.content.DialogInterface;

import com.melnofen.android.core.util.FileTypeUtils;
import com.melnofen.android.learn.activity.AttachmentBaseActivity;

final class OpenFileClickListener2 implements DialogInterface.OnClickListener
{
	final AttachmentBaseActivity activity;
	
	OpenFileClickListener2(AttachmentBaseActivity attachmentActivity)
	{
		activity = attachmentActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		FileTypeUtils.openFile(activity, MediaDownloader.currentFile);
	}
}
