package com.melnofen.android.maps.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.maps.buildings.BuildingDatabase;
import com.melnofen.android.maps.overlay.BuildingBubble;
import com.melnofen.android.maps.overlay.CampusMapOverlay;
import com.melnofen.android.maps.overlay.MapOverlay;
import com.melnofen.android.maps.overlay.MapRenderer;
import com.melnofen.android.maps.request.MapState;
import com.melnofen.stubs.ContentServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.apache.http.HttpHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The content-server stand-in on a data folder the test writes, the maps statics reset, and a GL that draws nothing. */
public abstract class MapsTestBase {
  @Rule public TemporaryFolder data = new TemporaryFolder();
  private ContentServer server;

  /** Stands in for the GL context that only a real surface has: every call does nothing and returns 0. */
  static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class, GL11.class},
      (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
          : method.getReturnType() == int.class ? Integer.valueOf(0) : null);

  ActivityController<MapsCustomMapActivity> controller;

  MapsCustomMapActivity openCampusMap() {
    return openCampusMap(new Intent(RuntimeEnvironment.getApplication(), MapsMapSelectorActivity.class));
  }

  /** The springboard's entry: the one campus of res/raw/mmaps opens straight away. */
  MapsCustomMapActivity openCampusMap(Intent start) {
    MapsMapSelectorActivity selector = Robolectric.buildActivity(MapsMapSelectorActivity.class, start).setup().get();
    idleUntil(selector::isFinishing);
    Intent next = shadowOf(selector).getNextStartedActivity();
    assertEquals(MapsCustomMapActivity.class.getName(), next.getComponent().getClassName());
    controller = Robolectric.buildActivity(MapsCustomMapActivity.class, next).setup();
    MapsCustomMapActivity map = controller.get();
    // no GL surface here: the test does the GL thread's part
    renderer().onSurfaceChanged(GL, 480, 800);
    return map;
  }

  static MapRenderer renderer() {
    return MapsCustomMapActivity.campusMapOverlay.getSurfaceView().getRenderer();
  }

  static Button bubble() {
    CampusMapOverlay overlay = MapsCustomMapActivity.campusMapOverlay;
    return (Button) overlay.getChildAt(1);
  }

  @Before
  public void startServer() throws Exception {
    server = new ContentServer(data.getRoot());
    HostConfig.setCurrentViewHost(new HttpHost("127.0.0.1", server.start(), "http"));
    DataCallUtil.setSessionKey("");
    DataRequestManager.getInstance().clearRequests();
    DataRequestManager.getInstance().clearCache();
    MapOverlay.getPins().clear();
    MapOverlay.getPendingPins().clear();
    MapOverlay.selectPin(null);
    MapState.setState(0);
    MapsGoogleMapActivity.clearSearchResults();
    BuildingBubble.setBubbleShown(false);
    ConfigStore.setValue("maps", "google_only", "false");
    setStatic(BuildingDatabase.class, "instance", null);
    setStatic(MapRenderer.class, "listeners", new Vector());
  }

  @After
  public void stopServer() {
    server.stop();
  }

  static void setStatic(Class<?> type, String name, Object value) throws Exception {
    Field f = type.getDeclaredField(name);
    f.setAccessible(true);
    f.set(null, value);
  }

  /** Writes a document of the data folder in the server's response envelope. */
  void write(String path, String body) throws Exception {
    File f = new File(data.getRoot(), path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), ("<mobileresponse status=\"OK\">" + body + "</mobileresponse>").getBytes(StandardCharsets.UTF_8));
  }

  static String building(String id, String name, double lat, double lon) {
    return "<MPBuilding><id>" + id + "</id><name>" + name + "</name><lat>" + lat + "</lat><long>" + lon + "</long></MPBuilding>";
  }

  /** Runs the main looper (AsyncTasks and requests finish off it) until the condition holds. */
  static void idleUntil(BooleanSupplier done) {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
