/*
 * Loads the videos of one category and shows them as a list or a grid. The layout is chosen by the
 * static VideosMainActivity.layoutState, where 0 means list and any other value means grid. The
 * host activity has to implement OnVideoSelectedListener, which is checked on attach. The
 * arguments give the category id and name, and the category request is enqueued once the activity
 * exists. populateView stores the received items and rebuilds the view; a menu item flips
 * layoutState, rebuilds and refreshes the menu; a tap passes the video and categoryId to the
 * listener. On destroy, pending data and image requests are cleared.
 */
package com.melnofen.android.tube.videos;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.a.d.mediacontent.ContentList;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.tube.ColorRes;
import com.melnofen.android.tube.DrawableRes;
import com.melnofen.android.tube.TubeLayoutIds;
import com.melnofen.android.tube.TubeStringIds;
import com.melnofen.android.tube.TubeViewIds;
import com.melnofen.android.tube.activity.VideosMainActivity;
import com.melnofen.android.tube.model.RatedVideoItem;
import com.melnofen.android.tube.request.VideoRequestFactory;

import java.util.List;

public class VideoListFragment extends DataListFragment implements AdapterView.OnItemClickListener
{
    @Override
    public void onFragmentCreate(final Bundle savedState)
    {
        // Without this flag, onCreateOptionsMenu is not called and the layout toggle never
        // appears.
        this.setHasOptionsMenu(true);

        if(savedState == null)
        {
            // Loading starts only on first creation, not when the fragment is restored from a
            // saved bundle.
            this.helper.startLoading(this, ContentList.class);
        }
    }

    @Override
    public void onArgumentsSet(Bundle bundle)
    {
        categoryId = bundle.getString("category_id");
        categoryName = bundle.getString("category_name");
    }

    @Override
    public void onFragmentAttach(final Activity activity)
    {
        // A host that lacks the interface fails here at attach time, with a message naming the
        // activity.
        try
        {
            this.listener = (OnVideoSelectedListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement OnVideoSelectedListener");
        }
    }

    @Override
    public void onFragmentActivityCreated(final Bundle savedInstanceState)
    {
        populated = false;

        // The request is built from categoryId, so onArgumentsSet has to have run before this.
        RequestSpec request = VideoRequestFactory.createCategoryVideosRequest(this.getActivity(), categoryId);
        this.helper.listeners.requestData(request);
    }

    @Override
    public void populateView(final Object data)
    {
        // Any other data type is ignored, and videos keeps its previous contents.
        if (data instanceof ContentList)
        {
            final ContentList contentList = (ContentList)data;
            videos = contentList.getItems();
            populateView();
        }
    }

    /** Rebuilds the list or grid layout, depending on the current layout state. */
    private void populateView()
    {
        // While no view exists, the items are stored but nothing is drawn.
        ViewGroup root =(ViewGroup)getView();

        if (root != null)
        {
            // Clearing first makes each rebuild replace the previous list or grid instead of
            // stacking a second one.
            root.removeAllViews();

            // For example, layoutState 0 inflates the list layout, while 1 inflates the grid
            // layout.
            if (VideosMainActivity.layoutState == 0)
            {
                View view = ViewGroup.inflate(getActivity(), TubeLayoutIds.data_list_view, null);
                root.addView(view);
                videoView = (ListView) view.findViewById(android.R.id.list);
            }
            else
            {
                View view = ViewGroup.inflate(getActivity(), TubeLayoutIds.video_grid_screen, null);
                root.addView(view);
                videoView = (GridView) view.findViewById(TubeViewIds.video_grid);
            }

            // An empty result shows a message and sets no adapter or click listener.
            if (0 == videos.size())
            {
                this.showResultsResId(TubeStringIds.no_videos_found, ColorRes.black);
            }
            else
            {
                ViewObjectListAdapter adapter = null;

                // The item layout follows the container type: a preview row for a list and a grid
                // cell for a grid.
                if (videoView instanceof ListView)
                {
                    adapter = new ViewObjectListAdapter(getActivity(), videos, videoPreviewLayout);
                    ((ListView) videoView).setAdapter(adapter);
                }
                else
                {
                    adapter = new ViewObjectListAdapter(getActivity(), videos, gridScreenLayout);
                    ((GridView) videoView).setAdapter(adapter);
                }

                if (videoView != null)
                {
                    videoView.setOnItemClickListener(this);
                }

                // The adapter was just created over videos, so this makes the view draw the
                // current items.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position indexes videos, the same list the adapter was built on, and each item must be a
        // RatedVideoItem.
        RatedVideoItem ratedVideoItem = (RatedVideoItem)videos.get(position);
        listener.onVideoSelected(ratedVideoItem, categoryId);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
    {
        // The menu offers only the layout that is not active: grid item 2342002 while in list
        // mode, and list item 2342001 otherwise.
        if (VideosMainActivity.layoutState == 0)
        {
            menu.add(0, 2342002, 0, TubeStringIds.grid_layout).setIcon(DrawableRes.menu_gridview)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        }
        else
        {
            menu.add(0, 2342001, 0, TubeStringIds.list_layout).setIcon(DrawableRes.menu_listview)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        // Both handled ids return true after rebuilding; unhandled ids return from the default
        // branch before the rebuild.
        boolean rc = true;

        // Any other item id is passed on to the superclass without rebuilding the view.
        switch (item.getItemId())
        {
            case 2342002:
            {
                // layoutState is static, so every VideoListFragment reads the same choice.
                VideosMainActivity.layoutState = 1;
                break;
            }
            case 2342001:
            {
                VideosMainActivity.layoutState = 0;
                break;
            }
            default:
            {
                return super.onOptionsItemSelected(item);
            }
        }

        // The view is rebuilt in the new layout, and invalidating the menu makes
        // onCreateOptionsMenu offer the opposite toggle.
        this.populateView();
        getSherlockActivity().supportInvalidateOptionsMenu();

        return rc;
    }

    @Override
    public void onFragmentDestroy()
    {
        DataRequestManager.getInstance().clearRequests();
        ImageRequestManager.getInstance().clearRequests();
    }

    public String categoryId;
    public String categoryName;

    protected AbsListView videoView = null;
    /**
     * Starts as an empty list so populateView's size check works before any data arrives.
     */
    protected List videos = CollectionUtils.newArrayList();
    protected OnVideoSelectedListener listener;

    /**
     * Row layout used when the videos are shown as a list.
     */
    private static final int videoPreviewLayout = TubeLayoutIds.video_preview_item;
    /**
     * Cell layout used when the videos are shown as a grid.
     */
    private static final int gridScreenLayout = TubeLayoutIds.grid_screen_item;
}
