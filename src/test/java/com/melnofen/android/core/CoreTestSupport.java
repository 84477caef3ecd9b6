package com.melnofen.android.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.stubs.ContentServer;

import org.apache.http.HttpHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The content-server stand-in on a data folder the test writes, and a clean request manager. */
public abstract class CoreTestSupport {
  @Rule public TemporaryFolder data = new TemporaryFolder();
  protected ContentServer server;
  protected int port;

  @Before
  public void startServer() throws Exception {
    server = new ContentServer(data.getRoot());
    port = server.start();
    HostConfig.setCurrentViewHost(new HttpHost("127.0.0.1", port, "http"));
    resetSingleton(DataRequestManager.class);
    resetSingleton(ImageRequestManager.class);
  }

  /** The request managers are app-wide singletons: each test starts with fresh ones. */
  private static void resetSingleton(Class<?> manager) throws Exception {
    Field instance = manager.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  protected void write(String path, String content) throws Exception {
    File f = new File(data.getRoot(), path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
  }

  protected String url(String path) {
    return "http://127.0.0.1:" + port + "/api/UTPA/" + path;
  }

  /** Lets the main looper run until the condition holds (AsyncTasks run off the main thread). */
  protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
