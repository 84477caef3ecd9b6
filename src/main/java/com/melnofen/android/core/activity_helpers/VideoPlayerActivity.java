/*
 * Plays a video from a URI, with the picture drawn on a SurfaceView. onInitialize builds two
 * centered layouts, 350dp wide for landscape and 350dp tall for portrait. initViews wires the
 * views and the fade animations and registers this activity as the surface callback. When the
 * surface is created, a MediaPlayer is built, attached to it and prepared asynchronously, and
 * onPrepared starts playback. A request code of 11 from start changes what happens on failure and
 * on back.
 */
package com.melnofen.android.core.activity_helpers;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.melnofen.android.core.AnimResources;
import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.util.DeviceUtils;
import com.melnofen.logging.Logger;

public class VideoPlayerActivity extends BaseActivity2 implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
 Animation.AnimationListener
{
	/**
	 * Null until surfaceCreated builds it, and null again after releasePlayer.
	 */
	MediaPlayer mediaPlayer;
	private SurfaceHolder holder;
	
    private String videoUri; 
    String videoName;

    
    private ProgressBar progressBar;
    
    TextView nameView;
    
    /**
     * Set by onPrepared and cleared by removeCallbacks. onVideoSizeChanged starts the video only
     * while it is true.
     */
    boolean prepared = false;

    private final Handler handler = new Handler();
    /**
     * Holds the last runnable posted by updateProgress, so removeCallbacks can cancel it.
     */
    private Runnable progressRunnable = null;

    private SurfaceView surfaceView = null;
    
    ImageView playPauseIcon = null;
    
    Animation fadeInAnimation = null;
    Animation fadeOutAnimation = null;

    private LayoutParams landscapeParams = null;
    private LayoutParams portraitParams = null;
    
    ControlsAnimationRunnable helper = new ControlsAnimationRunnable(this);
    
    /** Called when the activity is first created. */
    @Override
    public void onInitialize(Bundle savedInstanceState)
    {
        setContentView(LayoutResources.video_player);
                
        // dipToPixels scales 350dp to device pixels. Landscape fixes the width and portrait fixes
        // the height.
        landscapeParams = new LayoutParams(DeviceUtils.dipToPixels(this, 350), LayoutParams.WRAP_CONTENT);
        portraitParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DeviceUtils.dipToPixels(this, 350));
        
        // initViews adds rules to both param objects, so they must exist first.
        initViews();
    }

    private void initViews()
    {
        final Configuration configuration = getResources().getConfiguration();
        videoUri = getIntent().getStringExtra("uri");
        Logger.info("initializing video at " + videoUri);
        
        this.videoName = getIntent().getStringExtra("videoname");
                     
        landscapeParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        portraitParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        fadeInAnimation = AnimationUtils.loadAnimation(this, AnimResources.fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, AnimResources.fadeout);
        fadeInAnimation.setAnimationListener(this);
        fadeOutAnimation.setAnimationListener(this);
        playPauseIcon = (ImageView)findViewById(IdResources.play_pause);
        surfaceView = (SurfaceView)findViewById(IdResources.surface);
        holder = surfaceView.getHolder();
        holder.addCallback(this);        
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        
        // Only portrait applies params here. A landscape start keeps the layout's own params until
        // onConfigurationChanged.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            final LayoutParams params = portraitParams;
            surfaceView.setLayoutParams(params);
        }
        
        progressBar = (ProgressBar) findViewById(IdResources.video_progress_bar);
        nameView = (TextView) findViewById(IdResources.video_name);
        // The buffering text stays until startVideo replaces it with the video name.
        nameView.setText(getResources().getString(StringResources.buffering));

        surfaceView.setOnClickListener(new PlayPauseClickListener(this));
    }

    /**
     * Creates the media player and prepares the video asynchronously.
     */
    private void startPlayback()
    {
    	try
    	{
            // removeCallbacks clears prepared, unregisters the surface callback so a later
            // surfaceCreated builds no second player, and cancels any pending progress runnable.
            removeCallbacks();
    	    mediaPlayer = new MediaPlayer();
    	    mediaPlayer.setOnBufferingUpdateListener(this);
    	    mediaPlayer.setOnCompletionListener(this);
    	    mediaPlayer.setOnPreparedListener(this);
    	    mediaPlayer.setOnVideoSizeChangedListener(this);
    	    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    	    mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
    	    mediaPlayer.setScreenOnWhilePlaying(true);

    	    mediaPlayer.setDataSource(this, Uri.parse(videoUri));
    	    // The display is attached before preparation, so frames have a surface to go to once
    	    // the video starts.
    	    mediaPlayer.setDisplay(holder);
    	    mediaPlayer.prepareAsync();
    	} 
    	catch (final Exception e)
    	{
    		Logger.warn("error while trying to play video at " + videoUri, e);

    		// With any request code other than 11, the user sees a toast and the result is
    		// RESULT_CANCELED. With 11, finishWithResult sets RESULT_CANCELED and finishes without
    		// a toast.
    		if (11 != getIntent().getIntExtra("request_code", 0))
            {
                Toast.makeText(this, StringResources.cannot_play_video, Toast.LENGTH_LONG).show();
                setResult(RESULT_CANCELED);
                finish();
            }
    		else
    		{
    		    finishWithResult(getIntent(), RESULT_CANCELED);
    		}
    	}
    }

    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int percent)
    {
        final ProgressBar progress = progressBar;
        // The buffered percentage is shown directly as secondary progress.
        progress.setSecondaryProgress(percent);
    }

    @Override
    public void onCompletion(MediaPlayer arg0)
    {
        nameView.setText(getString(StringResources.playback_ready));
        // Reaching the end returns RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height)
    {
        // Before onPrepared has run this does nothing, because onPrepared starts the video itself.
        if (prepared) 
        {
            startVideo();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
        final LayoutParams params;
        // Any orientation other than landscape gets the portrait params.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            params = landscapeParams;
        } 
        else
        {
            params = portraitParams;
        }
        surfaceView.setLayoutParams(params);
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
        Logger.info("onPrepared() : tyring to start video");
        prepared = true;
        startVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
    }

        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            // Playback can begin only once the surface exists, so it is started from here and not
            // from onInitialize.
            startPlayback();
        }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
    }

    @Override
    public void beforeDestroy() 
    {
        // The player is released first. removeCallbacks then unregisters the surface callback and
        // cancels any runnable still pending.
        releasePlayer();
        removeCallbacks();
    }

    @Override
    public void afterPause() 
    {
        // Pausing shows the playback_ready text in place of the name.
        if (mediaPlayer != null && mediaPlayer.isPlaying())
        {
        	mediaPlayer.pause();
        	nameView.setText(getString(StringResources.playback_ready));
        }
    }

    private void releasePlayer()
    {
        if (mediaPlayer != null) 
        {
        	try
        	{
        	    // stop throws IllegalStateException in states that do not allow it. The exception
        	    // is logged here so that release still runs.
        	    mediaPlayer.stop();
        	}
        	catch (final IllegalStateException e)
        	{
        	    Logger.warn("could not stop video player before release", e);
        	}
        	mediaPlayer.release();

        	// The listeners are cleared and the reference dropped after release, so a released
        	// player cannot call back into this activity.
        	mediaPlayer.setOnErrorListener(null);
        	mediaPlayer.setOnBufferingUpdateListener(null);
        	mediaPlayer.setOnCompletionListener(null);
        	mediaPlayer.setOnPreparedListener(null);
        	mediaPlayer.setOnVideoSizeChangedListener(null);

        	mediaPlayer = null;
        }
    }

    private void removeCallbacks()
    {
        prepared = false;
        holder.removeCallback(this);
        if (progressRunnable != null)
        {
            handler.removeCallbacks(progressRunnable);
        }
    }

    private void startVideo()
    {
        // Fades the play/pause icon out, and onAnimationEnd then hides it.
        playPauseIcon.startAnimation(fadeOutAnimation);
        mediaPlayer.start();
        nameView.setText(videoName);
        updateProgress();
    }

    public void updateProgress()
    {
        if (mediaPlayer != null)
        {
            final int progressMs = mediaPlayer.getCurrentPosition();
            final int totalMs = mediaPlayer.getDuration();

            final float progressSec = progressMs / 1000.0F;
            final int totalSec = totalMs / 1000;
            // totalSec uses integer division. For example, 45000 ms of 180500 ms gives 45.0 / 180
            // = 0.25, which becomes 25.
            final float newProgress = progressSec / totalSec;
            final int progress = (int) (newProgress * 100);

            final ProgressBar progressBar = this.progressBar;
            progressBar.setProgress(progress);

            if (mediaPlayer.isPlaying()) 
            {
                // A HideControlsRunnable is scheduled one second later, but only while playing. It
                // is kept in progressRunnable so removeCallbacks can cancel it.
                progressRunnable = new HideControlsRunnable(this);
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    }
    
    /**
     * The request code goes both into the intent and into startActivityForResult, so this activity
     * can check it later. Code 11 changes the behaviour on failure and on back.
     */
    public static void start(Activity activity, String uri, String videoName, int requestCode)
    {
        final Intent i = new Intent(activity, VideoPlayerActivity.class);
        i.putExtra("uri", uri);
        i.putExtra("videoname", videoName);
        i.putExtra("request_code", requestCode);
        activity.startActivityForResult(i, requestCode);
    }
    
    @Override
    public String getLocalyticsTag()
    {
        return "Video Fullscreen";
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	switch (keyCode)
    	{
    		case KeyEvent.KEYCODE_BACK:
    			// With request code 11, back sets RESULT_OK before the default key handling runs.
    			if (getIntent().getIntExtra("request_code", 0) == 11)
    			{
    				setResult(Activity.RESULT_OK);
            	}
    			
    			break;
    	}
    	
    	return super.onKeyDown(keyCode, event);
    }

    final void finishWithResult(final Intent intent, final int resultCode)
    {
        // For any other request code this method neither sets a result nor finishes.
        if (intent.getExtras().getInt("request_code", 0) == 11)
        {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Both fade animations share this listener. A fade-in ends with the icon visible, and any
        // other animation ends with it gone.
        if (animation == fadeInAnimation)
        {
            playPauseIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            playPauseIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
