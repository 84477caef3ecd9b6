package com.melnofen.android.core.activity_helpers;

import com.melnofen.android.core.StringResources;

/**
 * Class used in StreamAudioPlayerActivity. Handles UI updates when buffering occurs.
 */
class BufferingRunnable implements Runnable {
	final StreamAudioPlayerActivity activity;
	BufferingRunnable(StreamAudioPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		// Display stream buffering in progress message in the display text view
		activity.operationText.setText(activity.getString(StringResources.buffering));
		// Updates views, so it must run on the UI thread. Buttons take the same disabled state
		// used by pause and stop.
		activity.setButtonsEnabled(false);
	}
}
