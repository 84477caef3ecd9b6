/*
 * Shows the campus config chosen in MapsMapSelectorActivity on a Google map and pins buildings
 * returned by a search. setupContent reads that config and works out the starting camera center
 * and zoom. afterResume sets up the map, listens for MapResponse data through DataRequestManager
 * and, when the launch intent carries "search.gmaps", requests buildings for that query. Responses
 * flow through doPopulateView into the static searchResults vector, and showResults pins each
 * result and moves the camera to one point, the results' bounds, or the center. searchResults,
 * center and zoomLevel are static and shared across instances, which is why
 * MapsMapSelectorActivity clears the results before launching this screen.
 */
package com.melnofen.android.maps.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.view.Window;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity_helpers.BaseFragmentActivity2;
import com.melnofen.android.core.activity_helpers.PopulatableView;
import com.melnofen.android.core.cell.EmptyCell;
import com.melnofen.android.core.response.MapResponse;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.maps.DrawableResources;
import com.melnofen.android.maps.IdResources;
import com.melnofen.android.maps.LayoutIds;
import com.melnofen.android.maps.StringIds;
import com.melnofen.android.maps.request.RequestFactory;
import com.melnofen.logging.Logger;
import com.melnofen.map.config.MapFeature;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Iterator;
import java.util.Vector;

/**
 * Shows the selected campus on a Google map and pins the buildings found by a search.
 */
public class MapsGoogleMapActivity extends BaseFragmentActivity2 implements PopulatableView {
  /**
   * Static camera target and zoom; restoreCameraState sets them and animateToLocation reads them,
   * so the last values remain after this instance is gone.
   */
  private static LatLng center;
  private static float zoomLevel;
  /**
   * Static list of MapFeature results shared across instances; showResults pins from it and
   * onPrepareOptionsMenu uses its size.
   */
  static Vector searchResults = new Vector();
  
	  
  private GoogleMap map = null;
  /**
   * Current search text; after each response it is stored as the previous user query.
   */
  private String searchQuery = "";
  private String searchDisplay = "";
  /**
   * Selected campus config; it supplies the title and the id sent with building requests.
   */
  private EmptyCell mapConfig = null;
  public DataRequestManager eventBus = DataRequestManager.getInstance();
  
  /**
   * AppPreferences instance; this activity uses it only to record the previous query.
   */
  private AppPreferences searchTask = null;
  /**
   * Read from the "PIN_SEARCH_OUT_OF_BOUNDS" intent extra; when true, the options menu gets no
   * items.
   */
  private boolean pinSearchOutOfBounds = false;
  
  @Override
	public void setupContent(Bundle savedInstanceState) {
    // Android requires window features to be requested before setContentView.
    requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		
    // The selected config must already be set, since getTitle is called on it; openMap in
    // MapsMapSelectorActivity sets it before starting this screen.
    mapConfig = MapsMapSelectorActivity.getSelectedMapConfig();
    
    pinSearchOutOfBounds = getIntent().getBooleanExtra("PIN_SEARCH_OUT_OF_BOUNDS", false);
    
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
       actionBar.setDisplayHomeAsUpEnabled(true);
       actionBar.setTitle(mapConfig.getTitle());
    }
    
