package com.melnofen.android.core.activity_helpers;

import android.view.View;

import com.melnofen.android.core.StringResources;

/**
 * Class used in StreamAudioPlayerActivity to handle pause button clicks.
 */
class PauseClickListener implements View.OnClickListener {
	final StreamAudioPlayerActivity activity;
	PauseClickListener(StreamAudioPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// If it isn't prepared, there's no pausing to be done...
		if (activity.prepared && activity.mediaPlayer.isPlaying()) {
			// prepared is checked first, so isPlaying is never called on a player that is not
			// ready. The short-circuit order matters.
			activity.paused = true;
		    activity.mediaPlayer.pause();
		    
		    // Update text to indicate it is now paused
		    activity.operationText.setText(StringResources.paused);
		    activity.setButtonsEnabled(false);
		}
	}
}
