/*
 * Shows the detail list for one map feature, which is held in a static field and must be set
 * through setBuilding before the activity starts. initContent builds the list chrome and a header
 * with the feature's name, then always starts loading. startDataLoad either requests remote detail
 * data or falls back to the feature's own link groups, and populateView turns those groups into
 * sectioned rows. The options menu uses the favorites database to toggle the stored copy of the
 * feature, or hands the feature to the map screen and finishes with a result code.
 */
package com.melnofen.android.maps.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.analytics.events.MapsEvents;
import com.melnofen.logging.Logger;
import com.melnofen.map.config.MapFeature;
import com.melnofen.response.model.AttributeContainer;
import com.melnofen.response.model.LinkGroup;
import com.melnofen.android.core.activity_helpers.LinkListActivity;
import com.melnofen.android.core.cell.LinkCell;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DeviceUtils;
import com.melnofen.android.core.util.IdListAdapter;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.maps.ColorResources;
import com.melnofen.android.maps.DrawableResources;
import com.melnofen.android.maps.IdResources;
import com.melnofen.android.maps.LayoutIds;
import com.melnofen.android.maps.MenuIds;
import com.melnofen.android.maps.StringIds;
import com.melnofen.android.maps.buildings.BuildingDatabase;
import com.melnofen.android.maps.buildings.RequestInfoProvider;
import com.melnofen.android.maps.overlay.BuildingBubble;
import com.melnofen.android.maps.overlay.MapOverlay;
import com.melnofen.android.maps.request.MapState;

import java.util.List;
import java.util.Vector;

@SuppressWarnings("deprecation")
public class MapsBuildingDetailActivity extends LinkListActivity {
    /*
     * UI Variables
     */
	private ListView listView = null;
	
	/*
	 * App Data
	 */
	private BuildingDatabase favoritesStore = null;
	/**
	 * Static, so it is shared by every instance; initContent, the loaders and the menu all read it
	 * without a null check, so it must be set before launch.
	 */
	private static MapFeature building = null;
	/**
	 * Set from the database lookup in onCreateOptionsMenu and flipped by the favorites option; it
	 * decides whether that option adds or removes the building.
	 */
	private boolean isFavorite = false;
	
	/**
	 * Protected and read in initContent, so a subclass can set a different background before the
	 * list is styled.
	 */
	protected int backgroundResId = ColorResources.std_list_background; //default background
	
