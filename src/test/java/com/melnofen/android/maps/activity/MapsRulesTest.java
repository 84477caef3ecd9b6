/*
 * Rules under the campus map, tested one at a time. They cover the Mercator and linear scaling in
 * GeoMath, the double-tap zoom steps between the fitted scale and full size, the campus-scoped
 * building search with its no-results toast, a search started before the campus list is parsed,
 * and the BuildingDatabase favourites store, which filters by the selected campus and deletes a
 * building with its groups and attributes.
 */
package com.melnofen.android.maps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.melnofen.android.core.cell.EmptyCell;
import com.melnofen.android.maps.buildings.BuildingDatabase;
import com.melnofen.android.maps.overlay.MapOverlay;
import com.melnofen.android.maps.request.GeoMath;
import com.melnofen.map.config.MapFeature;
import com.melnofen.response.model.LinkGroup;

import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsRulesTest extends MapsTestBase {

  @Test
  public void mercatorProjectionPutsTheCampusCornersOnTheMapEdges() {
    // the factors of res/raw/mmaps: 512 px between latitudes 26.2990 and 26.3120, longitudes -98.18 and -98.166
    assertEquals(512f, GeoMath.mercatorDistance(26.2990, 1011445.2, 26.2990, 512), 1e-3);
    // With 512 as the last argument, the reference latitude itself maps to 512 and the far
    // latitude maps to about 0. The span of 0.013 degrees covers 512 px.
    assertEquals(0f, GeoMath.mercatorDistance(26.3120, 1011445.2, 26.2990, 512), 0.05);
    // the distance is absolute: swapping a point and the reference gives the same value
    assertEquals(GeoMath.mercatorDistance(10, 100, 20, 0), GeoMath.mercatorDistance(20, 100, 10, 0), 1e-3);
    // The longitude span is 0.014 degrees, and 0.014 × 36571.43 ≈ 512, so the east edge scales to
    // 512 and the west edge to 0.
    assertEquals(0f, GeoMath.scaleCoordinate(-98.18, -98.18, 36571.43, 0), 1e-3);
    assertEquals(512f, GeoMath.scaleCoordinate(-98.166, -98.18, 36571.43, 0), 0.01);
  }

  @Test
  public void doubleTapZoomStaysBetweenTheFittedMapAndFullSize() {
    openCampusMap();
    // a 384 px wide view shows the 512 px map whole at scale 0.75
    renderer().onSurfaceChanged(GL, 384, 600);
    // Before any tap the zoom reads 1.
    assertEquals(1f, MapsMapSelectorActivity.getMapZoom(), 1e-6);
    // The fitted scale is 384 / 512 = 0.75. Taps step 0.75, then the midpoint 0.875, then 1. A tap
    // at full size goes back to 0.75.
    float[] expected = {0.75f, 0.875f, 1f, 0.75f};
    for (float zoom : expected) {
      renderer().getOverlay().onDoubleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 192, 300, 0));
      // 61 frames are drawn so the zoom animation settles before the value is read.
      for (int frame = 0; frame <= 60; frame++) {
        renderer().onDrawFrame(GL);
      }
      assertEquals(zoom, MapsMapSelectorActivity.getMapZoom(), 1e-3);
    }
  }

  @Test
  public void buildingSearchIsScopedToTheCampusAndReportsNoResults() throws Exception {
    // Gym exists only in the file for campus=main and q=Gym. A Gym pin therefore proves the
    // request was scoped to the campus.
    write("maps/buildings/campus=main&q=Gym.xml", building("b9", "Gym", 26.30, -98.17));
    write("maps/buildings.xml", building("b1", "Library", 26.305, -98.173));
    MapsCustomMapActivity map = openCampusMap();

    map.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra("query", "Gym"));
    idleUntil(MapOverlay::hasPins);
    assertEquals("Gym", ((MapFeature) MapOverlay.getPendingPins().get(0)).getName());

    // Nothing is served for Nowhere, so the earlier pins must be cleared and the no-results toast
    // shown.
    map.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra("query", "Nowhere"));
    idleUntil(() -> !MapOverlay.hasPins());
    assertFalse(MapOverlay.hasPins());
    assertEquals("No results found.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void searchLaunchedBeforeTheCampusListIsParsedOpensTheMapWithTheQuery() throws Exception {
    // Clearing both statics makes the selector start without a parsed campus list. The query must
    // still be forwarded in the intent it starts.
    setStatic(MapsMapSelectorActivity.class, "cachedPlist", null);
    setStatic(MapsMapSelectorActivity.class, "parsedPlist", null);
    Intent start = new Intent(RuntimeEnvironment.getApplication(), MapsMapSelectorActivity.class).putExtra("query", "Gym");
    MapsMapSelectorActivity selector = Robolectric.buildActivity(MapsMapSelectorActivity.class, start).setup().get();
    idleUntil(selector::isFinishing);
    assertEquals("Gym", shadowOf(selector).getNextStartedActivity().getStringExtra("query"));
  }

  @Test
  public void favouritesStoreKeepsEachCampusApartAndDeletesWholeBuildings() {
    // With Main Campus selected, Annex is stored under South Campus and is left out of getAll.
    MapsMapSelectorActivity.setSelectedMapConfig(campus("Main Campus"));
    BuildingDatabase store = BuildingDatabase.getInstance(RuntimeEnvironment.getApplication());
    store.insertBuilding("b1", "Library", 26.305, -98.173, "Main Campus");
    store.insertGroup("Hours", "b1", 1);
    store.insertGroup("Contact", "b1", 2);
    store.insertAttribute("b1", 1, "Open", "8 to 5", null, 0);
    store.insertAttribute("b1", 2, "Phone", "555-0100", null, 0);
    store.insertBuilding("b2", "Annex", 26.0, -98.0, "South Campus");

    List all = store.getAll();
    assertEquals(1, all.size());
    Vector groups = ((MapFeature) all.get(0)).getZoomLevels();
    assertEquals("Contact", ((LinkGroup) groups.get(1)).getName());
    assertEquals(1, ((LinkGroup) groups.get(1)).getItems().size());

    // The 5 deleted rows are 1 building + 2 groups + 2 attributes, all belonging to b1.
    assertEquals(5, store.deleteBuilding("b1"));
    assertTrue(store.getAll().isEmpty());
  }

  private static EmptyCell campus(String name) {
    EmptyCell cell = (EmptyCell) EmptyCell.createFactory().create();
    // Only the name given here is relevant to the test.
    cell.configure(new Vector(), null, "id", name, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, true, 17);
    return cell;
  }
}
