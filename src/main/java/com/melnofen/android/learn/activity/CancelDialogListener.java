/*
 * Negative-button handler for the download prompt in AttachmentBaseActivity; it only cancels the
 * dialog and never uses the stored activity.
 */
package com.melnofen.android.learn.activity;

import android.content.DialogInterface;

class CancelDialogListener
	implements DialogInterface.OnClickListener
{
	final AttachmentBaseActivity activity;
	
	CancelDialogListener(AttachmentBaseActivity paramAttachmentBaseActivity)
	{
		this.activity = paramAttachmentBaseActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		paramDialogInterface.cancel();
	}
}
