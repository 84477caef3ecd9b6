package com.melnofen.android.core.activity_helpers;

import com.melnofen.logging.Logger;

/**
 * Class used in StreamAudioPlayerActivity.   Handles threaded call to start stream and report errors.
 */
class StreamStartTask implements Runnable {
	final StreamAudioPlayerActivity activity;
	final String streamUrl;
	
	StreamStartTask(StreamAudioPlayerActivity activity, String streamUrl) {
		this.activity = activity;
		this.streamUrl = streamUrl; 
	}
	
	@Override
	public void run() {
		// Runs off the UI thread. A failure is posted with runOnUiThread because the Toast and
		// button reset touch the UI.
		try {
		    activity.openStream(streamUrl);
		} catch (Exception e) {
			StreamErrorRunnable errorTask = new StreamErrorRunnable(this);
			activity.runOnUiThread(errorTask);
			Logger.error("Error starting audio stream", e);
		}
	}
}
