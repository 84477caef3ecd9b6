/*
 * Loads the tour list and either shows it or skips straight to a tour. A single loader field holds
 * the request that startDataLoad sends: first the tours request, then, through loadItem, a tour
 * points request for the chosen item. populateView2 branches on the result type. A TourList fills
 * the list or auto-loads its only entry, and a TourCollection shows its first tour on the custom
 * map and closes this screen.
 */
package com.melnofen.android.maps.activity.tours;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.activity_helpers.BaseListActivity;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.maps.ColorResources;
import com.melnofen.android.maps.LayoutIds;
import com.melnofen.android.maps.StringIds;
import com.melnofen.android.maps.activity.MapsCustomMapActivity;
import com.melnofen.android.maps.request.RequestFactory;
import com.melnofen.map.config.tour.Tour;
import com.melnofen.map.config.tour.TourCollection;
import com.melnofen.map.config.tour.TourList;

import java.util.List;

/*
 * This Activity displays the list of tours. When there is exactly one tour,
 * that tour is loaded directly.
 */
public class ToursListActivity extends BaseListActivity {
    /** Define view ID/reference */
    private final int itemLayout = LayoutIds.listview_map_item;
    private ViewObjectListAdapter adapter = null;
    /**
     * Read by startDataLoad on each load, so it must be assigned before startLoading is called;
     * safeOnCreate2 and loadItem both do that.
     */
    private RequestSpec loader = null;

    @Override
    public void safeOnCreate2(Bundle savedInstanceState) {
          getListView().setBackgroundResource(ColorResources.std_list_background);

          loader = RequestFactory.createToursRequest(this);
          dataLoadHelper.showSign(this, ColorResources.black, StringIds.loading);
          // TourList.class here pairs with the TourList branch of populateView2, while loadItem
          // pairs TourCollection.class with the other branch.
          dataLoadHelper.startLoading(this, TourList.class);
    } // end of safeOnCreate2()

    @Override
    public void startDataLoad() {
          populated = false;
          dataLoadHelper.listeners.requestData(this.loader);
    }

    @Override
    protected void populateView2(Object result) {
          // Remove divider and set cache color hint
          getListView().setDivider(null);
          getListView().setDividerHeight(0);
          getListView().setCacheColorHint(Color.TRANSPARENT);

          if (result instanceof TourList) {
                List list = ((TourList) result).getTours();
                adapter = new ViewObjectListAdapter(this, list, itemLayout);
                // The list is shown for zero or two or more tours. Exactly one tour takes the
                // loadItem(0) branch.
                if (list.size() != 1) {
                      setListAdapter(adapter);
                } else {
                      // loadItem reads the item back from adapter, which is why the adapter is
                      // built even when it is never attached to the list.
                      loadItem(0);
                }
          } else if (result instanceof TourCollection) {
                // Only the first tour of the collection is shown; any others are ignored.
                Tour tour = (Tour) ((TourCollection) result).getTours().get(0);
                MapsCustomMapActivity.showBuilding(tour);
                finish();
          }
    }

    @Override
    public void safeOnListItemClick(ListView list, View view, int position, long id) {
          loadItem(position);
    } // end of safeOnListItemClick()

    private void loadItem(int position) {
          dataLoadHelper.showSign(this, ColorResources.black, StringIds.loading);
          // The cast requires every list entry to be a TourDetailItem. Position indexes the same
          // adapter the list shows, so a click opens the tapped tour.
          loader = RequestFactory.createTourPointsRequest(this, ((TourDetailItem) adapter.getItem(position)).getId());
          dataLoadHelper.startLoading(this, TourCollection.class);
    }
} // end of class
