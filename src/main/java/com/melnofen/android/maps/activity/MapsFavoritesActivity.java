/*
 * Lists the buildings bookmarked in BuildingDatabase and lets the user open or remove each one.
 * initContent gets the database singleton and starts a FavoritesLoadTask with this activity as its
 * ListCallback. onItemsLoaded hands the loaded list to doPopulateView, and populateView then shows
 * either a "no favorites" sign or an ArrayAdapter of MapFeature rows. A long-press delete or a
 * matching result code from the detail screen reruns loadFavorites, so the list is rebuilt from
 * the database rather than edited in place.
 */
package com.melnofen.android.maps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.analytics.events.MapsEvents;
import com.melnofen.android.core.activity_helpers.BaseDataListActivity;
import com.melnofen.android.core.request.FavoritesLoadTask;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ListCallback;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.maps.ColorResources;
import com.melnofen.android.maps.IdResources;
import com.melnofen.android.maps.LayoutIds;
import com.melnofen.android.maps.StringIds;
import com.melnofen.android.maps.buildings.BuildingDatabase;
import com.melnofen.map.config.MapFeature;

import java.util.List;

public class MapsFavoritesActivity extends 
                BaseDataListActivity 
                implements ListCallback {
    
  /**
   * Stays null until initContent runs, and handleContextItem and loadFavorites both dereference
   * it, so they depend on initContent having run first.
   */
  private BuildingDatabase bookmarkStore;
  /**
   * Row layout for the adapter; ArrayAdapter writes each MapFeature's toString() into the view
   * with id list_item_title.
   */
  private final static int listItemLayout = LayoutIds.building_bookmark_item;
  /**
   * The id added in populateContextMenu and matched in handleContextItem; the two must stay equal
   * or removal never fires.
   */
  private final int removeFavoriteMenuId = 64;
  
  public MapsFavoritesActivity() {
    super();
    
    bookmarkStore = null;
  }
  
  @Override
  public void initContent(Bundle savedInstanceState) {
    
    super.initContent(savedInstanceState);
    
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
       actionBar.setDisplayHomeAsUpEnabled(true);
       actionBar.setTitle(getString(StringIds.favorites));
    }
    
    // Without this registration a long press would not build the menu from populateContextMenu.
    registerForContextMenu(getListView());
    // Must be assigned before loadFavorites, because the task is built with this store.
    bookmarkStore = BuildingDatabase.getInstance(this);
    loadFavorites();
  }
  
  @Override
  protected void createUpIntent() {
    
    final Class springboard = NavigationUtils.getSpringboardClass();
    upStackBuilder = TaskStackBuilder.from(this)
                                     .addNextIntent(new Intent(this, springboard));
    
    // With exactly one cached campus the selector is left out of the stack, since the selector
    // would open that single map and finish at once.
    if (MapsMapSelectorActivity.getCachedCampusCount() != 1) {
      
      upStackBuilder.addNextIntent(new Intent(this, MapsMapSelectorActivity.class));
    }
    
    // Mirrors the choice openMap makes in MapsMapSelectorActivity, so Up returns to the same kind
    // of map the user came from.
    if (MapsMapSelectorActivity.isGoogleOnly()) {
      upIntent = new Intent(this, MapsGoogleMapActivity.class);
    } else {
      upIntent = new Intent(this, MapsCustomMapActivity.class);
    }
    
    // The map activity is added last, above the springboard and the optional selector.
    upStackBuilder.addNextIntent(upIntent);
  }
  
  @Override
  protected void populateContextMenu(ContextMenu menu, View v,
      ContextMenu.ContextMenuInfo menuInfo) {
      //long press menu for removing a list item from the favorites
      menu.add(0, removeFavoriteMenuId, 0,
              StringIds.remove_from_favorites);
  }
  
  @Override
  protected boolean handleContextItem(MenuItem item) {
    boolean handled = false; //set this to true if we handle the selection
    
    // Other item ids leave handled false, so the selection is reported as not handled.
    if (item.getItemId() == removeFavoriteMenuId) { //from the popup
      AdapterView.AdapterContextMenuInfo menuInfo = 
                  (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
      // The cast to AdapterContextMenuInfo holds because the menu was registered on the ListView;
      // position is the long-pressed row in the current adapter.
      MapFeature m = 
              (MapFeature) getListAdapter().getItem(menuInfo.position);
      
      // The analytics event is sent with the building's name before the row is deleted.
      MapsEvents.sendRemoveBookmark(AnalyticsSession.getInstance(this),
                                    m.getName());
      
      // Deletes by id, then reloads from the database instead of removing the row from the
      // adapter.
      bookmarkStore.deleteBuilding(m.getId()); //delete building from the db
      loadFavorites();
      handled = true; 
    }
    return handled;
  }
  
  @Override
  public void onListItemSelected(ListView list, View view, int position, long id) {
    //on a click show a detail view for that building
    MapFeature m = (MapFeature) list.getAdapter().getItem(position);
    // The building is passed through a static setter before the activity starts, not through
    // intent extras.
    MapsBuildingDetailActivity.setBuilding(m);
    Intent intent = new Intent(this, MapsBuildingDetailActivity.class);
    // Request code 71 is the one handleActivityResult checks for.
    startActivityForResult(intent, 71);
  }       
  
  @Override
  protected void handleActivityResult(int requestCode,
          int resultCode, Intent intent) {
    //result of the building detail view started from this list
    if (requestCode == 71) {
      // Result code 68 closes this list as well; 66 reloads it; any other result code leaves the
      // list unchanged.
      if (resultCode == 68) {
        this.finish();
      } else if (resultCode == 66) {
        //reload the favorites list
        loadFavorites();
      }
    }        
  }

  private void loadFavorites() {
    
    final FavoritesLoadTask task = new FavoritesLoadTask(this, bookmarkStore);    
    // Runs asynchronously; the loaded list arrives later through onItemsLoaded.
    task.execute(new Void[0]);
  }
  
  /**
   * Nothing to do here because loading is started by loadFavorites from initContent and after each
   * change.
   */
  @Override
  public void startDataLoad() {
    
    //no op
  }

  @Override
  public void onItemsLoaded(List items) {
    
    doPopulateView(items);
  }

  @Override
  public void populateView(Object inObject) {
    
    List buildings = (List) inObject;

    // Null and empty lists both show the sign instead of an adapter.
    if (CollectionUtils.isNullOrEmpty(buildings)) {
      
      dataLoadHelper.showSign(this, ColorResources.black, StringIds.no_favorites);  
    } else {
      
      // A new adapter is built on every load and replaces the previous one.
      ArrayAdapter<MapFeature> adapter = 
        new ArrayAdapter<MapFeature>(this,
                                     listItemLayout,
                                     IdResources.list_item_title,
                                     buildings);  

      setListAdapter(adapter);  
    }
  }
}
