/*
 * Task posted by AttachmentBaseActivity.refresh that redraws the download manager list when its
 * adapter exists.
 */
package com.melnofen.android.learn.activity;

class RefreshRunnable
	implements Runnable
{
	final AttachmentBaseActivity activity;

	RefreshRunnable(AttachmentBaseActivity paramAttachmentBaseActivity)
	{
		this.activity = paramAttachmentBaseActivity;
	}

	public void run()
	{
		if (DownloadManagerActivity.downloadAdapter != null)
		{
			DownloadManagerActivity.downloadAdapter.notifyDataSetChanged();
		}
	}
}
