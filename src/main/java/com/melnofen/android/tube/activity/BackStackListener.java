/*
 * Keeps VideosMainActivity's navigation state in step with the fragment back stack. On each
 * back-stack change it does one of two things. If the entry count has fallen back to the
 * activity's baseBackStack value, it hands control to the activity's onBackPressed. Otherwise it
 * reads the fragment now in the content container, copies that fragment's search, category or
 * video title fields into the activity, and asks the activity to reselect the matching navigation
 * entry. The fields are written on the activity directly, so its navigation code sees the restored
 * values.
 */
package com.melnofen.android.tube.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.melnofen.util.StringUtils;
import com.melnofen.android.tube.TubeViewIds;
import com.melnofen.android.tube.videos.CategoryListFragment;
import com.melnofen.android.tube.videos.SearchVideosFragment;
import com.melnofen.android.tube.videos.VideoDetailFragment;
import com.melnofen.android.tube.videos.VideoListFragment;

class BackStackListener
    implements FragmentManager.OnBackStackChangedListener
{
    final VideosMainActivity activity;

    BackStackListener(VideosMainActivity videosmainactivity)
    {
        activity = videosmainactivity;
    }

    @Override
    public void onBackStackChanged()
    {
        FragmentManager fragmentmanager = activity.getSupportFragmentManager();
        if(fragmentmanager == null)
            return;
        // Reaching the base count means every entry this screen pushed has been popped, so the
        // back press goes to the activity instead of being mapped to a fragment.
        if(activity.baseBackStack == fragmentmanager.getBackStackEntryCount())
        {
            activity.onBackPressed();
        } else
        {
            // Cleared first so that only a video detail fragment leaves a title set.
            activity.navigationTitle = null;
            Fragment fragment = fragmentmanager.findFragmentById(TubeViewIds.content_fragment);
            if(fragment instanceof SearchVideosFragment)
            {
                activity.searchQuery = ((SearchVideosFragment)fragment).searchQuery;
                activity.searchDisplay = ((SearchVideosFragment)fragment).searchDisplay;
                activity.selectNavigationIndex(1, true);
            } else
            if(fragment instanceof CategoryListFragment)
            {
                activity.videoListShown = false;
                activity.categoryId = ((CategoryListFragment)fragment).categoryId;
                activity.categoryName = ((CategoryListFragment)fragment).categoryName;
                // A category list with no id is the root list of all videos, index 0; any other
                // category list belongs to the category entry, index 2.
                if(StringUtils.isEmpty(activity.categoryId))
                    activity.selectNavigationIndex(0, true);
                else
                    activity.selectNavigationIndex(2, true);
            } else
            if(fragment instanceof VideoListFragment)
            {
                activity.videoListShown = true;
                activity.categoryId = ((VideoListFragment)fragment).categoryId;
                activity.categoryName = ((VideoListFragment)fragment).categoryName;
                activity.selectNavigationIndex(2, true);
            } else
            if(fragment instanceof VideoDetailFragment)
            {
                activity.navigationTitle = ((VideoDetailFragment)fragment).videoTitle;
                // -1 matches none of the logical positions 0 to 2 that selectNavigationIndex works
                // with.
                activity.selectNavigationIndex(-1, true);
            }
        }
    }
}
