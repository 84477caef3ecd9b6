/*
 * When the attached dialog is cancelled, this cancels a running AsyncTask and interrupts its
 * thread; AsyncTask then skips onPostExecute for it.
 */
package com.melnofen.android.learn.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;

class CancelTaskListener implements DialogInterface.OnCancelListener {
	
	final FilePickerActivity activity;
	final AsyncTask task;
	
	CancelTaskListener(FilePickerActivity activity,AsyncTask task) {
		this.activity = activity;
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
