/*
 * Sets the audio player's play and pause buttons to opposite enabled states, each with a matching
 * drawable. StreamAudioPlayerActivity always posts it through runOnUiThread, so these view changes
 * happen on the UI thread. Any exception, for example from a button that is not set yet, is logged
 * instead of thrown.
 */
package com.melnofen.android.core.activity_helpers;

import com.melnofen.android.core.DrawableResources;
import com.melnofen.logging.Logger;

class ToggleButtonsRunnable implements Runnable {
    final StreamAudioPlayerActivity activity;
    final boolean enabled;

    ToggleButtonsRunnable(final StreamAudioPlayerActivity activity, final boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        try {
            // true leaves only pause clickable and false leaves only play clickable. Each drawable
            // follows its button's clickable state.
            final int dPlay = enabled ? DrawableResources.media_play_disabled : DrawableResources.media_play_enabled;
            final int dPause = enabled ? DrawableResources.media_pause_enabled : DrawableResources.media_pause_disabled;
            activity.playButton.setEnabled(!enabled);
            activity.playButton.setBackgroundResource(dPlay);
            activity.pauseButton.setEnabled(enabled);
            activity.pauseButton.setBackgroundResource(dPause);

        } catch (final Exception e) {
            Logger.error("Error in toggleButtons()", e);
        }
    }
}
