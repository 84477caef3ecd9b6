/*
 * Base for the maps tests. It opens the campus map through the selector, keeps the activity
 * controller and reaches the renderer and bubble through the static campusMapOverlay. Before each
 * test it resets the statics the tests share. GL is a proxy whose calls return false, 0 or null.
 * Tests hand it to the renderer's callbacks themselves, since no GL thread runs.
 */
package com.melnofen.android.maps.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.melnofen.android.ContentServerTestBase;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.maps.buildings.BuildingDatabase;
import com.melnofen.android.maps.overlay.BuildingBubble;
import com.melnofen.android.maps.overlay.CampusMapOverlay;
import com.melnofen.android.maps.overlay.MapOverlay;
import com.melnofen.android.maps.overlay.MapRenderer;
import com.melnofen.android.maps.request.MapState;

import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The content-server stand-in on a data folder the test writes, the maps statics reset, and a GL that draws nothing. */
public abstract class MapsTestBase extends ContentServerTestBase {
  /** Stands in for the GL context that only a real surface has: every call does nothing and returns 0. */
  static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class, GL11.class},
      (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
          : method.getReturnType() == int.class ? Integer.valueOf(0) : null);

  /**
   * Kept so that tests can recreate the map activity.
   */
  ActivityController<MapsCustomMapActivity> controller;

  MapsCustomMapActivity openCampusMap() {
    return openCampusMap(new Intent(RuntimeEnvironment.getApplication(), MapsMapSelectorActivity.class));
  }

  /** The springboard's entry: the one campus of res/raw/mmaps opens straight away. */
  MapsCustomMapActivity openCampusMap(Intent start) {
    MapsMapSelectorActivity selector = Robolectric.buildActivity(MapsMapSelectorActivity.class, start).setup().get();
    // The selector finishes once it has started the map. With one campus that is
    // MapsCustomMapActivity, checked below.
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
    // campusMapOverlay is static and valid only after openCampusMap has run.
    return MapsCustomMapActivity.campusMapOverlay.getSurfaceView().getRenderer();
  }

  static Button bubble() {
    CampusMapOverlay overlay = MapsCustomMapActivity.campusMapOverlay;
    // The bubble is child 1 of the overlay, so this depends on the overlay's child order.
    return (Button) overlay.getChildAt(1);
  }

  @Before
  public void resetMaps() throws Exception {
    // The pins, selection, map state, google results, bubble flag and google_only all outlive a
    // test. Nulling the database instance makes the next getInstance build a new one.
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

  static String building(String id, String name, double lat, double lon) {
    // Coordinates are joined with Java's double formatting, so 26.305 is written as 26.305.
    return "<MPBuilding><id>" + id + "</id><name>" + name + "</name><lat>" + lat + "</lat><long>" + lon + "</long></MPBuilding>";
  }
}
