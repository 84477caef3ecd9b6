package com.melnofen.android.core.activity_helpers;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.melnofen.android.core.StringResources;
import com.melnofen.logging.Logger;

/**
 * Class used in StreamAudioPlayerActivity.  Handles stream errors from the media player.
 */
class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
	final StreamAudioPlayerActivity activity;
	PlaybackErrorListener(StreamAudioPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Make sure buttons are set appropriately
		activity.notifyStreamEnded();
		
		// Get error message from string resources
		String formattedError = activity.getString(StringResources.stream_unavailable,activity.mediaName);
		
	    // Display error message to user via toast
	    Toast.makeText(activity, formattedError, Toast.LENGTH_LONG).show();
	    
	    // Log the error codes reported by the media player
	    Logger.debug("Error in MediaPlayer: (" + what + ") with extra (" + extra +")");
	    
	    // Returning true marks the error as handled, so MediaPlayer does not also call its
	    // completion listener. The user already gets the Toast above.
	    return true;
	}

}
