/*
 * Runnable that, when run, starts the activity's fade-out animation on its play/pause icon.
 */
package com.melnofen.android.core.activity_helpers;

class ControlsAnimationRunnable implements Runnable {

    final VideoPlayerActivity activity;

    ControlsAnimationRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.playPauseIcon.startAnimation(activity.fadeOutAnimation);
    }
}
