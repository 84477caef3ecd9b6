/*
 * Shows photo categories as a list. When the activity is ready, the fragment requests the category
 * list. populateView narrows the result to the subcategories of categoryId when a category
 * matches, auto-selects the entry if exactly one remains, and binds the list to an adapter.
 * Opening, closing and item clicks are reported through PhotosTracker. Item clicks index into the
 * categories field that populateView sets, so populateView must have run before any click.
 */
package com.melnofen.android.photos.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.analytics.events.PhotosTracker;
import com.melnofen.a.d.a.photos.CategoryList;
import com.melnofen.android.core.content.CategoryListFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.photos.Layout;
import com.melnofen.android.photos.gallery.PhotoRequests;
import com.melnofen.android.photos.model.PhotoCategory;
import com.melnofen.logging.Logger;

import java.util.List;

public class CategoryFragment extends CategoryListFragment {

   /***************************************
    * Fields
    **************************************/

	protected int itemLayout      = Layout.photo_category_item;
    /**
     * categories stays null until populateView receives a CategoryList, and onFragmentDestroy
     * checks for that null.
     */
    private List<PhotoCategory> categories = null;

    /***************************************
     * Lifecycle Methods
     **************************************/

    @Override
    public void onFragmentCreate(final Bundle savedInstanceState) {
        // Loading starts only on a fresh creation. After a state restore the helper isn't told to
        // start loading again, though the data request below is still sent.
        if (savedInstanceState == null) {
            helper.startLoading(this, CategoryList.class);
        }
    }

    @Override
    public void onFragmentActivityCreated(final Bundle savedInstanceState) {
    	final RequestSpec request = PhotoRequests.createCategoriesRequest(getActivity());
        helper.listeners.requestData(request);
        Logger.warn("CoursesCategoryFragment: enqueueing request for data");
        final AnalyticsSession session = AnalyticsSession.getInstance(getActivity());
        PhotosTracker.reportOpened(session);
    }

    @Override
    public void populateView(final Object data) {
        if (data instanceof CategoryList) {
            categories = ((CategoryList)data).getCategories();
            // If no category's id matches categoryId, the full top-level list stays in place.
            if (categoryId != null) {
                for (PhotoCategory category : categories) {
                    if (category.getId().equals(categoryId)) {
                        categories = category.getSubcategories();
                        break;
                    }
                }
            }
            // With exactly one entry, for example a parent that has a single subcategory, the
            // listener is told at once as if that entry were tapped. The adapter is still set
            // afterwards.
            if (categories.size() == 1) {
            	final PhotoCategory item = categories.get(0);
            	listener.onCategorySelected(item, categoryId);
            }
            setListAdapter(new ViewObjectListAdapter(getActivity(), categories, itemLayout));
        }
    }

    @Override
	public void onFragmentDestroy() {
		// Connections are reset only when more than one category was listed. A null list or a
		// single auto-selected entry skips the reset.
		if (categories != null && categories.size() > 1) {
			DataCallUtil.resetConnections();
		}
        final Activity activity = getActivity();
        if (activity != null) {
            final AnalyticsSession session = AnalyticsSession.getInstance(activity);
            PhotosTracker.reportClosed(session);
        }
	}

	/***************************************
     * List View Primary Methods
     **************************************/

	@Override
	public void onFragmentListItemClick(final ListView listView, final View view,
			final int position, final long id) {
		// position indexes categories directly because the adapter was built from that same list.
		final PhotoCategory item = categories.get(position);
        final AnalyticsSession session = AnalyticsSession.getInstance(getActivity());
        PhotosTracker.reportCategorySelected(session, item.getName(), item.getId());
		super.onFragmentListItemClick(listView, view, position, id);
	}
}
