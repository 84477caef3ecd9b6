/*
 * End-to-end Robolectric tests of the campus map flows. They cover search pins and the bubble
 * leading to building detail, bookmarking into favourites, the google_only path onto a GoogleMap,
 * tours picked from the map menu and kept across recreation, and event locations pinned from a
 * Bundle. Each test writes the XML the maps requests read, opens the map through openCampusMap and
 * then does the GL thread's work by hand. It calls the renderer with the no-op GL and waits with
 * idleUntil before checking the bubble, lists, MapOverlay or MapState. Those statics are shared
 * between tests, and the base class's @Before resets them.
 */
package com.melnofen.android.maps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.melnofen.android.core.model.ItemDetails;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.maps.IdResources;
import com.melnofen.android.maps.activity.tours.ToursListActivity;
import com.melnofen.android.maps.request.MapState;
import com.melnofen.map.config.MapFeature;
import com.melnofen.response.model.LinkGroup;

import com.melnofen.android.maps.overlay.MapOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MapsJobsTest extends MapsTestBase {

  /**
   * The Library building b1 gets one attribute group, Hours, with one attribute, Open, and the
   * value 8 to 5. It is spliced in by replacing the closing tag, so the group sits inside
   * MPBuilding. The detail row count of 3 and the favourite's group name both rest on this.
   */
  private static final String LIBRARY = building("b1", "Library", 26.305, -98.173).replace("</MPBuilding>",
      "<groups><TCAttributeGroup><name>Hours</name><TCAttribute><label>Open</label><value>8 to 5</value></TCAttribute>"
      + "</TCAttributeGroup></groups></MPBuilding>");

  /** Searches the map, draws a frame, and taps the bubble of the one pin found. */
  private MapsBuildingDetailActivity searchAndOpenDetail(MapsCustomMapActivity map, String query) {
    // The search reaches the running map through onNewIntent, as a search intent would.
    map.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra("query", query));
    idleUntil(MapOverlay::hasPins);
    // No GL thread runs, so one frame is drawn by hand after the pins arrive. The test then waits
    // for the bubble to become visible.
    renderer().onDrawFrame(GL);
    idleUntil(() -> bubble().getVisibility() == View.VISIBLE);
    // The bubble shows the building name, so this check holds only when the query is the exact
    // name. Both callers pass Library.
    assertEquals(query, bubble().getText().toString());
    bubble().performClick();
    Intent detail = shadowOf(map).getNextStartedActivity();
    assertEquals(MapsBuildingDetailActivity.class.getName(), detail.getComponent().getClassName());
    // Robolectric only records the started intent, so the detail activity is built from it here.
    // The test then waits for its adapter.
    MapsBuildingDetailActivity screen = Robolectric.buildActivity(MapsBuildingDetailActivity.class, detail).setup().get();
    idleUntil(() -> screen.getListAdapter() != null);
    return screen;
  }

  @Test
  public void campusMapSearchPinsTheBuildingAndItsBubbleOpensTheDetail() throws Exception {
    // Boiler Room carries an MPA child. The suggestion query for boiler must return nothing.
    write("maps/buildingslist.xml", "<MPCampus><campus>Main Campus</campus><MPB><n>Library</n><id>b1</id></MPB>"
        + "<MPB><n>Boiler Room</n><id>b3</id><MPA><c>x</c></MPA></MPB></MPCampus>");
    write("maps/buildings.xml", LIBRARY + building("b2", "Science Hall", 26.301, -98.175));
    MapsCustomMapActivity map = openCampusMap();

    // the building list of the campus fills the search suggestions (the boiler room is not shown on maps)
    Uri suggest = Uri.parse("content://com.melnofen.android.maps.buildinglist/search_suggest_query/lib");
    // Suggestions are filled asynchronously, so the test waits for the lib query to return 1
    // before asserting. count turns a null cursor into 0.
    idleUntil(() -> count(suggest) == 1);
    assertEquals(1, count(suggest));
    assertEquals(0, count(Uri.parse("content://com.melnofen.android.maps.buildinglist/search_suggest_query/boiler")));

    MapsBuildingDetailActivity screen = searchAndOpenDetail(map, "Library");
    assertEquals("Library", ((TextView) screen.findViewById(IdResources.building_detail_name)).getText().toString());
    // header, group title, one attribute row
    assertEquals(3, screen.getListView().getAdapter().getCount());
    // Position 2 is the attribute row, and its subtitle holds the attribute value.
    View open = screen.getListView().getAdapter().getView(2, null, screen.getListView());
    assertEquals("8 to 5", ((TextView) open.findViewById(IdResources.list_item_subtitle)).getText().toString());
  }

  @Test
  public void bookmarkedBuildingIsListedInTheCampusFavourites() throws Exception {
    write("maps/buildings.xml", LIBRARY);
    MapsCustomMapActivity map = openCampusMap();
    MapsBuildingDetailActivity detail = searchAndOpenDetail(map, "Library");
    // The favourites option stores the building, and the toast confirms it by name.
    shadowOf(detail).clickMenuItem(IdResources.favorites_option);
    assertEquals("Library added to Favorites", ShadowToast.getTextOfLatestToast());

    shadowOf(map).clickMenuItem(9958611);
    Intent next = shadowOf(map).getNextStartedActivity();
    // The favourites list loads asynchronously, so the test waits until exactly the one bookmarked
    // building is listed.
    MapsFavoritesActivity favourites = Robolectric.buildActivity(MapsFavoritesActivity.class, next).setup().get();
    idleUntil(() -> favourites.getListAdapter() != null && favourites.getListAdapter().getCount() == 1);
    MapFeature saved = (MapFeature) favourites.getListAdapter().getItem(0);
    assertEquals("Library", saved.getName());
    // The stored building keeps its attribute groups, read back through getZoomLevels. The first
    // group is Hours, from LIBRARY.
    assertEquals("Hours", ((LinkGroup) saved.getZoomLevels().get(0)).getName());

    // the list stays under the detail, to reload when the detail removes the bookmark
    shadowOf(favourites.getListView()).performItemClick(0);
    assertEquals(MapsBuildingDetailActivity.class.getName(),
        shadowOf(favourites).getNextStartedActivityForResult().intent.getComponent().getClassName());
    assertFalse(favourites.isFinishing());
  }

  @Test
  public void googleOnlySchoolPinsTheResultsOnTheGoogleMapAndAMarkerOpensTheDetail() throws Exception {
    // resetMaps sets google_only back to false before every test, so only this test takes the
    // google path.
    ConfigStore.setValue("maps", "google_only", "true");
    // North Hall, South Hall and a plain Library are served. South Hall is LIBRARY renamed and
    // moved to 26.30, -98.18. The query Hall must leave two results.
    write("maps/buildings.xml", building("b1", "North Hall", 26.31, -98.17) + LIBRARY.replace("Library", "South Hall").replace("26.305", "26.30").replace("-98.173", "-98.18")
        + building("b3", "Library", 26.305, -98.173));
    Intent start = new Intent(RuntimeEnvironment.getApplication(), MapsMapSelectorActivity.class).putExtra("query", "Hall");
    MapsMapSelectorActivity selector = Robolectric.buildActivity(MapsMapSelectorActivity.class, start).setup().get();
    // The selector finishes after starting the next screen. Here that screen is
    // MapsGoogleMapActivity, with the query in the search.gmaps extra.
    idleUntil(selector::isFinishing);
    Intent next = shadowOf(selector).getNextStartedActivity();
    assertEquals(MapsGoogleMapActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("Hall", next.getStringExtra("search.gmaps"));

    MapsGoogleMapActivity google = Robolectric.buildActivity(MapsGoogleMapActivity.class, next).setup().get();
    GoogleMap gmap = ((SupportMapFragment) google.getSupportFragmentManager().findFragmentById(IdResources.gmap)).b();
    // Markers appear asynchronously. The count of 2 shows that Library is left out, and the first
    // marker is North Hall.
    idleUntil(() -> gmap.markers.size() == 2);
    assertEquals("North Hall", gmap.markers.get(0).title);
    // two results: the camera frames both
    assertEquals(26.305, gmap.b().b.b, 1e-9);
    assertEquals(-98.175, gmap.b().b.c, 1e-9);

    // The second marker is passed straight to the listener, and the detail that opens must be
    // South Hall's.
    gmap.infoWindowListener.a(gmap.markers.get(1));
    Intent detail = shadowOf(google).getNextStartedActivity();
    assertEquals(MapsBuildingDetailActivity.class.getName(), detail.getComponent().getClassName());
    MapsBuildingDetailActivity screen = Robolectric.buildActivity(MapsBuildingDetailActivity.class, detail).setup().get();
    assertEquals("South Hall", ((TextView) screen.findViewById(IdResources.building_detail_name)).getText().toString());
  }

  @Test
  public void tourChosenFromTheMapMenuPinsItsStopsAndSurvivesRecreation() throws Exception {
    write("tours/tours.xml", "<TRTour><id>t1</id><name>Art Walk</name></TRTour><TRTour><id>t2</id><name>History Tour</name></TRTour>");
    // The points file is keyed by tour_id=t2, so only History Tour has stops. Its two points
    // become pins.
    write("tours/points/tour_id=t2.xml", "<TRTour><id>t2</id><name>History Tour</name>"
        + "<points><TRPoint><id>p1</id><name>Old Gate</name><lat>26.306</lat><lon>-98.172</lon><audio>http://127.0.0.1:1/gate.mp3</audio></TRPoint>"
        + "<TRPoint><id>p2</id><name>Bell Tower</name><lat>26.304</lat><lon>-98.174</lon></TRPoint></points></TRTour>");
    MapsCustomMapActivity map = openCampusMap();
    shadowOf(map).clickMenuItem(IdResources.tours_map);
    Intent next = shadowOf(map).getNextStartedActivity();
    assertEquals(ToursListActivity.class.getName(), next.getComponent().getClassName());

    ToursListActivity tours = Robolectric.buildActivity(ToursListActivity.class, next).setup().get();
    idleUntil(() -> tours.getListAdapter() != null && tours.getListAdapter().getCount() == 2);
    // Position 1 is History Tour. The tours list finishes once a tour is chosen.
    shadowOf(tours.getListView()).performItemClick(1);
    idleUntil(tours::isFinishing);
    // State 1 is tour mode. Both stops wait as pending pins.
    assertEquals(1, MapState.getState());
    assertEquals("History Tour", MapState.getTour().getName());
    assertEquals(2, MapOverlay.getPendingPins().size());

    // the tour mode is kept in the saved state of the map
    controller.recreate();
    assertEquals(1, MapState.getState());
    View nav = MapsCustomMapActivity.campusMapOverlay.findViewById(IdResources.button_overlay_navigation);
    assertEquals(View.VISIBLE, nav.getVisibility());
  }

  @Test
  public void tourListWithNoToursOpensEmpty() throws Exception {
    // An empty tours file must give an empty list that stays open instead of finishing.
    write("tours/tours.xml", "");
    MapsCustomMapActivity map = openCampusMap();
    shadowOf(map).clickMenuItem(IdResources.tours_map);
    ToursListActivity tours = Robolectric.buildActivity(ToursListActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
    idleUntil(() -> tours.getListAdapter() != null);
    assertEquals(0, tours.getListAdapter().getCount());
    assertFalse(tours.isFinishing());
  }

  @Test
  public void mapSavedInTourModeReopensWhenTheTourIsGone() throws Exception {
    openCampusMap();
    MapState.setState(1);
    // the process was ended: the tour is gone, the saved state still says tour mode
    MapState.setTour(null);
    // The test passes when recreate does not throw and the navigation button still exists.
    controller.recreate();
    assertNotNull(controller.get().findViewById(IdResources.button_overlay_navigation));
  }

  @Test
  public void eventLocationsArePinnedWithTheirPlaces() throws Exception {
    // Every list holds one entry, and index 0 of each describes the same event, e7. The Bundle
    // travels under event_locations_info.
    Bundle events = new Bundle();
    events.putStringArrayList("event_ids", list("e7"));
    events.putStringArrayList("event_titles", list("Concert"));
    events.putIntegerArrayList("event_color_codes", new ArrayList<>(Arrays.asList(3)));
    events.putStringArrayList("event_start_dates", list("2026-12-18"));
    events.putStringArrayList("event_end_dates", list("2026-12-18"));
    events.putStringArrayList("event_is_all_day_strings", list("false"));
    events.putStringArrayList("event_dates_for_display", list("Dec 18"));
    events.putStringArrayList("event_locations", list("Music Hall"));
    events.putStringArrayList("event_latitudes", list("26.305"));
    events.putStringArrayList("event_longitudes", list("-98.173"));
    Intent start = new Intent(RuntimeEnvironment.getApplication(), MapsMapSelectorActivity.class).putExtra("event_locations_info", events);
    MapsCustomMapActivity map = openCampusMap(start);
    // This path also calls onSurfaceCreated before the pins are awaited and a frame is drawn.
    renderer().onSurfaceCreated(GL, null);
    idleUntil(MapOverlay::hasPins);
    renderer().onDrawFrame(GL);
    idleUntil(() -> bubble().getVisibility() == View.VISIBLE);

    // The selected pin carries the event id as its title and the location as its subtitle, with
    // the given coordinates.
    ItemDetails pinned = (ItemDetails) MapOverlay.getSelectedItem();
    assertEquals("e7", pinned.getTitle());
    assertEquals("Music Hall", pinned.getSubtitle());
    assertEquals(26.305, pinned.getLatitude(), 1e-9);
    assertEquals(-98.173, pinned.getLongitude(), 1e-9);
  }

  /**
   * Bundle's list setters take an ArrayList, so the single value is wrapped in a mutable one.
   */
  private static ArrayList<String> list(String value) {
    return new ArrayList<>(Arrays.asList(value));
  }

  /**
   * Queries the suggestion provider. A null cursor counts as 0, and the cursor is closed in
   * finally even if getCount throws.
   */
  private static int count(Uri uri) {
    Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
    if (c == null) return 0;
    try {
      return c.getCount();
    } finally {
      c.close();
    }
  }
}
