/*
 * Loads campus map configurations from a bundled XML resource, then lists them or opens one
 * directly in the custom or Google map screen. startDataLoad reuses the static parsedPlist or
 * cachedPlist when set, and otherwise runs an AppXmlParseTask on the raw resource with this
 * activity as its result callback. onResult stores the parsed set in static fields and copies its
 * entries into mapConfigs. It then opens the only campus, opens the first one when a query is
 * present, shows the list, or reports that there are no campuses. The selected config, campus
 * lists, map zoom and center live in static fields that the map screens read through static
 * methods, so they outlive this screen.
 */
package com.melnofen.android.maps.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity_helpers.BaseDataListActivity;
import com.melnofen.android.core.cell.EmptyCell;
import com.melnofen.android.core.response.MapResponse;
import com.melnofen.android.core.request.AppXmlParseTask;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.ResultCallback;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.maps.ColorResources;
import com.melnofen.android.maps.LayoutIds;
import com.melnofen.android.maps.MapsStyleIds;
import com.melnofen.android.maps.StringIds;
import com.melnofen.android.maps.buildings.BuildingDatabase;
import com.melnofen.android.maps.buildings.BuildingListSyncTask;
import com.melnofen.android.maps.overlay.MapOverlay;
import com.melnofen.logging.Logger;
import com.melnofen.map.config.ConfigurationSet;
import com.melnofen.map.config.MapConfigurationReader;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public class MapsMapSelectorActivity extends
                BaseDataListActivity implements ResultCallback {
    
  private final static int campusListLayout = LayoutIds.listview_map_item;
  /**
   * Both are set to the same object in onResult; startDataLoad checks parsedPlist first, then
   * cachedPlist.
   */
  private static ConfigurationSet cachedPlist = null;
  private static ConfigurationSet parsedPlist = null;
  /**
   * Set by openMap and setSelectedMapConfig; read by the map screens through getSelectedMapConfig.
   */
  private static EmptyCell selectedMapConfig = null;
  /**
   * Name of the config last passed to setSelectedMapConfig; queryMatches records whether the next
   * selection has the same name.
   */
  private static String lastQuery = "";
  /**
   * Synchronized working list of configs; campusList keeps the full parsed list that is copied
   * back into it.
   */
  private static final List mapConfigs = CollectionUtils.newArrayList();
  private static List campusList = null;
  private static boolean queryMatches = false;
  private static float mapZoom = 0f;
  /**
   * One shared PointF that setMapCenter updates in place; getMapCenter returns this object itself,
   * so callers see later changes.
   */
  private static PointF mapCenter = new PointF();
  /**
   * Filled from the intent extras in onResult and passed to openMap when a campus is tapped.
   */
  private String query = "";
  private String searchDisplay = "";

  @Override
  public void initContent(Bundle savedInstanceState) {
    
    super.initContent(savedInstanceState);
    
    getListView().setBackgroundResource(ColorResources.std_list_background);
    Logger.info("created MapSelectorActivity");
      final ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setTitle(getString(StringIds.campus_selector));
      }

    dataLoadHelper.startLoading(this, MapResponse.class);
  }
  
  @Override
  protected void onStopHook() {
    
    // Clears the shared BuildingDatabase instance each time this screen stops;
    // MapsFavoritesActivity reads bookmarks from the same instance.
    BuildingDatabase.getInstance(this).clear();
    super.onStopHook();
  }
  
  public static void refreshMapConfigs() {
    synchronized(mapConfigs) {
      // A null or empty campusList leaves mapConfigs as it is.
      if (campusList!=null && campusList.size()>0) {
        mapConfigs.clear();
        mapConfigs.addAll(campusList);
      }      
    }
  }
  
  /**
   * Returns the first config in list order whose isAllowSearch is true, or null; a config removed
   * by openMap is skipped until the list is restored.
   */
  public static EmptyCell findActiveMapConfig() {
    EmptyCell result = null;
    
    if (mapConfigs != null) {
      synchronized(mapConfigs) {
    		if (mapConfigs.size() > 0) {
    		  Iterator iterator = mapConfigs.iterator();
    		  while (iterator.hasNext()) {
    			EmptyCell mapConfig = (EmptyCell) iterator.next();
    			if (mapConfig.isAllowSearch()) {
    			  result = mapConfig;
    			  break;
    			}
    		  }
    		}
      }
    }
    
    return result;
  }
  
  public static void removeMapConfig(EmptyCell mapConfig) {
	    if (mapConfigs!=null) {
	      synchronized(mapConfigs){
	    	  mapConfigs.remove(mapConfig);
	      }
	    }  
	  }
  
  public static EmptyCell getSelectedMapConfig() {
    return selectedMapConfig;
  }
  
  /**
   * Selecting the same name twice in a row, e.g. "North" then "North", makes queryMatches true;
   * getName is called on the argument, so it cannot be null.
   */
  public static void setSelectedMapConfig(EmptyCell inSelectedMapConfig) {
    
    selectedMapConfig = inSelectedMapConfig;
    queryMatches = lastQuery.equals(selectedMapConfig.getName());
    lastQuery = selectedMapConfig.getName();
  }
  
  public static boolean isQueryMatch() {
    
    return queryMatches;
  }
    
    public static void setMapCenter(PointF newMapCenter) {
      mapCenter.set(newMapCenter);
    }
  
  public static void setMapZoom(float newMapZoom) {
    mapZoom = newMapZoom;
  }
  
  public static float getMapZoom() {
	    return mapZoom;
	  }
  
  public static PointF getMapCenter() {
      return mapCenter;
  }
  
  public static int getCachedCampusCount() {
    
    // The count is the size of the list from getZoomLevels and is 0 before parsing; the
    // up-navigation code uses it to decide whether the selector goes on the back stack.
    return parsedPlist != null ? ((List) parsedPlist.getZoomLevels()).size() : 0;
  }

  @Override
  public void startDataLoad() {
    
    // Three paths: parsedPlist set calls onResult at once; only the cache set copies it and then
    // calls onResult; neither starts an asynchronous parse.
    if (parsedPlist == null) {
      Logger.info("trying plist cache");
      if (cachedPlist != null) {
        parsedPlist = cachedPlist;
      }
      if (parsedPlist == null) {
        Logger.info("plist cache was empty");
        
        //if there is no config for maps yet, then start it up
        InputStream is = 
              getResources().openRawResource(MapsStyleIds.mmaps);
        MapConfigurationReader plistHandler =
             new MapConfigurationReader(EmptyCell.createFactory());
        // The parse runs asynchronously; its result reaches onResult through the ResultCallback.
        new AppXmlParseTask(this, is, plistHandler).execute(new Void[0]);
        Logger.info("maps plist load kicked off");
      } else {
        Logger.info("got results from plist cache. calling onPlistParsed()");
        onResult(parsedPlist);
        Logger.info("maps info populated from cached info");
      }
    } else {
      onResult(parsedPlist);
      Logger.info("maps info populated from parsed info");
    }
  }
  
  @Override
  public void onStartHook() {
  	super.onStartHook();

  	//reset the query extra
  	final Bundle extras = getIntent().getExtras();
  	if(extras == null) {
  		getIntent().putExtra("query", (String)null);
  	}else {
  		extras.putString("query", (String)null);
  	}
  }

  @Override
	public void onResult(Object inObject) {

	  try {
		  // Reset first, so a missing extra leaves the query empty.
		  query = "";
	        getListView().setDivider(null);
	        getListView().setDividerHeight(0);
	        getListView().setEnabled(true);
		  Logger.info("got plist <" + inObject + ">");
	    if (inObject != null) {
	      super.doPopulateView(null);  //clear current stuff, if any
	      parsedPlist = (ConfigurationSet) inObject;
	      cachedPlist = parsedPlist;
	      //udate the campus map config list to be what we just parsed
	      //overwrite any previous content in ths list
	      List campuses = (List) parsedPlist.getZoomLevels();
	      // campusList keeps the full list, and mapConfigs is overwritten with a copy of it.
	      campusList = campuses;
	      mapConfigs.clear();
	      mapConfigs.addAll(campusList);
	        Bundle extras = getIntent().getExtras();
	      if (extras != null) {
	       query = extras.getString("query");
	       searchDisplay = extras.getString("search_display");
	       
	       // An empty display text falls back to the query.
	       if (StringUtils.isEmpty(searchDisplay)) {
	      	    searchDisplay = query;
	        }
	      }
	      // One campus opens directly and finishes, so the list never shows; several campuses with
	      // no query show the list; several with a query open the first; zero shows an error and
	      // finishes.
	      if (campuses.size() == 1) {
	          openMap((EmptyCell)campuses.get(0), query, searchDisplay);
	          finish();
	       } else if (campuses.size() > 1) {
	          if (StringUtils.isEmpty(query)) {
	            // we are not launching the map from a query, so just populate
	            //the list of campuses so the user can select a campus
	            Logger.info("got multiple maps, show the selector");
	            showCampusList(campuses);
	          }
	          else {
	            // we are launching the map from a query, so launch the first
	            //map in the list. this will put us in the first campus found.
	            openMap((EmptyCell)campuses.get(0), query, searchDisplay);
	            finish();
	          }
	        } else {
		      Toast.makeText(this, 
		                      StringIds.error_no_campuses, 
		                      Toast.LENGTH_SHORT).show();
		      finish();
	        }
	      }
	    }
	    catch(Exception e) {
	    	// Errors are only logged; the screen stays open in whatever state it reached.
	    	Logger.error("Error receiving plist response", e);
	    }
	}
 
  /**
   * Nothing to do here, because the list is built by showCampusList.
   */
  @Override
  protected void populateView(Object objectToPopulateView) {
    
    //no op
  }
  
  private void showCampusList(List campuses) {
    Logger.info("populating list with campuses <" + campuses.size() + ">");
    
    getListView().setDivider(null);
    getListView().setDividerHeight(0);
    getListView().setEnabled(true);
    
    // build and populate the list of campuses
    ViewObjectListAdapter adapter = 
      new ViewObjectListAdapter(this, 
                                campuses, 
                                campusListLayout);
    
    setListAdapter(adapter);
  }
  
  @Override
  public void onListItemSelected(ListView list, View view, int position, long id) {
    //restore the full list of campus map configs
    if (campusList!=null && campusList.size()>0) {
      // Restores the full list, since an earlier openMap removed the config it opened.
      mapConfigs.clear();
      mapConfigs.addAll(campusList);
    }
    
    Logger.info("got safeOnListItemClick for " + position);
    // Rows come from the campus adapter, so each item is an EmptyCell config.
    EmptyCell mapConfig = (EmptyCell)list.getItemAtPosition(position);
    Logger.info("got mapConfig " + mapConfig);
    openMap(mapConfig, query, searchDisplay);

  }
  
  private void openMap(EmptyCell mapConfig, String query, String search_display) {
    
    // Also sets the config the map screens read through getSelectedMapConfig.
    selectedMapConfig = mapConfig;

    // sync the building list of the selected map
    String mapConfigId = selectedMapConfig != null ? selectedMapConfig.getId() : "";
    BuildingListSyncTask task =
        new BuildingListSyncTask(getApplicationContext(), mapConfigId);
    task.execute(new Void[0]);

    // The opened config is taken out of mapConfigs until refreshMapConfigs, onResult or a list tap
    // restores it.
    MapsMapSelectorActivity.removeMapConfig(selectedMapConfig);

    Logger.info("got CustomMapActivity request " + selectedMapConfig.getId());

    MapOverlay.clearPins();
    
    // The "google_only" flag picks the Google screen; otherwise the custom map gets the query,
    // display text and both location bundles from this intent.
    if (isGoogleOnly()) {
      openGoogleMap(query);  
    } else {
      Bundle eventLocationsBundle = getIntent().getBundleExtra("event_locations_info");
      Bundle buildingLocationsBundle = getIntent().getBundleExtra("building_location_info");
      Intent intent = new Intent(this, MapsCustomMapActivity.class);
      intent.putExtra("query", query);
      intent.putExtra("search_display", search_display);
      intent.putExtra("event_locations_info", eventLocationsBundle);
      intent.putExtra("building_location_info", buildingLocationsBundle);
      startActivity(intent);         
    }
  }

  /**
   * Also used by MapsFavoritesActivity's up navigation to choose the map screen.
   */
  public static boolean isGoogleOnly() {
    return ConfigStore.getBoolean("maps", "google_only");
  }
  
  private void openGoogleMap(String query) {
    Logger.info("School only has google maps " + 
        "(or device is too old to support multitouch et al.  " + 
        "GoogleMaps!");
    
    double lat = selectedMapConfig.getInitialLatitude();
    double lng = selectedMapConfig.getInitialLongitude();

    // Results are cleared first so pins from an earlier search do not appear on the new map.
    MapsGoogleMapActivity.clearSearchResults();
    Intent intent = new Intent(this, MapsGoogleMapActivity.class);
    // The "lat", "long" and "search.gmaps" keys are the ones MapsGoogleMapActivity reads in
    // restoreCameraState and afterResume.
    intent.putExtra("lat", lat);
    intent.putExtra("long", lng);
    intent.putExtra("search.gmaps", query);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }
}
