/*
 * Click listener that toggles playback in the video player activity, starting a paused player and
 * pausing a playing one; nothing happens until the player is prepared and non-null.
 */
package com.melnofen.android.core.activity_helpers;

import android.view.View;

import com.melnofen.android.core.DrawableResources;
import com.melnofen.android.core.StringResources;

class PlayPauseClickListener implements View.OnClickListener {

    final VideoPlayerActivity activity;

    PlayPauseClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if(activity.prepared && (activity.mediaPlayer != null) && (!activity.mediaPlayer.isPlaying())) {
            activity.playPauseIcon.setImageResource(DrawableResources.play_icon);
            // helper is posted to run 2000 ms after playback starts.
            activity.playPauseIcon.postDelayed(activity.helper, 2000);
            activity.mediaPlayer.start();
            // The video name replaces the status text while playing.
            activity.updateProgress();
            activity.nameView.setText(activity.videoName);
        } else if(activity.prepared && (activity.mediaPlayer != null) && activity.mediaPlayer.isPlaying()) {
            // Cancels a still-pending helper run so it does not fire after the pause.
            activity.playPauseIcon.removeCallbacks(activity.helper);
            activity.playPauseIcon.setImageResource(DrawableResources.pause_icon);
            activity.playPauseIcon.startAnimation(activity.fadeInAnimation);
            activity.mediaPlayer.pause();
            activity.nameView.setText(activity.getString(StringResources.playback_ready));
        }
    }
}
