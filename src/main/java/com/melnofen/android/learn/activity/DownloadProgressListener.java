/*
 * Turns the done and total counts into a whole percentage for the task's progress dialog; for
 * example, 512 of 2048 gives 25.0, shown as 25.
 */
package com.melnofen.android.learn.activity;

import com.dropbox.client2.l;

class DownloadProgressListener extends l {
	
	final DownloadFileTask task;
	
	DownloadProgressListener(DownloadFileTask task) {
		this.task = task;
	}
	
	@Override
	public void a(long done, long total) {
		double percent = ((double)done / total) * 100.0;
		task.progressDialog.setProgress((int)percent);
	}
}
