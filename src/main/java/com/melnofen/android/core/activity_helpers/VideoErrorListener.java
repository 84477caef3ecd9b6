/*
 * MediaPlayer error listener for the video player activity: it always shows a cannot-play toast,
 * then finishes the activity depending on the launch request code and the error type.
 */
package com.melnofen.android.core.activity_helpers;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.melnofen.android.core.StringResources;
import com.melnofen.logging.Logger;

class VideoErrorListener implements MediaPlayer.OnErrorListener
{

    final VideoPlayerActivity activity;

    VideoErrorListener(VideoPlayerActivity activity)
    {
        this.activity = activity;
    }

    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        Toast.makeText(activity, StringResources.cannot_play_video, Toast.LENGTH_LONG).show();
        // A missing extra defaults to 0; when it equals 11 the activity finishes through
        // finishWithResult with RESULT_CANCELED and no further checks run.
        if(11 == activity.getIntent().getIntExtra("request_code", 0)){
            Logger.info("Streaming attachment failed");
            activity.finishWithResult(activity.getIntent(), Activity.RESULT_CANCELED);
            return true;
        }
        // Other error codes leave the activity open after the toast.
        if(what == MediaPlayer.MEDIA_ERROR_UNKNOWN)
        {
            Logger.info((new StringBuilder()).append("MediaPlayer: Unknown error. ErrorCode = ").append(what).append(" Extra = ").append(extra).toString());
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
        // Returning true marks the error handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
