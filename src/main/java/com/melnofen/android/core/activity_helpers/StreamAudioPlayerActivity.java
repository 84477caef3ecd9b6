/*
 * Streams audio by downloading it to a cache file and playing it in pieces. A background thread
 * copies the remote stream in 4096-byte chunks into downloadingFile. Each time threshold more KB
 * have arrived while no copy is playing, startPlayback posts MediaStreamStartRunnable, which plays
 * a snapshot from the position reached so far. onCompletion records that position and frees the
 * next restart. Once the stream ends, one last copy plays the remainder. The flags bufferReady,
 * prepared, stopped and endOfStream are shared between the download thread and the UI-thread
 * callbacks.
 */
package com.melnofen.android.core.activity_helpers;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamAudioPlayerActivity extends BaseActivity2 implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    // buffer (in KB) we add to the file before we begin playback
    private final int threshold = 117;
    int downloadedKb = 0;
    /**
     * Holds downloadedKb as of the last playback start. The next start needs threshold KB more
     * than this value.
     */
    private float lastBufferedKb = 0;
    File downloadingFile = null;
    File bufferingFile = null;
    private boolean stopped = false;
    private boolean buffering = false;
    /**
     * True while no copy is playing, that is, before the first start and after each onCompletion.
     * startPlayback clears it, which blocks further starts until the current copy completes.
     */
    private boolean bufferReady = true;
    /**
     * After end of stream, this decides whether onCompletion starts one more copy or ends
     * everything. It is cleared once that final copy has been started.
     */
    private boolean playOnComplete = true;
    MediaPlayer mediaPlayer = null;
    int lengthKb = 0;

    private String uri = null;
    String mediaName;

    // used to determine when to show buffering
    boolean prepared = false;
    boolean paused = false;
    private boolean endOfStream = false;

    // streams
    private FileOutputStream outputStream = null;
    private InputStream inputStream = null;
    /**
     * Playback position in milliseconds, saved when a copy completes. onPrepared seeks to it, so
     * each new, longer copy carries on where the previous one stopped. It is 0 for the first copy.
     */
    private int resumePosition = 0;
    private final int chunkSize = 4096;

    // ui
    private TextView nameView;
    TextView operationText;
    ImageButton playButton;
    ImageButton pauseButton;
    ProgressBar progressBar;

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        setContentView(LayoutResources.stream_audio_player);

        uri = getIntent().getStringExtra("uri");
        lengthKb = getIntent().getIntExtra("lengthkb", 0);
        // Falls back to "" so the name view and the toast format never receive null.
        mediaName = getIntent().getStringExtra("medianame") == null ? "" : getIntent().getStringExtra("medianame");
        progressBar = (ProgressBar) findViewById(IdResources.audio_progress_bar);
        // Without a known length no percentage can be computed, so the bar is hidden and
        // updateProgress posts nothing.
        if (lengthKb <= 0) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setMax(99);
            progressBar.setEnabled(false);
        }
        nameView = (TextView) findViewById(IdResources.media_name);
        operationText = (TextView) findViewById(IdResources.operation_text);
        playButton = (ImageButton) findViewById(IdResources.audio_button_play);
        pauseButton = (ImageButton) findViewById(IdResources.audio_button_pause);

        if (StringUtils.isNotEmpty(mediaName)) {
            nameView.setText(mediaName);
        } else {
            nameView.setText(StringResources.audio);
        }

        showBuffering();

        playButton.setOnClickListener(new PlayClickListener(this));
        pauseButton.setOnClickListener(new PauseClickListener(this));

        // false leaves only play clickable, until onPrepared turns the buttons around.
        setButtonsEnabled(false);

        if (StringUtils.isNotEmpty(uri)) {
            stopped = false;
            // The player is created before the download starts, so mediaPlayer already exists when
            // the download thread first calls startPlayback.
            createPlayer();
            startDownload(uri);
        } else {
            Toast.makeText(this, getString(StringResources.stream_unavailable, mediaName), Toast.LENGTH_LONG).show();
            Logger.debug("Error starting audio _stream.  Error creating media player");
        }
    }

    private void startDownload(String uri) {
        // StreamStartTask runs on a new thread, which keeps the stream work off the UI thread.
        final StreamStartTask streamStartTask = new StreamStartTask(this, uri);
        final Thread thread = new Thread(streamStartTask);
        thread.start();
    }

    @Override
    public void beforeDestroy() {
        // Setting stopped through notifyStreamEnded ends the readChunks loop after its current
        // read returns.
        notifyStreamEnded();

        DataRequestManager.getInstance().clearRequests();
        DataCallUtil.resetConnections();
    }

    @Override
    public void afterPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // setButtonsEnabled(false) after pausing leaves play clickable and pause disabled.
            paused = true;
            mediaPlayer.pause();
            operationText.setText(StringResources.paused);
            setButtonsEnabled(false);
        }
    }

    /**
     * Can be called from the download thread or from player callbacks. The flags are set here
     * directly, while the view work is posted to the UI thread.
     */
    final void notifyStreamEnded() {
        prepared = false;
        stopped = true;
        runOnUiThread(new StopPlaybackRunnable(this));
    }

    /**
     * Opens and sets the input (and output) streams.
     *
     * @param uri String Uri of the media to play
     * @throws Exception Exception thrown runtime exception such as EOF
     */
    void openStream(final String uri) throws Exception {
        try {
            inputStream = DataCallUtil.getAttachmentStream(uri);

            // A null stream is turned into an IOException, so the caller gets the same failure
            // path as any other read error.
            if (inputStream == null) {
                throw new IOException("Unable to create InputStream for attachment! <" + uri + ">");
            }

            // The file name is fixed, so a leftover from an earlier run is deleted first. If the
            // delete fails, the stream aborts rather than appending to stale data.
            downloadingFile = new File(getCacheDir(), "downloadingMedia.dat");
            if (downloadingFile.exists()) {
                final boolean isDeleted = downloadingFile.delete();
                if (!isDeleted) {
                    throw new IOException("Unable to delete previous downloading file <" + downloadingFile + ">");
                }
            }

            outputStream = new FileOutputStream(downloadingFile);

            // read from the stream in chunks
            final byte[] buffer = new byte[chunkSize];

            readChunks(buffer);
        } catch (final Exception e) {
            throw new Exception(e);
        } finally {
            // Runs on success as well. readChunks has normally closed and nulled both streams
            // already, so this then only covers the failure paths.
            closeStreams();
        }
    }

    private void closeStreams() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (final IOException e) {
            Logger.error("Error closing input stream", e);
        }
        inputStream = null;
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (final IOException e) {
            Logger.error("Error closing output stream", e);
        }
        outputStream = null;
    }

    /**
     * @param buffer byte[] buffer of the correct size
     * @throws Exception thrown for exception other than EOS.
     */
    private void readChunks(final byte[] buffer) throws Exception {
        // Despite the name, this counts bytes. downloadedKb is derived from it by integer
        // division.
        int totalKbRead = 0;

        do {
            try {
                final int numRead = inputStream.read(buffer);

                // read returns -1 at end of stream. 0 is treated the same way. If no copy is
                // playing, one final copy is started here. If nothing was read, everything stops.
                // Otherwise onCompletion plays the rest.
                if (numRead <= 0) {
                    Logger.debug("downloadAudioChunks read 0 or less bytes.  Reached end of stream.");
                    endOfStream = true;
                    // totalKbRead is greater than 0 only if at least one chunk arrived. The else
                    // branch ends the stream only when no copy has been prepared.
                    if (bufferReady && totalKbRead > 0) {
                        // Clearing this makes the completion of this final copy end the stream
                        // instead of starting another one.
                        playOnComplete = false;
                        startPlayback();
                    } else if (!prepared) {
                        notifyStreamEnded();
                    }
                    break;
                }

                // add the chunk to the output stream
                outputStream.write(buffer, 0, numRead);
                totalKbRead = totalKbRead + numRead;
                // For example, 30 full chunks are 122880 bytes, which is 120 KB. With
                // lastBufferedKb at 0, 120 - 0 >= 117, so playback starts.
                downloadedKb = totalKbRead / 1024;

                updateProgress();

                // start media if so, otherwise show buffering
                boolean startMedia = downloadedKb - lastBufferedKb >= threshold;

                // If the threshold is reached while a copy is still playing, nothing happens here.
                // The first chunk after onCompletion sets bufferReady starts the next copy.
                if (startMedia && bufferReady) {
                    startPlayback();
                } else if (!startMedia && bufferReady) {
                    // This check posts the buffering display once per gap, not once per chunk.
                    if (!buffering) {
                        showBuffering();
                    }
                }
            } catch (final Exception e) {
                throw new Exception(e);
            }
        } while (!stopped);

        // tidy up
        Logger.debug("Exited the audio streaming loop!");

        // Reached when stopped ends the loop or when end of stream breaks out of it.
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }

        if (outputStream != null) {
            outputStream.close();
            outputStream = null;
        }
    }

    private void createPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
    }

    private void showBuffering() {
        buffering = true;
        runOnUiThread(new BufferingRunnable(this));
    }

    /**
     * Starts playback from a copy of the data downloaded so far.
     */
    private void startPlayback() {
        // Measures the next threshold from this point and marks a copy as playing. prepared stays
        // false until onPrepared, so readChunks can tell whether anything has played.
        lastBufferedKb = downloadedKb;
        buffering = false;
        bufferReady = false;
        prepared = false;
        runOnUiThread(new MediaStreamStartRunnable(this));
    }

    void setButtonsEnabled(final boolean enabled) {
        runOnUiThread(new ToggleButtonsRunnable(this, enabled));
    }

    private void updateProgress() {
        if (lengthKb > 0) {
            runOnUiThread(new SecondaryProgressRunnable(this));
        }
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        try {
            prepared = true;
            setButtonsEnabled(true);
            // Continues at the position where the previous copy completed, or at 0 the first time.
            mediaPlayer.seekTo(resumePosition);
            mediaPlayer.start();

            operationText.setText(getString(StringResources.playing));
        } catch (final Exception e) {
            Logger.error("onPrepared error", e);
        }
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // plays the rest once the stream has ended, then deletes the file
        try {
            resumePosition = mediaPlayer.getCurrentPosition();
            bufferReady = true;

            // Before end of stream this method only saves the position and sets bufferReady. The
            // download loop then starts the next copy when enough data has arrived.
            if (endOfStream && playOnComplete) {
                playOnComplete = false;
                startPlayback();
            } else if (endOfStream && !playOnComplete) {
                // When the final copy finishes, the downloaded file is removed and the stream is
                // ended.
                if (downloadingFile != null && downloadingFile.exists()) {
                    downloadingFile.delete();
                    downloadingFile = null;
                }
                notifyStreamEnded();
            }
        } catch (final Exception e) {
            Logger.error("onCompletion error", e);
        }
    }
}