    searchTask = new AppPreferences(this);
    setContentView(LayoutIds.gmap_view);
    // Runs after mapConfig is assigned, because the default zoom comes from that config's Google
    // map scale.
    restoreCameraState(savedInstanceState);
    // The spinner stays hidden until performSearch shows it.
    setSupportProgressBarIndeterminateVisibility(false);
	}
  
  @Override
  public final void afterResume() {
    
    // The session opened here is closed in afterPause.
    ErrorDialogUtil.openSession(this);
    
    setUpMap();

    DataRequestManager drm = DataRequestManager.getInstance();
    // Registered on each resume and removed in afterStop, so responses only arrive while the
    // screen is started.
    drm.addListener(this, MapResponse.class);
    //the bundle contains the query string (if applicable)
    Bundle extras = getIntent().getExtras();
    // The query is sent only when a map has been obtained; while the extra stays on the intent,
    // each resume requests it again.
    if (extras!=null && map!=null) {
      searchQuery = extras.getString("search.gmaps");
      if (StringUtils.isNotEmpty(searchQuery)) {
        EmptyCell selectedMapConfig = 
                                      MapsMapSelectorActivity.getSelectedMapConfig();
  
        drm.requestData(RequestFactory.createBuildingsRequest(getApplicationContext(), searchQuery, selectedMapConfig.getId()));
        Toast.makeText(this, getString(StringIds.searching_map, searchQuery), Toast.LENGTH_LONG).show();
      }
    }
  }
  
  @Override
  public void afterStop() {
    
    DataRequestManager.getInstance().removeListener(this, MapResponse.class);
  }
  
  @Override
  public void doPopulateView(Object inObject) {
    
    // Hides the spinner that performSearch showed.
    setSupportProgressBarIndeterminateVisibility(false);
    try {
      Logger.info("MGMA: got response <" + inObject + ">");
      // Each response replaces the previous results rather than adding to them.
      searchResults.clear();
      
      Resources resources = getResources();

      if (inObject == null) {
        getIntent().putExtra("query", (String) null);
        Toast.makeText(this,resources.getString(StringIds.no_results_returned), Toast.LENGTH_LONG).show();
      } 
      
      //iterate through results
      Vector campusResults = ((MapResponse) inObject).getBuildings();
      // A null or empty building list gets the same no-results toast and clears the "query" extra.
      if (campusResults != null && campusResults.size() > 0) {
        
        Iterator iterator = campusResults.iterator();
        while (iterator.hasNext()) {
          
          MapFeature result = (MapFeature) iterator.next();
          searchResults.add(result);
        }
      } else {
        getIntent().putExtra("query", (String) null);
        Toast.makeText(this,resources.getString(StringIds.no_results_returned), Toast.LENGTH_LONG).show();
      }
    } catch(Exception e) {
      // Failures are only logged; the finally block still runs.
      Logger.error("MGMA: Unable to show maps search results", e);
    } finally {
        // Runs on every response, failed or not, so the query is recorded and the map redrawn each
        // time.
        searchTask.setPreviousUserSearchQuery(searchQuery);
        showResults();
    }
  }
  
  @Override
  public boolean hasBeenPopulated() {
    
    return false;
  }
  
  @Override
  public void handleTaskException(Throwable error, Class responseClass, RequestSpec spec) {
    
    // On a failed request the spinner is hidden and the no-results toast shown; existing results
    // are left untouched.
    setSupportProgressBarIndeterminateVisibility(false);
    Toast.makeText(this,
                   getString(StringIds.no_results_returned),
                   Toast.LENGTH_LONG)
         .show();
  }

  @Override
  public void saveExtraState(Bundle outState) {
    //save our map state so we can restore it
    if (map != null) {
      // The "lat", "long" and "zoom" keys written here are the ones restoreCameraState reads back.
      LatLng center = map.b().b;
      outState.putDouble("lat", center.b);
      outState.putDouble("long", center.c);
      outState.putDouble("zoom", map.b().c_3);
    }
  }
  
  private void restoreCameraState(Bundle saved) {
    EmptyCell selectedMapConfig = 
                                   MapsMapSelectorActivity.getSelectedMapConfig();
    
    // Saved zoom wins; otherwise the config's integer scale becomes a float, e.g. 16 becomes "16"
    // and then 16.0f.
    if (saved != null && saved.containsKey("zoom")) {
      zoomLevel = (float) saved.getDouble("zoom");
    } else {
      zoomLevel = Float.parseFloat(Integer.toString(mapConfig.getGoogleMapkitScale()));
    }
    
    //the bundle contains the query string (if applicable)
    Bundle extras = getIntent().getExtras();
    // Center priority: saved instance state, then "lat"/"long" intent extras (put by
    // openGoogleMap), then the config's initial coordinates.
    if (saved != null && saved.containsKey("lat") && saved.containsKey("long")) {
        center = new LatLng(saved.getDouble("lat"), saved.getDouble("long"));
    } else if (extras != null && extras.containsKey("lat") && extras.containsKey("long")) {
      center = new LatLng(extras.getDouble("lat"), extras.getDouble("long"));
    } else {
      center = new LatLng(selectedMapConfig.getInitialLatitude(), 
                               selectedMapConfig.getInitialLongitude());
      
    }
  }
  
	private void setUpMap() {
	  // A nonzero code leads to a dialog built with request code 4423 and a
	  // GoogleMapCancelListener; handleActivityResult reruns setUpMap when that code comes back.
	  int resultCode = com.google.android.gms.a.b_2.a(this);
		if(resultCode != 0) {
		  com.google.android.gms.a.b_2.a(resultCode, this, 4423, 
              new GoogleMapCancelListener(this)).show();

		} else {
			// Assigns the map field that the other methods check for null before using it.
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(IdResources.gmap)).b();
			refreshMap();
			// Marker clicks go to a BuildingMarkerClickListener that receives this activity.
			map.a(new BuildingMarkerClickListener(this));
			
			// The negation of the "disable_gps" config flag is passed to the map.
			boolean disable_gps = ConfigStore.getBoolean("maps", "disable_gps");
			map.a(!disable_gps);
      
      // Enable some UI components
      UiSettings uiSettings = map.d();
      uiSettings.a(true);
      uiSettings.b(true);
      uiSettings.c(true);

			// Results already present, for example set through setSearchResults before launch, are
			// pinned; otherwise the camera moves to the center.
			if(searchResults != null && searchResults.size() > 0) {
	      showResults();
			}	else {
			  animateToLocation(center);
			}
		}
	}
	
	/**
	 * animates the map to the given location at the current zoom level
	 * @param center
	 */
	public void animateToLocation(LatLng center) {
	  // Does nothing without a map or a target; otherwise it animates over 1000 ms at the stored
	  // zoomLevel.
	  if (map != null && center != null) {
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, zoomLevel), 1000, null);
      
      Logger.warn("Google Map animating to LatLng: " + center.toString());
    }
	}
  
    public void animateToBounds(LatLngBounds bounds) {
      if (map != null && bounds != null) {
        // Fits the bounds with 100 pixels of padding, animated over 1000 ms.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100), 1000, null);

        Logger.warn("Google Map animating to LatLng bounds: " + bounds.toString());
      }
    }

    /**
     * Matches when both latitude and longitude differ by at most 0.000001 degrees, e.g. 42.3600005
     * against 42.3600000 gives 0.0000005 and matches.
     */
    final boolean markerMatchesBuilding(com.google.android.gms.maps.model.h marker, MapFeature building) {

        LatLng markerLatLng = marker.a();

        double dLat = Math.abs(markerLatLng.b - building.getLatitude());
        double dLng = Math.abs(markerLatLng.c - building.getLongitude());

        return (dLat <= 0.000001 && dLng <= 0.000001);
    }
	
	@Override
	public void afterPause() {
	  
	  // Closes the session opened in afterResume.
	  ErrorDialogUtil.closeSession(this);
	}

  @Override
	public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
	  // 4423 is the request code used for the dialog in setUpMap.
	  if (requestCode == 4423) {
      setUpMap();
	  }
	}
	
  @Override
	public void onNewIntent(Intent intent) {
	  // Stored so that later getIntent calls, in afterResume and performSearch, see the new
	  // intent.
	  setIntent(intent);
	  try {
  	  //run a search for a search or view intent
      if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
        searchQuery = intent.getStringExtra(SearchManager.QUERY);
        searchDisplay = intent.getStringExtra("search_display");
        performSearch();
  	  } else if (Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())) {
  	    searchQuery = intent.getData().getLastPathSegment();
  	    searchDisplay = searchQuery;
  	    performSearch();
  	  }
	  } catch (Exception e) {
	    // Any exception here is logged and the intent is otherwise ignored.
	    Logger.error("MGMA: Unable to load handle intent <" + intent + ">", e);
	  }
	}
	
	/**
	 * Assigns a new vector instead of clearing, so a vector handed to setSearchResults earlier is
	 * not emptied.
	 */
	public static void clearSearchResults() {
    searchResults = new Vector();
	}
	
	/**
	 * Keeps the caller's vector itself, so the next response clears and refills that same object.
	 */
	public static void setSearchResults(Vector results) {
	  searchResults = results;
	}
	
	public void refreshMap() {
	  
	    if(map != null) {
            map.c();
	    }
	  
		// Invalidating the menu makes onPrepareOptionsMenu recheck whether the clear-pins item is
		// visible.
		supportInvalidateOptionsMenu();
	}
	
	public void showResults() {
		refreshMap();
		LatLngBounds searchResultsBounds = null;
		
		if(map != null) {
	          // Time to create our LatLngBounds object!
	
	          if (searchResults != null && searchResults.size() > 0) {
	            // Bounds are seeded from the first result, so the zero starting values never end
	            // up in them; results at (42.1, -71.2) and (42.3, -71.0) give southwest (42.1,
	            // -71.2) and northeast (42.3, -71.0).
	            double maxLat = 0;
                double minLat = 0;
                double maxLng = 0;
                double minLng = 0;
                
	            boolean firstPointBeingSet = true;
	            Iterator iterator = searchResults.iterator();
	            while (iterator.hasNext()) {
	              MapFeature result = (MapFeature) iterator.next();
	              if (firstPointBeingSet) {
	                maxLat = result.getLatitude();
	                minLat = result.getLatitude();
	                minLng = result.getLongitude();
	                maxLng = result.getLongitude();
	                firstPointBeingSet = false;
	              } else {
	                if (maxLat < result.getLatitude())
	                  maxLat = result.getLatitude();
	          
	                if (minLat > result.getLatitude())
	                  minLat = result.getLatitude();
	          
	                if (minLng > result.getLongitude())
	                  minLng = result.getLongitude();
	          
	                if (maxLng < result.getLongitude())
	                  maxLng = result.getLongitude();
	              }
	              
	              MarkerOptions options = new MarkerOptions();
	              
	              options = options.position(new LatLng(result.getLatitude(),result.getLongitude()));
	              options = options.icon(BitmapDescriptorFactory.fromResource(DrawableResources.blue_pin));
	              options = options.a(result.getName());
	              
	              map.addMarker(options);
	              Logger.info("Adding point for lat <" + result.getLatitude() + "> lon <" + result.getLongitude() + "> name <" + result.getName() + ">");
	            }
	
	            LatLng southwest = new LatLng(minLat, minLng);
	            LatLng northeast = new LatLng(maxLat, maxLng);
	            searchResultsBounds = new LatLngBounds(southwest, northeast); 
	
	            Logger.warn("Making bounds with building points for: " + searchResultsBounds.toString());
	          }
		}
		
		//after pinning, we need to go there.  
		//if only one result, go to that location
		if (searchResults.size() == 1) {
	          MapFeature result = (MapFeature) searchResults.get(0);
	          LatLng resultCoords =  new LatLng(result.getLatitude(), result.getLongitude());
	          animateToLocation(resultCoords);
		}
        // If more than one search result exists, then fit all
        // search results.
        else if (searchResults.size() > 1 && searchResultsBounds != null) {
          animateToBounds(searchResultsBounds);
        }
        // If no search results exist, then go to the center of the
        // campus's map.
        else {
          animateToLocation(center);
        }
	}
	
	private void performSearch() {
		// Old results are cleared before the new request, and the extras are updated so the query
		// stays on the intent.
		clearSearchResults();
		refreshMap();
		
		getIntent().putExtra("query", searchQuery);
	    getIntent().putExtra("search_display", searchDisplay);


		if (searchQuery != null) {
		  // An empty display text falls back to the query itself.
		  if(StringUtils.isEmpty(searchDisplay)) {
	      	    searchDisplay = searchQuery;
		  }
		  
		  Toast.makeText(this, getResources().getString(StringIds.searching_map, searchDisplay), Toast.LENGTH_LONG).show();
		  
		  if(mapConfig!=null) {
		    // Without a config no request is made; otherwise the spinner shows and pending
		    // requests are cleared before the new one is queued.
		    setSupportProgressBarIndeterminateVisibility(true);
		    
        RequestSpec request = RequestFactory.createBuildingsRequest(
                                        getApplicationContext(), searchQuery, mapConfig.getId());
		    eventBus.clearRequests();
		    eventBus.requestData(request);
	      }
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	  //no menu items when the map was opened for an out of bounds pin search
	    if (!pinSearchOutOfBounds) {
		MenuItem searchMenuItem = 
			menu.add(Menu.NONE, 9958608, Menu.NONE, getString(StringIds.search_the_campus)); //search
		searchMenuItem.setIcon(DrawableResources.menu_search);
		searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	  
	  menu.add(Menu.NONE, 9958611, Menu.NONE, //view favorites
	  			getString(StringIds.favorites))
	  	.setIcon(DrawableResources.menu_view_favorites)
	  	.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	  
          menu.add(Menu.NONE, 9958610, Menu.NONE, getString(StringIds.clear_map)) //clear pins
            .setIcon(DrawableResources.menu_remove_pins).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM);
	  }
  
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    if (!pinSearchOutOfBounds) {
		// Same guard as onCreateOptionsMenu, because the clear item only exists when it was added
		// there; it is visible only while results exist.
		MenuItem item = menu.findItem(9958610);
		item.setVisible(searchResults.size() > 0);
	    }

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	  boolean result = true;
	  
		int id = item.getItemId();
		switch (id) {
		case 9958610: //clear pins
	        // Clearing the results and refreshing also invalidates the menu, which hides this item
	        // again.
	        clearSearchResults();
            refreshMap();
            Toast.makeText(this, getResources().getString(StringIds.cleared_map_of_pins), Toast.LENGTH_SHORT).show();
	        break;
		case 9958611: //view favorites
		  startActivity(new Intent(this, MapsFavoritesActivity.class));
		  break;
  		case 9958608: //search
  			onSearchRequested();
  			break;
  		default:
  		  // Any other id, including Home, goes to the base class.
  		  result = super.onOptionsItemSelected(item);
  			break;
		}
		
		return result;
	}
	
	@Override
	protected void setupUpNavigation() {
	  
	  final Class springboard = NavigationUtils.getSpringboardClass();
	  upTaskStackBuilder = TaskStackBuilder.from(this)
	                                       .addNextIntent(new Intent(this, springboard));
	  
	    // The selector is added only when the cached campus count is not 1; with one campus Up
	    // leads straight to the springboard.
	    if (MapsMapSelectorActivity.getCachedCampusCount() != 1) {
	        upIntent = new Intent(this, MapsMapSelectorActivity.class);
	        upTaskStackBuilder.addNextIntent(upIntent);
	    } else {
            upIntent = new Intent(this, springboard);
	    }
	}
}
