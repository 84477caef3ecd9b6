/*
 * Download button handler shared by the stream and view dialogs: it dismisses whichever static
 * dialogs exist, then calls saveAttachment.
 */
package com.melnofen.android.learn.activity;

import android.view.View;

class DownloadClickListener
		implements View.OnClickListener
{
	public DownloadClickListener(AttachmentBaseActivity activity)
	{
		this.activity = activity;
	}

	private AttachmentBaseActivity activity;

	public void onClick(View paramView)
  {
    // Both dialogs are checked because one listener class serves both, and either may never have
    // been created.
    if (AttachmentBaseActivity.streamDialog != null)
    {
      AttachmentBaseActivity.streamDialog.dismiss();
    }
    if (AttachmentBaseActivity.viewDialog != null)
    {
      AttachmentBaseActivity.viewDialog.dismiss();
    }

    AttachmentBaseActivity.saveAttachment(activity);
  }
}
