/*
 * Starts the audio and video players the way UrlLauncher does: it reads the intent started from a
 * plain activity and builds the player activity with it. Audio is served from the test content
 * server and must be copied whole into the player's cache file. Video gets a URI, which is handed
 * to the MediaPlayer once its surface exists.
 */
package com.melnofen.android.core.activity_helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.melnofen.android.ContentServerTestBase;
import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.util.UrlLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The audio and video players as the link opener starts them. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest extends ContentServerTestBase {

  private static Intent opened(Activity from) {
    // Removes and returns the intent that from started last.
    return shadowOf(from).getNextStartedActivity();
  }

  @Test
  public void audioLinkStreamsTheFileIntoTheCache() throws Exception {
    byte[] audio = new byte[200 * 1024];
    Arrays.fill(audio, (byte) 7);
    File stored = new File(data.getRoot(), "radio.xml");
    Files.write(stored.toPath(), audio);
    // Every source gets a 60000 ms duration so the shadow MediaPlayer can prepare and play
    // whatever it is handed.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));

    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    UrlLauncher.playAudio(from, url("radio"), "Campus radio", 200);
    StreamAudioPlayerActivity player = Robolectric.buildActivity(StreamAudioPlayerActivity.class, opened(from)).setup().get();
    assertEquals("Campus radio", ((TextView) player.findViewById(IdResources.media_name)).getText().toString());

    File downloaded = new File(player.getCacheDir(), "downloadingMedia.dat");
    // The wait ends only once the file holds all 200 × 1024 bytes.
    idleUntil(() -> downloaded.length() == audio.length);
    assertArrayEquals(audio, Files.readAllBytes(downloaded.toPath()));
  }

  @Test
  public void audioShorterThanTheBufferStillPlays() throws Exception {
    write("chime.xml", new byte[40 * 1024]);
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    UrlLauncher.playAudio(from, url("chime"), "Chime", 40);
    StreamAudioPlayerActivity player = Robolectric.buildActivity(StreamAudioPlayerActivity.class, opened(from)).setup().get();
    // The wait also ends if mediaPlayer is null, so it cannot hang; the assertion then requires a
    // player that exists and is playing.
    idleUntil(() -> player.mediaPlayer == null || player.mediaPlayer.isPlaying());
    assertTrue(player.mediaPlayer != null && player.mediaPlayer.isPlaying());
  }

  @Test
  public void videoLinkPlaysTheUriOnceTheSurfaceExists() throws Exception {
    String video = "http://127.0.0.1:1/tour.mp4";
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    UrlLauncher.playVideo(from, video);
    VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, opened(from)).setup().get();
    TextView name = player.findViewById(IdResources.video_name);
    // Until the surface exists the name view shows the buffering text.
    assertEquals("Buffering\u2026", name.getText().toString());

    android.view.SurfaceView surface = player.findViewById(IdResources.surface);
    // Robolectric creates no real surface, so the callback is called by hand to let playback
    // begin.
    player.surfaceCreated(surface.getHolder());
    idleUntil(() -> player.mediaPlayer.isPlaying());
    // The player's data source must be the video URI itself.
    assertEquals(DataSource.toDataSource(player, Uri.parse(video)), shadowOf(player.mediaPlayer).getDataSource());
  }
}
