/*
 * Main screen that swaps category lists, video lists, search results and video details in one
 * content container, driven by an action-bar drop-down list. Logical navigation indices are 0 for
 * all videos, 1 for search and 2 for the current category. The search entry is listed only while a
 * query exists, so selectNavigationIndex, onNavigationItemSelected and saveExtraState convert
 * between logical index and list position. Selection callbacks push fragments onto the back stack
 * under tags built from the class name plus the query or category id, so later navigation can find
 * the same instance. BackStackListener copies state back from whichever fragment becomes current,
 * and videoListShown and categoryId decide which fragment the category entry reopens.
 */
package com.melnofen.android.tube.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.android.core.activity_helpers.CategoryBaseActivity;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.android.tube.TubeLayoutIds;
import com.melnofen.android.tube.TubeStringIds;
import com.melnofen.android.tube.TubeViewIds;
import com.melnofen.android.tube.AnimRes;
import com.melnofen.android.tube.model.DefaultVideoItem;
import com.melnofen.android.tube.model.RatedVideoItem;
import com.melnofen.android.tube.videos.CategoryListFragment;
import com.melnofen.android.tube.videos.OnVideoSelectedListener;
import com.melnofen.android.tube.videos.SearchVideosFragment;
import com.melnofen.android.tube.videos.VideoDetailFragment;
import com.melnofen.android.tube.videos.VideoListFragment;

import java.util.List;