	@SuppressWarnings("unchecked")
	@Override
	public void initContent(Bundle savedInstanceState) {		
        listView = getListView();
        // Ten density-independent pixels are used for the left and right padding only; the top and
        // bottom padding stay 0.
        int topLeftBottomRight = DeviceUtils.dipToPixels(this, 10);
        listView.setPadding(topLeftBottomRight, 0, topLeftBottomRight, 0);
        listView.setBackgroundResource(backgroundResId);
        listView.setSelector(DrawableResources.list_separator_transparent);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(building.getName());
        }
		// A failure in analytics, the header or the database lookup is only logged, and the
		// finally block still starts loading, so the list can fill even without a header;
		// favoritesStore stays null if the failure comes before it is set.
		try{			
			MapsEvents.sendDetailForBuilding(AnalyticsSession.getInstance(this), building.getName());
			flag = true;
			View view = getLayoutInflater().inflate(LayoutIds.building_detail_header, null);					
			TextView textview = (TextView) view.findViewById(IdResources.building_detail_name);
			textview.setText(building.getName());
			// Passing false makes the header non-selectable, so tapping the name does nothing as a
			// list item.
			listView.addHeaderView(view, null, false);
			favoritesStore = BuildingDatabase.getInstance(this);
		} catch (Exception e){
			Logger.error("Unable to instantiate building detail for some reason", e);
		} finally {
			dataLoadHelper.startLoading(this, AttributeContainer.class);
		}
	}

    /**
     * The up stack is the springboard, then the map selector only when the cached campus count is
     * not 1, then whichever map activity matches the google-only mode.
     */
    @Override
    protected void createUpIntent(){
        Class springBoardActivityClass = NavigationUtils.getSpringboardClass();
        upStackBuilder = TaskStackBuilder.from(this)
                .addNextIntent(new Intent(this, springBoardActivityClass));
        if(MapsMapSelectorActivity.getCachedCampusCount() != 1){
            upStackBuilder.addNextIntent(new Intent(this, MapsMapSelectorActivity.class));
        }
        if(MapsMapSelectorActivity.isGoogleOnly()){
            upIntent = new Intent(this, MapsGoogleMapActivity.class);
        } else {
            upIntent = new Intent(this, MapsCustomMapActivity.class);
        }
        upStackBuilder.addNextIntent(upIntent);
    }

    /**
     * Must be called before this activity is started, because every later step reads the static
     * building.
     */
    public static void setBuilding(MapFeature building) {
    	MapsBuildingDetailActivity.building = building;
    }
    
	@Override
	public void onDestroyHook() {
		// The bubble flag is reset only in custom-map mode, so the map can show a bubble again
		// after this screen closes.
		if(!MapsMapSelectorActivity.isGoogleOnly()){
			BuildingBubble.setBubbleShown(false);
		}
	}

    @Override
    public void startDataLoad(){
        RequestSpec req = null;
        // Only features that implement RequestInfoProvider can supply a remote request; otherwise,
        // or when that request is null, the view is filled from the feature's local data.
        if (building instanceof RequestInfoProvider)
            req = ((RequestInfoProvider)building).getRequestInfo();
        if (req != null)
            dataLoadHelper.listeners.requestData(req);
        else
            doPopulateView(null);
    }

    @Override
    public void populateView(Object result){
        
    	listView.setDivider(null);
        listView.setFocusable(true);
    	listView.setFocusableInTouchMode(true);
    	listView.setFooterDividersEnabled(true);
	    List<LinkGroup> zoomLevels;
	    // A null result means no remote data, so the building's own zoom levels are shown instead.
	    if (result == null)
	    	zoomLevels = building.getZoomLevels();
	    else {
	    	AttributeContainer detailData = (AttributeContainer)result;
	    	zoomLevels = detailData.getItems();
	    }
	    
	    if(zoomLevels.size() == 0) {              	
	        dataLoadHelper.showSign(this, ColorResources.black, StringIds.no_details_available, true);
	    	
	    } else {
	        // items and resources are parallel lists, and index i of resources holds the row
	        // layout for items[i].
	        List<LinkCell> items = CollectionUtils.newList();
	        List<Integer> resources = CollectionUtils.newList();

	        // With groups [a (type 5), b] and [c], this pass yields items [a, b, c] and layouts
	        // [subtitle, item, item].
	        for (LinkGroup section : zoomLevels) {
	            for (LinkCell cell : (List<LinkCell>) section.getItems()){
	                items.add(cell);
	                // type 5 is a subtitle cell
	                int resourceId = (cell.getType() == 5) ?
	                        LayoutIds.building_detail_subtitle_list_item :
	                        LayoutIds.building_detail_list_item;
	                resources.add(resourceId);
	            }
	        }

	        IdListAdapter adapter = new IdListAdapter(this, items, resources, headerLayout);

	        // A second pass registers each group as a section titled by the group's name, backed
	        // by an adapter over that group's cells.
	        for (LinkGroup section : zoomLevels) {
	            ArrayAdapter<LinkCell> listAdapter = new ArrayAdapter<LinkCell>(this, 0, section.getItems());
	            adapter.addSection(section.getName(), listAdapter);
	        }

	        setListAdapter(adapter);
	    }
    }
   
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hidden features get no menu items, but the method still returns true.
        if (this.building.isVisible()){
            
        	getSupportMenuInflater().inflate(MenuIds.action_map_menu, menu);
        	//we set the title by adding to favorites; if already a favorite, we set title to removing favorites
        	Cursor buildingCursor = favoritesStore.getBuilding(building.getId());    
        	// A non-empty cursor means the building is already stored, and the cursor is closed in
        	// both branches; a null cursor leaves isFavorite unchanged.
        	if (buildingCursor != null) {
                
                if (buildingCursor.getCount() > 0) {
                	//this building is a favorite
                	MenuItem item = menu.findItem(IdResources.favorites_option);
        			item.setTitle(StringIds.remove_from_favorites);
        			item.setIcon(DrawableResources.menu_favorites_remove);
        			isFavorite = true;
        			buildingCursor.close();
                } else {
                	isFavorite = false;
                	buildingCursor.close();
                }
            } else {
            	Logger.debug("buildingCursor is null");
            }
        }
    	
        return true;
    }   
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==IdResources.view_in_map_option){
	        // The map state is reset to 0 and a one-element vector is passed on; google-only mode
	        // receives it as search results, and the custom map adds and selects a pin instead.
	        MapState.setState(0);
	        Vector<MapFeature> selectedBuildings = new Vector<MapFeature>();
	        selectedBuildings.add(building);
	        if(MapsMapSelectorActivity.isGoogleOnly()){
	            MapsGoogleMapActivity.setSearchResults(selectedBuildings);
	        } else {
	            MapOverlay.addPins(selectedBuildings);
	            MapOverlay.selectPinFor(building);
	        }
	        MapsEvents.sendViewInMap(AnalyticsSession.getInstance(this), building.getName());
	        
	        this.setResult(68);
	        this.finish();
        } else if (item.getItemId()==IdResources.favorites_option){
            
        	try {    		
    			if (!isFavorite) {
    				//add building to favorites list
    				favoritesStore.insertBuilding(building.getId(), building.getName(), building.getLatitude(), building.getLongitude(), building.getDescription());
    				Vector<LinkGroup> groups = building.getZoomLevels();
    				if (groups != null && groups.size() > 0) {
    					// Groups are numbered from 1 and their attributes are stored under the
    					// same order. The counter also advances past null groups, so [A, null, B]
    					// is stored with orders 1 and 3.
    					int groupOrder = 1;
    					for (LinkGroup group : groups) {
    						if (group != null) {
    							//insert the group
    							favoritesStore.insertGroup(group.getName(), building.getId(), groupOrder);
    							
    							Vector<LinkCell> linkCells = group.getItems();
	            				if (linkCells != null && linkCells.size() > 0) {
	        	    
	        	            		for (LinkCell linkCell : linkCells) {
	        	            			if (linkCell != null)
	        	            				//insert the attribute
	        	            				favoritesStore.insertAttribute(building.getId(), groupOrder, linkCell.getLabel(), linkCell.getValue(), linkCell.getUrl(), linkCell.getType());
	        	            		}
	            				}
    						}
    						groupOrder++;
    					}
    				}
    				isFavorite = true;
    			} else {
    				//remove building from favorites
    				favoritesStore.deleteBuilding(building.getId());
    				isFavorite = false;
    			}	    			
		
    		} catch (Exception e) {
    			//something bad happened, caught an error or exception; therefore, set isFavorite to false and delete the building
    			Logger.error("Error saving building detail data", e);
    			// Deleting here undoes a partly completed insert, so a failed add leaves no
    			// half-stored building and the state reads as not a favorite.
    			favoritesStore.deleteBuilding(building.getId());
    			isFavorite = false;
    		} finally {
    		
                String buildingName = building.getName();
    			// The title, icon, toast and result code all follow the final isFavorite, so they
    			// also reflect the rollback in the catch block; a stored building sets
    			// RESULT_CANCELED and a removed one sets 66.
    			if (isFavorite) {
                    MapsEvents.sendAddBookmark(AnalyticsSession.getInstance(this), building.getName());
    				this.setResult(RESULT_CANCELED);
    				item.setTitle(StringIds.remove_from_favorites);
    				item.setIcon(DrawableResources.menu_favorites_remove);
    				Toast.makeText(getApplicationContext(), buildingName + " added to Favorites", Toast.LENGTH_LONG).show();
    			} else {
    				this.setResult(66);
    				item.setTitle(StringIds.add_to_favorites);
    				item.setIcon(DrawableResources.menu_favorites_add);
    				Toast.makeText(getApplicationContext(), buildingName + " removed from Favorites", Toast.LENGTH_LONG).show();
    			}
	        }
        }
        // Both menu branches still fall through to the superclass, which handles any remaining
        // items such as home.
        return super.onOptionsItemSelected(item);
    }    
        
}
