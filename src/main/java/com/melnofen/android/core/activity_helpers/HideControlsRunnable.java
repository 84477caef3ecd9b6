/*
 * Runnable whose run only calls the video player activity's updateProgress; it keeps no state of
 * its own.
 */
package com.melnofen.android.core.activity_helpers;

class HideControlsRunnable implements Runnable {

    final VideoPlayerActivity activity;

    HideControlsRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.updateProgress();
    }
}
