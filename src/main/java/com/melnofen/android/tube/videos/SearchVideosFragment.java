/*
 * Reuses VideoListFragment's loading, layout switching and item display, but fetches videos for a
 * search query instead of a category. The arguments supply the query and its display text, and the
 * search request is enqueued once the activity exists. A tapped result goes to the listener with a
 * null category id.
 */
package com.melnofen.android.tube.videos;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melnofen.logging.Logger;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.tube.model.RatedVideoItem;
import com.melnofen.android.tube.request.VideoRequestFactory;

public class SearchVideosFragment extends VideoListFragment implements AdapterView.OnItemClickListener
{

    @Override
    public void onFragmentActivityCreated(final Bundle savedInstanceState)
    {
        populated = false;

        // searchQuery comes from onArgumentsSet, which has to run first or the request is built
        // with null.
        RequestSpec request = VideoRequestFactory.createSearchRequest(this.getActivity(), searchQuery);
        this.helper.listeners.requestData(request);
        Logger.warn("SearchVideosFragment: enqueueing request for data");
    }

    @Override
    public void onArgumentsSet(Bundle bundle)
    {
        searchQuery = bundle.getString("SEARCH_QUERY");
        searchDisplay = bundle.getString("SEARCH_DISPLAY");
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        RatedVideoItem ratedVideoItem = (RatedVideoItem)videos.get(position);
        // Search results belong to no category, so null is passed as the category id.
        listener.onVideoSelected(ratedVideoItem, null);
    }

    public String searchQuery;
    public String searchDisplay;
}
