/*
 * Dialog button handler that calls the activity's startDownload, the choice offered when
 * showDownloadOptions finds the file already present at its expected size.
 */
package com.melnofen.android.learn.util;

import android.content.DialogInterface;

import com.melnofen.android.learn.activity.AttachmentBaseActivity;

final class RedownloadClickListener implements DialogInterface.OnClickListener
{
	final AttachmentBaseActivity activity;
	
	RedownloadClickListener(AttachmentBaseActivity attachmentActivity)
	{
		activity = attachmentActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.startDownload();
	}
}
