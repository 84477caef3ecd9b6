/*
 * Base for a paged photo grid. A subclass supplies loadPhotos, and its data arrives in
 * populateView, which appends the page to photos, rebuilds photoItems and refreshes the adapter. A
 * footer below the grid fades in when the last cell scrolls into view and fades out when it
 * leaves. Tapping the footer requests the next page while more results remain. The flags
 * loadingPage, canAnimate and moreVisible stop a second page load or a second fade from starting
 * while one is in progress. The host activity must implement OnPhotoSelectedListener, which is
 * checked when the fragment attaches.
 */
package com.melnofen.android.photos.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.a.d.a.photos.PhotoPage;
import com.melnofen.a.d.a.photos.PhotoPageList;
import com.melnofen.android.core.content.PopulatingFragment;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.photos.Anim;
import com.melnofen.android.photos.Id;
import com.melnofen.android.photos.Layout;
import com.melnofen.android.photos.Strings;
import com.melnofen.android.photos.gallery.PhotoGridAdapter;
import com.melnofen.android.photos.model.Photo;
import com.melnofen.android.photos.model.PhotoInfo;

import java.util.List;
import java.util.Vector;

public abstract class PhotoGridFragment extends PopulatingFragment implements View.OnClickListener,
	Animation.AnimationListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/***************************************
	 * Fields
	 **************************************/

	OnPhotoSelectedListener listener;
	/**
	 * The adapter is created over this same list instance, so the list is changed in place
	 * (addAll, clear) and never reassigned, and each change is followed by notifyDataSetChanged.
	 */
	protected List<Photo> photos                        = CollectionUtils.newArrayList();
	/**
	 * photoItems is rebuilt in full from photos after every page, so index i here describes
	 * photos.get(i).
	 */
	protected List<PhotoInfo> photoItems                = CollectionUtils.newArrayList();
	/**
	 * pageInfo holds the most recent non-empty page. It stays null until the first one arrives,
	 * and while it is null onClick won't load more.
	 */
	protected PhotoPage pageInfo                        = null;
	protected PhotoGridAdapter adapter                  = null;
	protected Animation fadeIn                          = null;
	protected Animation fadeOut                         = null;
	protected boolean hasResults                        = false;
	protected boolean moreVisible                       = false;
	/**
	 * canAnimate is false while a fade runs, so onScroll starts no second animation until
	 * onAnimationEnd sets it back to true.
	 */
	protected boolean canAnimate                        = true;
	/**
	 * loadingPage starts true so footer taps are ignored until the first result arrives. Every
	 * branch of populateView sets it back to false.
	 */
	protected boolean loadingPage                       = true;
	/**
	 * loadedCount holds photos.size() as of the last footer-driven load and is compared with the
	 * total to decide whether another page exists.
	 */
	protected int loadedCount                           = 0;
    protected View rootView;

	/***************************************
	 * Lifecycle Methods
	 **************************************/

	@Override
	public void onFragmentAttach(final Activity activity) {
	    try {
            // A host that doesn't implement the interface fails here with a ClassCastException
            // whose message names the activity.
            listener = (OnPhotoSelectedListener) activity;
	       } catch (ClassCastException e) {
	          throw new ClassCastException(activity.toString() + " must implement OnPhotoSelectedListener");
	       }
	}

	@Override
    public View createFragmentView(final LayoutInflater inflater, final ViewGroup container,
    		final Bundle savedInstanceState) {
        rootView = inflater.inflate(Layout.photos_grid_view, container, false);
        return rootView;
    }

    @Override
    public void onFragmentActivityCreated(final Bundle savedInstanceState) {
        // Clearing populated makes updateLoadingText take its loading branch, which never reads
        // pageInfo, so it works while pageInfo is still null.
        populated = false;
        // The adapter comes first: a cached page reaches populateView within loadPhotos.
        adapter = new PhotoGridAdapter(getActivity(), photos);
        loadPhotos();
        fadeIn = AnimationUtils.loadAnimation(getActivity(), Anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(getActivity(), Anim.fadeout);
        fadeIn.setAnimationListener(this);
        fadeOut.setAnimationListener(this);
        ((LinearLayout)rootView.findViewById(Id.more_photos_view)).setOnClickListener(this);
        updateLoadingText();
        final GridView gridView = (GridView) rootView.findViewById(Id.grid_view);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        gridView.setAdapter(adapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void populateView(final Object data) {
       if (data instanceof PhotoPageList) {
          final List<PhotoPage> pages = ((PhotoPageList)data).getPages();
          // An empty list or a null first page empties the grid, discarding pages loaded earlier.
          // Example: with 20 photos shown, a 20-photo page makes 40 photos and 40 photoItems.
          if (!pages.isEmpty() && pages.get(0) != null) {
              pageInfo = pages.get(0);
              final Vector<Photo> vector = pageInfo.getPhotos();
              photos.addAll(vector);
              updateLoadingText();
              photoItems.clear();
              for (Photo photo : photos) {
                  photoItems.add(
                	new PhotoInfo(photo.getDetailUrl(), photo.getContentUrl(), photo.getCopyrightUrl(), photo.getTitle())
                  );
              }
              adapter.notifyDataSetChanged();
              hasResults = true;
              canAnimate = true;
              ((LinearLayout)rootView.findViewById(Id.more_photos_view)).setVisibility(View.VISIBLE);
              moreVisible = true;
           } else {
              photos.clear();
              adapter.notifyDataSetChanged();
           }
        } else {
           photos.clear();
           adapter.notifyDataSetChanged();
        }
        loadingPage = false;
    }

    @Override
    public void onFragmentDestroy() {
    	ImageRequestManager.getInstance().clearRequests();
    	helper.listeners.clearRequests();
    	DataCallUtil.resetConnections();
    }

    /***************************************
     * Helper Methods
     **************************************/

    protected void updateLoadingText() {
    	final TextView loadText = (TextView)rootView.findViewById(Id.load_text);
    	final TextView photoAmountText = (TextView)rootView.findViewById(Id.photo_amount_text);
    	if (!populated) {
    	    loadText.setText(getResources().getString(Strings.loading_photos));
    	    photoAmountText.setVisibility(View.GONE);
    	} else {
    		int size = photos.size();
    	    // Example: with more pages flagged and 40 of 100 loaded, the load-more text shows and
    	    // the count is built from 40 and 100. At 100 of 100 the load text hides and only the
    	    // count stays visible.
    	    if (pageInfo.hasMorePagesFlag() && size < pageInfo.getTotalResults()) {
                loadText.setText(getResources().getString(Strings.load_more_photos));
                loadText.setVisibility(View.VISIBLE);
    	    } else {
                loadText.setVisibility(View.GONE);
    	    }
    	    photoAmountText.setVisibility(View.VISIBLE);
    	    photoAmountText.setText(getString(Strings.photo_count, size, pageInfo.getTotalResults()));
    	}
    }

	protected abstract void loadPhotos();

    /***************************************
     * OnClickListener Methods
     **************************************/

	@Override
	public void onClick(final View v) {
		final Activity activity = getActivity();
		// All conditions must hold: a page has been received, no load is in progress, more pages
		// are flagged, and fewer photos than the total were loaded at the previous load. Example:
		// loadedCount 40 of 100 passes, and loadedCount then becomes the current size.
		if (activity != null && v instanceof LinearLayout
				&& pageInfo != null && !loadingPage
				&& pageInfo.hasMorePagesFlag()
				&& loadedCount < pageInfo.getTotalResults()) {
			loadingPage = true;
			populated = false;
			final TextView loadText = (TextView)rootView.findViewById(Id.load_text);
			loadText.setText(getResources().getString(Strings.loading_photos));
			loadedCount = photos.size();
			loadPhotos();
		}
	}

    /***************************************
     * OnScrollListener Methods
     **************************************/

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {

	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
        int lastItem = firstVisibleItem + visibleItemCount;
        // Example: first visible item 30, 12 items visible and 42 in total gives lastItem 42, so
        // the end is visible and a hidden footer fades in.
        boolean lastItemVisible = lastItem >= totalItemCount;
        final LinearLayout layout = (LinearLayout)rootView.findViewById(Id.more_photos_view);
        if (layout != null) {
            if (lastItemVisible && hasResults && !moreVisible && canAnimate) {
                canAnimate = false;  
                layout.startAnimation(fadeIn);
            } else if (!lastItemVisible && hasResults && moreVisible && canAnimate) {
                canAnimate = false;
                layout.startAnimation(fadeOut);
            }
        }
	}

    /***************************************
     * Animation Methods
     **************************************/

    @Override
    public void onAnimationEnd(final Animation animation) {
        final LinearLayout layout = (LinearLayout)rootView.findViewById(Id.more_photos_view);
        if (layout != null) {
            // Only fadeIn ends with the footer VISIBLE; any other animation, which here means
            // fadeOut, leaves it GONE.
            if (animation == fadeIn) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
            // moreVisible and canAnimate are updated after a fade only here, so the next onScroll
            // call picks its direction from the footer's real visibility.
            moreVisible = layout.getVisibility() == View.GONE ? false : true;
            canAnimate = true;
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) { /* do nothing */ }

    @Override
    public void onAnimationStart(final Animation animation) { /* do nothing */ }
}
