/*
 * Negative button of the download progress dialog: it only sets the task's cancelled flag, which
 * the task reads once the download finishes.
 */
package com.melnofen.android.learn.activity;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	
	final DownloadFileTask task;
	
	CancelDownloadListener(DownloadFileTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.cancelled = true;
	}
}
