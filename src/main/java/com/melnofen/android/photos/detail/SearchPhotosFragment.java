/*
 * Shows photo search results on top of PhotoGridFragment's grid and paging. The query arrives in
 * the arguments written by PhotosMainActivity.performSearch, loadPhotos requests more results from
 * the loaded count, and a tap hands the photo list to the activity's onPhotoSelected.
 */
package com.melnofen.android.photos.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.android.photos.gallery.PhotoRequests;
import com.melnofen.android.photos.model.Photo;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.PhotosTracker;
import com.melnofen.a.d.a.photos.PhotoPage;
import com.melnofen.a.d.a.photos.PhotoPageList;
import com.melnofen.util.StringUtils;

import java.util.List;

public class SearchPhotosFragment extends PhotoGridFragment {
    
    public String searchQuery;
    public String searchDisplay;
    
    @Override
    public void onArgumentsSet(Bundle savedInstanceSate) {
        this.searchQuery = savedInstanceSate.getString("SEARCH_QUERY");
        this.searchDisplay = savedInstanceSate.getString("SEARCH_DISPLAY");
    }
    
    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        // Loading starts only on a fresh create; a restored fragment skips it.
        if(savedInstanceState == null) {
            
            helper.startLoading(this, PhotoPageList.class);
        }
    }
    
    @Override 
    public void populateView(Object photolist) {
        if(photolist instanceof PhotoPageList) {
            List<PhotoPage> pageList = ((PhotoPageList) photolist).getPages();
            // A missing or empty page list, or a result of another type, changes nothing, not even
            // populated.
            if(pageList != null && !pageList.isEmpty()) {
                PhotoPage page = (PhotoPage) pageList.get(0);
                // The first page decides: with an empty id the whole result goes to the grid,
                // otherwise populated is cleared.
                if (page != null && StringUtils.isEmpty(page.getId())) {
                    super.populateView(photolist);
                } else {
                    // we don't have the data yet
                    populated = false;
                }
            }
        }
    }
    
    @Override
    protected void loadPhotos() {
        // Fetches only when every photo held has been counted as loaded, using loadedCount as the
        // request offset; image and pending data requests are cleared first so only this search
        // stays queued.
        if(photos.size() <= loadedCount) {
            RequestSpec request = PhotoRequests.createSearchRequest(getActivity(), searchQuery, loadedCount);
            
            ImageRequestManager.getInstance().clearRequests();
            
            helper.listeners.clearRequests();
            helper.listeners.requestData(request);
            Logger.warn("SearchPhotosFragment: enqueueing request for data");
        } else {
            populated = true;
        }
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        Photo photo = (Photo) photos.get(position);
        if (photo == null) {
            Logger.debug("photo is null");
        } else {
            PhotosTracker.reportThumbnailSelected(AnalyticsSession.getInstance(getActivity()), photo.getTitle());
            // The list passed is photoItems with no page token, while position indexes photos.
            listener.onPhotoSelected(photoItems, position, null);
        }
    }
    
}
