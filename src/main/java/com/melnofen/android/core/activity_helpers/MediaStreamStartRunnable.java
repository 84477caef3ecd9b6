/*
 * Restarts audio playback from the data downloaded so far. StreamAudioPlayerActivity.startPlayback
 * posts it to the UI thread. It resets the shared player, copies the growing download file to a
 * separate cache file, gives the player that copy's file descriptor and begins asynchronous
 * preparation, which ends in the activity's onPrepared. Any failure disables the buttons, ends the
 * stream and shows a stream-unavailable toast naming the media.
 */
package com.melnofen.android.core.activity_helpers;

import android.widget.Toast;

import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.util.FileHelper;
import com.melnofen.logging.Logger;

import java.io.File;
import java.io.FileInputStream;

class MediaStreamStartRunnable implements Runnable
{
    final StreamAudioPlayerActivity activity;

    MediaStreamStartRunnable(final StreamAudioPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            if (activity.mediaPlayer != null)
            {
                // reset returns the player to its idle state, so setDataSource can be called again
                // on every restart.
                activity.mediaPlayer.reset();
                // play from a copy of the file that is still being downloaded

                activity.bufferingFile = new File(activity.getCacheDir(), "bufferingMedia.dat");
                FileHelper.copyFile(activity.downloadingFile, activity.bufferingFile);

                FileInputStream inputStream = new FileInputStream(activity.bufferingFile);
                try
                {
                    activity.mediaPlayer.setDataSource(inputStream.getFD());
                }
                finally
                {
                    inputStream.close();
                }
                // Preparation finishes later in onPrepared, which seeks to the saved resume
                // position before starting.
                activity.mediaPlayer.prepareAsync();
            }
        }
        catch (final Exception e)
        {
            Logger.error("Error starting playback of media stream", e);
            activity.setButtonsEnabled(false);
            activity.notifyStreamEnded();
            final String toast = activity.getString(StringResources.stream_unavailable, activity.mediaName);
            Toast.makeText(activity, toast, Toast.LENGTH_LONG).show();
        }
    }
}
