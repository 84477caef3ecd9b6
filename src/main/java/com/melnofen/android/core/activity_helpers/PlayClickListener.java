package com.melnofen.android.core.activity_helpers;

import android.view.View;

import com.melnofen.android.core.StringResources;

/**
 * Class used in StreamAudioPlayerActivity to handle play button clicks.
 */
class PlayClickListener implements View.OnClickListener {
	final StreamAudioPlayerActivity activity;
	PlayClickListener(StreamAudioPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// If it isn't prepared, there's no playing to be done...
		// If it isn't paused, then we don't need to "play" it
		if (activity.prepared && activity.paused) {
			// Acts only when the stream is prepared and paused; otherwise the click does nothing.
			// paused is cleared before start so the flag matches the player.
			activity.paused = false;
		    activity.mediaPlayer.start();
		    
		    // Update text to indicate it's now playing
		    activity.operationText.setText(StringResources.playing);
		    activity.setButtonsEnabled(true);
		}		
	}
}
