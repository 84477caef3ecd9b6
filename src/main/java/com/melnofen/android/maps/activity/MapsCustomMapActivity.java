package com.melnofen.android.maps.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.logging.Logger;
import com.melnofen.map.config.MapFeature;
import com.melnofen.map.config.tour.Tour;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.model.ItemDetails;
import com.melnofen.android.core.activity_helpers.BaseFragmentActivity;
import com.melnofen.android.core.cell.EmptyCell;
import com.melnofen.android.core.dialog.ErrorDialog;
import com.melnofen.android.core.dialog.ErrorDialogSpec;
import com.melnofen.android.core.response.MapResponse;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.maps.DrawableResources;
import com.melnofen.android.maps.IdResources;
import com.melnofen.android.maps.StringIds;
import com.melnofen.android.maps.activity.tours.ToursListActivity;
import com.melnofen.android.maps.buildings.TaskQueue;
import com.melnofen.android.maps.location.LocationUpdateListener;
import com.melnofen.android.maps.overlay.CampusMapOverlay;
import com.melnofen.android.maps.overlay.MapOverlay;
import com.melnofen.android.maps.overlay.MapRenderer;
import com.melnofen.android.maps.overlay.Refreshable;
import com.melnofen.android.maps.request.MapState;
import com.melnofen.android.maps.request.RequestFactory;

import java.util.List;
import java.util.Vector;

/**
 * This activity contains the GL surface view, which renders the campus map as well as building pins. It also maintains
 * the application menu.
 */
@SuppressWarnings("deprecation")
public class MapsCustomMapActivity extends BaseFragmentActivity implements Refreshable {
	
	/*
	 * UI Variables
	 */
	static CampusMapOverlay campusMapOverlay = null;
	/**
	 * Static, so shared by every instance of this activity. Each use checks for null first.
	 */
	private static ProgressDialog progressDialog = null;
	private static MenuItem locateMenuItem = null;
	private boolean searchDisabled;
	// the current campus being displayed
	EmptyCell campus = null;
	// a listener to catch location updates... if location services are enabled
	private LocationUpdateListener locationListener = null;
	// a manager to get location updates... if location services are enabled
	private LocationManager locationManager = null;
	// a string for the search query the user entered
	private String query = "";
	// a string for the search display the user entered
	private String searchDisplay = "";
	// once we actually do a search, the campus results are stored here
	EmptyCell resultCampus = null;
	// flag that determines whether some task is waiting for the surface to start (i.e. dialogs, menu items, etc)
	boolean awaitingSurface = false;
	//all the buildings we need to set pins for
	private Vector buildings = null;
	//need this to store recent searches
	private AppPreferences appPreferences = null;
	
	protected View searchOverlay = null;

    @Override
    public void setupContent(Bundle savedInstanceState) {

        //enables the indeterminate (spinning) progress bar
        requestWindowFeature(5L);
        // The window feature above has to be requested before any content view is set, including
        // the one showCampus sets further down.
        super.setupContent(savedInstanceState);

 		// get the state of the map
    	if (savedInstanceState != null)
    		MapState.setState(savedInstanceState.getInt("MAP_STATE"));
    	else
    		MapState.setState(0);

    	// Unhandled key presses start a local search instead of being ignored.
    	this.setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL);
    	
    	//see if search is allowed from config
    	searchDisabled = ConfigStore.getBoolean("maps", "maps_search_disabled");
    	
    	// get the current campus from the map selector activity
    	campus = MapsMapSelectorActivity.getSelectedMapConfig();
    	
    	//get the result campus
    	resultCampus = MapsMapSelectorActivity.findActiveMapConfig();
    	
    	//if the campus doesn't allow searching, then don't allow search
    	searchDisabled = searchDisabled ? searchDisabled : !campus.isAllowSearch();
    	
    	// set up the location listener to listen for updates from location services
    	locationListener = new LocationUpdateListener();
    	// set up the location manager to manage things in the background
    	locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
    	
		//listen for refresh events
		MapRenderer.addListener(this);

