/*
 * Positive button of the prompt shown after a cancelled video; it runs saveAttachment with
 * StreamClickListener.activity rather than its own stored activity field.
 */
package com.melnofen.android.learn.activity;

import android.content.DialogInterface;

class RetryDownloadListener
	implements DialogInterface.OnClickListener
{
	final AttachmentBaseActivity activity;
	
	RetryDownloadListener(AttachmentBaseActivity paramAttachmentBaseActivity)
	{
		this.activity = paramAttachmentBaseActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		AttachmentBaseActivity.saveAttachment(StreamClickListener.activity);
	}
}
