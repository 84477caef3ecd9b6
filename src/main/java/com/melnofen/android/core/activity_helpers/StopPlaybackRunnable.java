package com.melnofen.android.core.activity_helpers;

import com.melnofen.android.core.StringResources;
import com.melnofen.logging.Logger;

/**
 * Class used in StreamAudioPlayerActivity.   Handles UI updates when it is time to stop the stream.
 */
class StopPlaybackRunnable implements Runnable {
	final StreamAudioPlayerActivity activity;
	StopPlaybackRunnable(StreamAudioPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
    	// Toggle buttons appropriately
    	activity.setButtonsEnabled(false);
	    // The null and exists checks let this run more than once. Setting the fields to null
	    // afterwards keeps a later stop from touching a released player or a deleted file.
	    activity.operationText.setText(StringResources.stopped);
	    
	    // Shut down the media player
    	if(activity.mediaPlayer != null) {
    	    try {
    	        activity.mediaPlayer.stop();
    	    } catch (IllegalStateException e) {
    	        Logger.warn("could not stop audio player before release", e);
    	    }
    	    activity.mediaPlayer.release();
    	    activity.mediaPlayer = null;
    	}
    	
    	// Clean up the file
    	if(activity.bufferingFile != null && activity.bufferingFile.exists()) {
    	    activity.bufferingFile.delete();
    	    activity.bufferingFile = null;
    	}
	}
}