        // show the campus
        showCampus(campus);
        
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(campus.getTitle());
        }
        
        appPreferences = new AppPreferences(this);
        
        // Unless the selector reports a user search, the stored query and display are reset to
        // empty strings so an old search is not restored.
        if (!MapsMapSelectorActivity.isQueryMatch() && appPreferences != null) {
       		//clear any previous user search
       		query = "";
       		searchDisplay = "";
       		appPreferences.setPreviousUserSearchQuery(query);
       		appPreferences.setPreviousUserSearchDisplay(searchDisplay);
        } 

        // The spinner stays hidden until performSearch starts a request.
        this.setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    protected void setupUpNavigation(){
        // With exactly one cached campus the selector is skipped and up leads straight to the
        // springboard.
        Class springBoardActivityClass = NavigationUtils.getSpringboardClass();
        upTaskStackBuilder = TaskStackBuilder.from(this).addNextIntent(new Intent(this, springBoardActivityClass));
        if(MapsMapSelectorActivity.getCachedCampusCount() != 1){
            upIntent = new Intent(this, MapsMapSelectorActivity.class);
            upTaskStackBuilder.addNextIntent(upIntent);
        } else {
            upIntent = new Intent(this, springBoardActivityClass);
        }
    }
    
    @Override
    public void saveExtraState(Bundle outState) {
		outState.putInt("MAP_STATE", MapState.getState());
    }
    
    @Override
    public void afterDestroy(){
    	//clean up memory as much as possible
    	dataLoadHelper.unregisterListener(this);
    	// Both request managers are app-wide, so clearing them drops pending requests for any
    	// screen. Removing the renderer listener stops refresh calls from reaching this destroyed
    	// activity.
    	DataRequestManager.getInstance().clearRequests();
    	ImageRequestManager.getInstance().clearRequests();
    	Logger.info("safeOnDestroy of MapActivity: removing myself as a surface listener");
    	MapRenderer.removeListener(this);
    	if (campusMapOverlay != null && campusMapOverlay.getContext() == this) {
    		campusMapOverlay = null;
    	}

    }
	
	public static void setLocateEnabled(boolean locateEnabled) {
        if (locateMenuItem != null)
        	locateMenuItem.setEnabled(locateEnabled);
    }

	/**
	 * Initialize the campus overlay and connect it to the surface view.
	 * 
	 * @param theCampus
	 *            the campus being viewed
	 */
	void showCampus(EmptyCell theCampus) {
		MapsMapSelectorActivity.setSelectedMapConfig(theCampus);

		campusMapOverlay = new CampusMapOverlay(this);    
		campusMapOverlay.setCampus(theCampus);
        setContentView(campusMapOverlay);
	}

	/**
	 * Request that the map show the given building.
	 * 
	 * @param theBldg
	 *            the building to show
	 */
	public static void showBuilding(Tour theBldg) {
		// Requires showCampus to have run first. Before that the static overlay is null.
		campusMapOverlay.updateCampus(theBldg);
	}
    
    @Override
	protected Dialog onCreateDialog(int id) {    	
    	// Dialogs the base class knows take priority. Only ids it does not handle get the
    	// no-results dialog, which populateView asks for as 3094. That dialog reads resultCampus,
    	// so resultCampus must be set.
    	Dialog base = super.onCreateDialog(id);
    	if (base == null){
	    	Resources res = getResources();
	    	
	    	String title = res.getString(StringIds.no_map_results_dialog_title);
	    	String message = String.format(getString(StringIds.no_map_results_dialog_message), resultCampus.getName());
	    	ErrorDialogSpec spec = new ErrorDialogSpec(null, new MapSelectClickListener(this), new MapConfirmClickListener(this));       
	    	base = new ErrorDialog(this, 3094, true, message, title, spec);
    	}
    	return base;
	}

    
    /**
	 * Get extras from a search intent and apply them.
	 */
    final void applySearchExtras() {
		// Replays a query left on the intent by performSearch. This happens only when search is
		// allowed and the query is non-empty.
		if (!searchDisabled) {
        	Bundle extras = getIntent().getExtras();
        	if (extras != null) {
    			query = extras.getString("query");
    			searchDisplay = extras.getString("search_display");
    			if (StringUtils.isNotEmpty(query))
    				runSearch(query, searchDisplay);
    		}
		}
	}
	
	/**
	 * Kick off a search for the given query.
	 * 
	 * @param theQuery
	 *            the string to search for
	 * @param theSearchDisplay the string user searched on
	 */
	public void runSearch(String theQuery, String theSearchDisplay) {
		// Routed through onNewIntent so manual and system searches share one path. That call also
		// replaces the activity's intent with this one.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEARCH);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("query", theQuery);
		intent.putExtra("search_display", theSearchDisplay);
		onNewIntent(intent);
	}
	
	/**
	 * Handle intents from local search providers.
	 * 
	 * @param intent
	 *            a search intent
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		Logger.info("onNewIntent? " + intent);
		if (!searchDisabled) {
			setIntent(intent);
			try {
				if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
					query = intent.getStringExtra("query");
					searchDisplay = intent.getStringExtra("search_display");
					performSearch();
			    } else if(Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())) {
			    	// A VIEW intent without data throws here and is only logged by the catch
			    	// below.
			    	query = intent.getData().getLastPathSegment();
					searchDisplay = query;
					performSearch(); //if clicked link from application, perform search
			    }
			} catch (Exception e) {
				Logger.error("Unable to load handle intent <" + intent + ">", e);
			}
		}
	}
		
	//we present an overlay that allows user to search
    private void openSearch(){
    	//make sure extras are null on search
		getIntent().putExtra("query", (String)null);
		
		// Configs are refreshed before the current campus is removed, and resultCampus is read
		// only after both steps.
		MapsMapSelectorActivity.refreshMapConfigs();
		MapsMapSelectorActivity.removeMapConfig(campus);
    	
		//get the reference to results campus
		resultCampus = MapsMapSelectorActivity.findActiveMapConfig();

        this.onSearchRequested();
    }

	/**
	 * Trigger a search for a given query.
	 */
	private void performSearch() {
		// store the query on the intent
		getIntent().putExtra("query", query);
		// store the search display on the intent
		getIntent().putExtra("search_display", searchDisplay);

    	// The overlay shown by onSearchRequested is hidden once a search actually runs.
    	if (searchOverlay != null) {
    		searchOverlay.setVisibility(View.GONE);
    	}
    	
		if (query != null) {			
			// An empty display string falls back to the raw query for the toast and the saved
			// display.
			if (StringUtils.isEmpty(searchDisplay)) {
				searchDisplay = query;
			}
			
			Toast.makeText(this, getResources().getString(StringIds.searching_map, searchDisplay), Toast.LENGTH_LONG).show();

            if (this.campus != null){
				this.setSupportProgressBarIndeterminateVisibility(true);
				dataLoadHelper.startLoading(this, MapResponse.class);
				
				RequestSpec request = RequestFactory.createBuildingsRequest(this.getApplicationContext(), query, this.campus.getId());
				
				// Pending requests are dropped first, so only the response to the newest query
				// reaches populateView.
				dataLoadHelper.listeners.clearRequests();
				dataLoadHelper.listeners.requestData(request);
			}
		}
	}
	
	@Override
	public void handleTaskException(Throwable x, Class cls, RequestSpec r) {
		this.setSupportProgressBarIndeterminateVisibility(false);
		if (progressDialog != null) { 
			progressDialog.dismiss();
		}
		   
		// Out of memory clears the data cache instead of going through the usual error handling.
		if (x instanceof OutOfMemoryError)
			DataRequestManager.getInstance().clearCache();
		else
			super.handleTaskException(x, cls, r);
	}

	@Override
	protected void populateView(Object bldgs) {

        setSupportProgressBarIndeterminateVisibility(false);
		try{  
			campusMapOverlay.setupView(0);
			Resources res = getResources();
			// A null result still falls through to the checks below.
			if (bldgs == null){
				buildings = null;
				if (resultCampus != null && resultCampus.isAllowSearch()) {
                    showDialog(3094);
                } else {
					getIntent().putExtra("query", (String)null);
					Toast.makeText(this, res.getString(StringIds.no_results_returned), Toast.LENGTH_LONG).show();
				}
			}
    		if (bldgs instanceof MapResponse){
				buildings =((MapResponse)bldgs).getBuildings();
			} else if (bldgs instanceof Vector){
				buildings = (Vector)bldgs;
			}
			// Clearing the query extra once pins are set stops applySearchExtras from running the
			// same search again.
			if (buildings != null && buildings.size()>0) {				
				Logger.info("Got buildings, setting pins");
				//once we have buildings, remove from the query
				getIntent().putExtra("query", (String)null);
				MapOverlay.addPins(buildings);
			} else {
				MapOverlay.clearPins();
				// Without a result campus the user only gets a toast. Otherwise the dialog built
				// in onCreateDialog is shown.
				if (bldgs != null && resultCampus == null) {
					//once we've cleared pins we have no results, so no building for map to remember and no query to display
					getIntent().putExtra("query", (String)null);
					Toast.makeText(this, res.getString(StringIds.no_results_returned), Toast.LENGTH_LONG).show();
				} else if (bldgs != null) {
                    showDialog(3094);
                }
			}
		} finally {
			// Runs on every outcome: populated is reset, the progress dialog is dismissed, and a
			// non-empty query is saved to preferences even when it found nothing.
			populated = false;
			//hide progress dialog if we're done loading results
			if (progressDialog != null) {
				progressDialog.dismiss();
			}	
			if(StringUtils.isNotEmpty(query)){
				//store the query and the search display string
				appPreferences.setPreviousUserSearchQuery(query);
				appPreferences.setPreviousUserSearchDisplay(searchDisplay);
			}
		}
	}

	@Override
	public boolean onSearchRequested() {
		// The overlay is shown before the system search UI opens. performSearch hides it again.
		searchOverlay = findViewById(IdResources.search_overlay);
    	searchOverlay.setVisibility(View.VISIBLE);
		SearchManager searchManager = (SearchManager)this.getSystemService(Context.SEARCH_SERVICE);		
		searchManager.setOnDismissListener(new CustomMapDismissListener(this));		
		return super.onSearchRequested();
	}
	
	@Override
	public void refresh() {
		// Search extras are replayed only when work was waiting for the surface, but event
		// locations load on every refresh. runOnUiThread keeps both on the UI thread, whichever
		// thread calls refresh.
		Logger.info("Got onGLSurfaceCreated <" + awaitingSurface + ">");
		/*
		 * run the work that was waiting for the surface to be created
		 */
		if (awaitingSurface)
            runOnUiThread(new ApplySearchExtrasRunner(this));
        
        runOnUiThread(new LoadEventLocationsRunner(this));

		awaitingSurface = false;
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)    
    {    	
    	// The search key is always consumed, even when search is disabled and nothing opens.
    	if(keyCode == KeyEvent.KEYCODE_SEARCH) {
            if (!searchDisabled)
                openSearch();      		
    		return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sets result 1 and clears all pins before the default key handling runs.
            setResult(1);
            MapOverlay.clearPins();
        }    	
        return super.onKeyDown(keyCode, event);
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
    	boolean toReturn = true;
    	// These ids must match the ones added in onCreateOptionsMenu and looked up in
    	// onPrepareOptionsMenu.
    	switch (item.getItemId()){                   
	         case 9958608: // search the campus
	         	onSearchRequested();
	             break;
	             
             case 9958610: // clear map
     	        MapOverlay.clearPins();
     	        campusMapOverlay.setupView(0);
     	        Toast.makeText(this, getResources().getString(StringIds.cleared_map_of_pins), Toast.LENGTH_SHORT).show();
     	        break;

             case 9958611: // view favorites
		         Intent favIntent = new Intent(MapsCustomMapActivity.this, MapsFavoritesActivity.class);
		         startActivity(favIntent);
		         break;
                 
             case IdResources.tours_map:
                 startActivity(new Intent(this, ToursListActivity.class));
                 break;

             case 9958609: // find my location
                 campusMapOverlay.showMyLocation();
                 break;
             
	         default:
	         	toReturn = super.onOptionsItemSelected(item);
     	}    	
     	return toReturn;
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
        menu.add(0,9958608,0,getString(StringIds.search_the_campus)).setIcon(DrawableResources.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0,9958609,0,getString(StringIds.find_my_location)).setIcon(DrawableResources.menu_my_location).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		menu.add(0, 9958611, 0, getString(StringIds.favorites)).setIcon(DrawableResources.menu_view_favorites).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0,9958610,0,getString(StringIds.clear_map)).setIcon(DrawableResources.menu_remove_pins).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0,IdResources.tours_map,0,getString(StringIds.tours_map)).setIcon(DrawableResources.menu_tours).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        // Clear map is shown only while pins exist, search only when allowed, and locate only when
        // the config does not disable GPS.
        MenuItem clearMap = menu.findItem(9958610);
        clearMap.setVisible(MapOverlay.hasPins());
        MenuItem search = menu.findItem(9958608);
        search.setVisible(!searchDisabled);
		// see if locating is disabled from configuration
		
		boolean disable_gps = ConfigStore.getBoolean("maps", "disable_gps");
        
        MenuItem locate = menu.findItem(9958609);
        locate.setVisible(!disable_gps);

        return true;
    }

	@Override
	public void afterStart() {
		applySearchExtras();
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	final void loadEventLocations() {
    	// The event lists are parallel and indexed by position in event_ids. Each one, including
    	// the Integer colours, needs at least as many entries as event_ids, or get(i) throws.
    	Bundle eventLocations = getIntent().getBundleExtra("event_locations_info");
		if (eventLocations != null) {
			//get all the lists
			List eventIds = eventLocations.getStringArrayList("event_ids");
			List eventTitles = eventLocations.getStringArrayList("event_titles");
			List colors = eventLocations.getIntegerArrayList("event_color_codes");
			List eventStartDates = eventLocations.getStringArrayList("event_start_dates");
			List eventEndDates = eventLocations.getStringArrayList("event_end_dates");
			List isAllDayEventStrings = eventLocations.getStringArrayList("event_is_all_day_strings");
			List eventDatesForDisplay = eventLocations.getStringArrayList("event_dates_for_display");
			List eventLocationsList = eventLocations.getStringArrayList("event_locations");
			List eventLatitudes = eventLocations.getStringArrayList("event_latitudes");
			List eventLongitudes = eventLocations.getStringArrayList("event_longitudes");
			
			// convert all of these event location strings to ItemDetails objects for adding pins
			Vector eventLocationsToShow = new Vector(eventIds.size());
			for (int i=0; i<eventIds.size(); i++) {
				ItemDetails item = new ItemDetails();
				item.setTitle((String)eventIds.get(i));
				item.setDescription2((String)eventTitles.get(i));
				item.setCount(((Integer)colors.get(i)).intValue());
				item.setDate((String)eventStartDates.get(i));
				item.setAuthor((String)eventEndDates.get(i));
				item.setUrl((String)isAllDayEventStrings.get(i));
				item.setBody((String)eventDatesForDisplay.get(i));
				item.setLocation((String)eventLocationsList.get(i));
				item.setLatitude((String)eventLatitudes.get(i));
				item.setLongitude((String)eventLongitudes.get(i));				
				//add the item to the set
				eventLocationsToShow.add(item);
			}
			
			this.populateView(eventLocationsToShow);
		}
    	//if the bundle exists from tapping on a single building detail, we also set only that building
		//to be the single search result
    	Bundle buildingLocationsInfo = getIntent().getBundleExtra("building_location_info");
    	// Coordinates arrive as strings, and a missing or non-numeric value throws from
    	// Double.parseDouble without being caught here. When both bundles are present, this one is
    	// populated second.
    	if(buildingLocationsInfo != null) {
    		Vector buildingResults = new Vector();
    		MapFeature mapFeature = new MapFeature();
    		mapFeature.setName(buildingLocationsInfo.getString("building_location"));
    		mapFeature.setLatitude(Double.parseDouble(buildingLocationsInfo.getString("building_latitude")));
    		mapFeature.setLongitude(Double.parseDouble(buildingLocationsInfo.getString("building_longitude")));
    		buildingResults.add(mapFeature);
    		this.populateView(buildingResults);
    	}    	
	}

	@Override
	public void startDataLoad() {
		// Nothing is loaded up front: results come from searches and from the intent bundles read
		// in loadEventLocations.
		;
	}

	@Override
	public void afterStop() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Queued tasks are dropped once the map is no longer visible.
		TaskQueue.getInstance().clear();
	}

	@Override
	public void afterPause() {
		if (campusMapOverlay != null) {
			campusMapOverlay.pause();
		}
		// Location updates are removed on pause and requested again in afterResume, so the
		// listener only runs while the map is in front.
		if (locationManager != null && locationListener != null) {
			locationManager.removeUpdates(locationListener);
		}
	}

	@Override
	public void afterResume() {
		if (campusMapOverlay != null) {
			campusMapOverlay.resume();
		}
		if (locationManager != null && locationListener != null) {
			// see if locating is disabled from configuration

			boolean disable_gps = ConfigStore.getBoolean("maps", "disable_gps");
			if (!disable_gps) {
				// Both GPS and network are asked for updates with a 2000 ms minimum interval and a
				// 3 m minimum distance. The config is checked again on every resume.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 3, locationListener);
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 3, locationListener);
			}
		}
	}
}
