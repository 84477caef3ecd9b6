/*
 * Sets the audio player's secondary progress to the downloaded share of the media. Exceptions are
 * logged rather than thrown.
 */
package com.melnofen.android.core.activity_helpers;

import com.melnofen.logging.Logger;

class SecondaryProgressRunnable implements Runnable {
    final StreamAudioPlayerActivity activity;

    SecondaryProgressRunnable(final StreamAudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            final float progress = (float) activity.downloadedKb / (float) activity.lengthKb;
            // The cast truncates. For example, 58 of 117 KB gives 0.4957, which becomes 49.
            final int per = (int) (progress * 100.0f);
            activity.progressBar.setSecondaryProgress(per);
        } catch (final Exception e) {
            Logger.error("Error in setupSecondaryProgress()", e);
        }
    }
}
