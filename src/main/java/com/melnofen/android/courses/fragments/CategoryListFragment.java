/*
 * Loads the categories under categoryId and shows them as a list. The activity-created hook queues
 * a categories request through the helper's listeners. The response later reaches populateView,
 * which binds the categories to an adapter or shows a no-results message when there are none.
 */
package com.melnofen.android.courses.fragments;

import android.os.Bundle;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.courses.ColorResources;
import com.melnofen.android.courses.LayoutIds;
import com.melnofen.android.courses.StringResources;
import com.melnofen.android.courses.list.CourseRequests;
import com.melnofen.logging.Logger;
import com.melnofen.response.model.CategoryContainer;

import java.util.List;

public class CategoryListFragment extends com.melnofen.android.core.content.CategoryListFragment {

	/**
	 * Row layout used for every adapter that populateView builds.
	 */
	protected int listItemLayout = LayoutIds.standard_list_item_with_subtitle;

	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		final RequestSpec request = CourseRequests.createCategoriesRequest(getActivity(), categoryId);
		helper.listeners.requestData(request);
		Logger.warn("CoursesCategoryFragment: enqueueing request for data");
	}

	@Override
	public void populateView(final Object data) {
		// Data of any other type is ignored, and the view stays as it was.
		if ( data instanceof CategoryContainer ) {
			final CategoryContainer container = (CategoryContainer)data;
			final List list = container.getCategories();
			if ( ( list != null ) && ( !list.isEmpty() ) ) {
				final ViewObjectListAdapter adapter = new ViewObjectListAdapter(getActivity(), list, listItemLayout);
				setListAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else {
				showResultsResId(StringResources.no_results, ColorResources.black);
				Logger.warn("CategoryListFragment: received response with NO items");
			}
		}
	}

}
