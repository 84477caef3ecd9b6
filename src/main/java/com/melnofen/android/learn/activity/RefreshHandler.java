/*
 * Handler behind AttachmentBaseActivity.notifyHandler: message 0 redraws the download manager list
 * when its adapter exists, and any other code is ignored.
 */
package com.melnofen.android.learn.activity;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler
	extends Handler
{
	@Override
	public void handleMessage(Message paramMessage)
	{
		int i = paramMessage.what;
		switch (i)
		{
		case 0: 
			if (DownloadManagerActivity.downloadAdapter != null)
			{
				DownloadManagerActivity.downloadAdapter.notifyDataSetChanged();
			}
			break;
		default: 
			break;
		}
	}
}