public class VideosMainActivity extends CategoryBaseActivity
    implements OnVideoSelectedListener
{
    /**
     * True when the category entry should lead to a video list, false when it leads to a
     * subcategory list; kept across recreation under "IS_VIDEO_LIST".
     */
    protected boolean videoListShown;
    /**
     * Static, so the value is shared by every instance of this activity; here it is only written
     * to and read back from the saved-state bundle.
     */
    public static int layoutState = 0;

    @Override
    public void setupContent(Bundle savedInstanceState)
    {
        super.setupContent(savedInstanceState);
        defaultSearchLabel = TubeStringIds.videos_search_hint;
        // Restored before the navigation selection below, so that selection sees the saved
        // videoListShown flag.
        if(savedInstanceState != null)
        {
            videoListShown = savedInstanceState.getBoolean("IS_VIDEO_LIST");
            layoutState = savedInstanceState.getInt("LAYOUT_STATE");
        }
        // The second argument is true only when the activity is being recreated from a saved
        // bundle.
        selectNavigationIndex(navigationIndex, savedInstanceState != null);
    }

    @Override
    public void saveExtraState(Bundle bundle)
    {
        super.saveExtraState(bundle);
        bundle.putBoolean("IS_VIDEO_LIST", videoListShown);
        bundle.putInt("LAYOUT_STATE", layoutState);
        int index = getSupportActionBar().getSelectedNavigationIndex();
        // Without a search query the search entry is missing from the list, so later entries shift by one
        bundle.putInt("NAVIGATION_INDEX", index >= 1 && StringUtils.isEmpty(searchQuery) ? index + 1 : index);
    }

    @Override
    protected FragmentManager.OnBackStackChangedListener createBackStackListener()
    {
        return new BackStackListener(this);
    }

    @Override
    public boolean selectNavigationIndex(int index, boolean calledFromBackStack)
    {
        // The drop-down is rebuilt only when the base class does not handle the selection itself;
        // the method reports true either way.
        if(!super.selectNavigationIndex(index, calledFromBackStack))
        {
            ActionBar actionBar = getSupportActionBar();
            // List positions are 0 for all videos, then the search label if a query exists, then
            // the category name if one is set.
            List list = CollectionUtils.newArrayList();
            list.add(getString(TubeStringIds.navigation_allvideos));
            if(searchQuery != null && !StringUtils.isEmpty(searchQuery))
                list.add(getResources().getString(TubeStringIds.navigation_search, new Object[] {
                    searchDisplay
                }));
            if(categoryName != null && !StringUtils.isEmpty(categoryName))
                list.add(categoryName);
            ArrayAdapter arrayadapter = new ArrayAdapter(this, TubeLayoutIds.standard_navigation_list_item, list);
            actionBar.setListNavigationCallbacks(arrayadapter, this);
            // Maps a logical index to a list position. With no query, index 2 becomes position 1
            // because the search entry is absent; indices 0 and 1 pass through unchanged.
            int i = index > 1 && StringUtils.isEmpty(searchQuery) ? index - 1 : index;
            actionBar.setSelectedNavigationItem(i);
        }
        return true;
    }

    @Override
    public void performSearch()
    {
        // With no query there is nothing to search for, so the current content stays.
        if(StringUtils.isEmpty(searchQuery))
            return;
        FragmentManager fragmentmanager = getSupportFragmentManager();
        // Tagging by class name plus query lets a repeated search reuse the fragment the manager
        // already holds; a reused fragment keeps the arguments it was created with.
        String tag = (new StringBuilder()).append(SearchVideosFragment.class.getName()).append(searchQuery).toString();
        SearchVideosFragment searchvideosfragment = (SearchVideosFragment)fragmentmanager.findFragmentByTag(tag);
        if(searchvideosfragment == null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("SEARCH_QUERY", searchQuery);
            bundle.putString("SEARCH_DISPLAY", searchDisplay);
            searchvideosfragment = new SearchVideosFragment();
            searchvideosfragment.setArguments(bundle);
        }
        FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
        // Fades are used both for entering and for popping back.
        fragmenttransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        fragmenttransaction.replace(TubeViewIds.content_fragment, searchvideosfragment, tag);
        fragmenttransaction.addToBackStack(tag);
        fragmenttransaction.commit();
    }

    @Override
    public void onVideoSelected(RatedVideoItem ratedvideoitem, String s)
    {
        // A null item is only logged, and no transaction is started.
        if(ratedvideoitem == null)
        {
            Logger.debug("video is null");
            return;
        }
        FragmentManager fragmentmanager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_TITLE", ratedvideoitem.getTitle());
        bundle.putString("VIDEO_NUM_RATINGS", getResources().getString(TubeStringIds.num_ratings, new Object[] {
            ratedvideoitem.getNumRatings()
        }));
        bundle.putInt("VIDEO_STAR_IMAGE", ratedvideoitem.getImageResource());
        bundle.putString("VIDEO_IMAGE_URL", ratedvideoitem.getUrl2());
        bundle.putString("VIDEO_DESCRIPTION", ratedvideoitem.getDescription());
        bundle.putString("VIDEO_UPLOADED_BY", getResources().getString(TubeStringIds.uploaded_by, new Object[] {
            ratedvideoitem.getAuthor()
        }));
        // A missing date becomes an empty string instead of failing.
        bundle.putString("VIDEO_UPLOAD_DATE", ratedvideoitem.getDate() == null ? "" : ratedvideoitem.getDate().date);
        bundle.putString("VIDEO_NUM_FAVORITES", getResources().getString(TubeStringIds.numfavorites, new Object[] {
            ratedvideoitem.getNumFavorites()
        }));
        bundle.putString("VIDEO_NUM_VIEW", getResources().getString(TubeStringIds.views, new Object[] {
            ratedvideoitem.getNumViews()
        }));
        bundle.putString("VIDEO_PROVIDED_BY", getResources().getString(TubeStringIds.provided, new Object[] {
            ratedvideoitem.getProvider()
        }));
        bundle.putString("VIDEO_THREEGP_URL", ratedvideoitem.getThreeGpFormat6());
        bundle.putString("VIDEO_CONTENT_URL", ratedvideoitem.getContentLink());
        // The id of the topmost back-stack entry is stored as UP_TARGET_ID, recording what was on
        // top when the detail opened; with an empty stack the key is left out.
        if(fragmentmanager.getBackStackEntryCount() > 0)
        {
            FragmentManager.BackStackEntry backstackentry = fragmentmanager.getBackStackEntryAt(-1 + fragmentmanager.getBackStackEntryCount());
            bundle.putInt("UP_TARGET_ID", backstackentry.getId());
        }
        VideoDetailFragment videodetailfragment = new VideoDetailFragment();
        videodetailfragment.setArguments(bundle);
        FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
        fragmenttransaction.setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        fragmenttransaction.replace(TubeViewIds.content_fragment, videodetailfragment, VideoDetailFragment.class.getName());
        // Pushed without a back-stack name; the tag is the bare class name and there is no lookup,
        // so each selection builds a new detail fragment.
        fragmenttransaction.addToBackStack(null);
        fragmenttransaction.commit();
    }

    @Override
    public void onCategorySelected(Object obj, String s)
    {
        // The cast assumes the object passed here is a DefaultVideoItem.
        DefaultVideoItem defaultvideoitem = (DefaultVideoItem)obj;
        if(defaultvideoitem == null)
        {
            Logger.debug("video category is null");
            return;
        }
        // Both the id and the display name come from the item's name, so the tag suffix and the
        // drop-down label are the same text.
        categoryId = defaultvideoitem.getName();
        categoryName = defaultvideoitem.getName();
        FragmentManager fragmentmanager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        bundle.putString("category_name", categoryName);
        Fragment fragment;
        String tag;
        if(fragmentmanager.getBackStackEntryCount() > 0)
        {
            FragmentManager.BackStackEntry backstackentry = fragmentmanager.getBackStackEntryAt(-1 + fragmentmanager.getBackStackEntryCount());
            bundle.putInt("UP_TARGET_ID", backstackentry.getId());
        }
        // Items with children open another category list, and leaf items open the list of videos
        // in that category. videoListShown records which one, so the category entry can rebuild
        // the same tag later.
        if(defaultvideoitem.hasChildren())
        {
            tag = (new StringBuilder()).append(CategoryListFragment.class.getName()).append(categoryId).toString();
            // An existing fragment under this tag is reused; only a newly created one gets these
            // arguments.
            fragment = fragmentmanager.findFragmentByTag(tag);
            if(fragment == null)
            {
                fragment = new CategoryListFragment();
                fragment.setArguments(bundle);
            }
            videoListShown = false;
        } else
        {
            tag = (new StringBuilder()).append(VideoListFragment.class.getName()).append(categoryId).toString();
            fragment = fragmentmanager.findFragmentByTag(tag);
            if(fragment == null)
            {
                fragment = new VideoListFragment();
                fragment.setArguments(bundle);
            }
            videoListShown = true;
        }
        FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
        fragmenttransaction.setCustomAnimations(AnimRes.slide_in_right, AnimRes.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        fragmenttransaction.replace(TubeViewIds.content_fragment, fragment, tag);
        fragmenttransaction.addToBackStack(tag);
        fragmenttransaction.commit();
    }

    @Override
    public boolean onNavigationItemSelected(int index, long itemId)
    {
        if(!super.onNavigationItemSelected(index, itemId))
        {
            // Queued data requests are cleared through DataRequestManager before the content
            // switches.
            DataRequestManager.getInstance().clearRequests();
            FragmentManager fragmentmanager = getSupportFragmentManager();
            FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
            DataListFragment obj = null;
            String s = "";
            // Converts a list position back to a logical index; with no query, position 1, the
            // category entry, becomes 2, while position 0 keeps its value.
            int i = index >= 1 && StringUtils.isEmpty(searchQuery) ? index + 1 : index;
            switch(i)
            {
            case 0:
                videoListShown = false;
                // The root list's tag is the bare class name, with no category suffix, so it never
                // collides with a category tag.
                s = CategoryListFragment.class.getName();
                obj = (CategoryListFragment)fragmentmanager.findFragmentByTag(s);
                if(obj == null)
                    obj = new CategoryListFragment();
                fragmenttransaction.addToBackStack(s);
                break;

            case 1:
                // performSearch builds and commits its own transaction, so the one begun above is
                // left uncommitted.
                performSearch();
                return true;

            case 2:
                // Only an existing fragment under the rebuilt tag is shown; if none is found, obj
                // stays null and nothing is committed.
                if(videoListShown)
                {
                    s = (new StringBuilder()).append(VideoListFragment.class.getName()).append(categoryId).toString();
                    obj = (VideoListFragment)fragmentmanager.findFragmentByTag(s);
                } else
                {
                    s = (new StringBuilder()).append(CategoryListFragment.class.getName()).append(categoryId).toString();
                    obj = (CategoryListFragment)fragmentmanager.findFragmentByTag(s);
                }
                fragmenttransaction.addToBackStack(s);
                break;
            }
            // The commit is also skipped for any position outside 0 to 2, where obj stays null.
            if(obj != null && !StringUtils.isEmpty(s))
            {
                fragmenttransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                fragmenttransaction.replace(TubeViewIds.content_fragment, obj, s);
                fragmenttransaction.commit();
            }
        }
        // Always reports the selection as handled.
        return true;
    }

}
