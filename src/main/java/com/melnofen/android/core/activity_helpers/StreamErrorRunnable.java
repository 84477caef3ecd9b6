package com.melnofen.android.core.activity_helpers;

import android.widget.Toast;

import com.melnofen.android.core.StringResources;

/**
 * Class used in StreamAudioPlayerActivity.   Handles UI updates when stream errors occur.
 */
class StreamErrorRunnable implements Runnable {
	final StreamStartTask task;
	StreamErrorRunnable(StreamStartTask task) {
		this.task = task;
	}
	
	/**
	 * Must run on the UI thread; StreamStartTask posts it with runOnUiThread. stream_unavailable
	 * takes mediaName as its format argument.
	 */
	@Override
	public void run() {
		
		// Take label string and add media name variable
		String formattedError = task.activity.getString(StringResources.stream_unavailable,task.activity.mediaName);
		
		// Update error message on UI
		Toast.makeText(task.activity, formattedError, Toast.LENGTH_LONG).show();
		
		// Reset buttons since we can't actually play from here
    	task.activity.notifyStreamEnded();
	}
}
