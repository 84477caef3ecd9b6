/*
 * Stream button handler: it closes the stream dialog and calls openAttachment on the selected
 * attachment.
 */
package com.melnofen.android.learn.activity;

import android.view.View;

class StreamClickListener
		implements View.OnClickListener
{
	public static AttachmentBaseActivity activity;

	StreamClickListener(AttachmentBaseActivity paramAttachmentBaseActivity)
	{
		// Static write: each new listener replaces the activity that safeOnActivityResult2 and
		// RetryDownloadListener see.
		activity = paramAttachmentBaseActivity;
	}

	public void onClick(View paramView)
	{
		AttachmentBaseActivity.streamDialog.dismiss();
		activity.openAttachment(AttachmentBaseActivity.selectedAttachment);
	}
}
