/*
 * Lists the bookmarked courses from the course store. When the activity is created, a
 * FavoritesLoadTask starts with this fragment as its ListCallback. It reports back through
 * onItemsLoaded, which passes the items through doPopulateView to populateView. A tapped row goes
 * to the host activity with no category.
 */
package com.melnofen.android.courses.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.request.FavoritesLoadTask;
import com.melnofen.android.core.util.ListCallback;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.courses.ColorResources;
import com.melnofen.android.courses.LayoutIds;
import com.melnofen.android.courses.StringResources;
import com.melnofen.android.courses.data.CourseStore;
import com.melnofen.logging.Logger;
import com.melnofen.feed.courses.CourseItem;

import java.util.List;

public class CourseFavoriteFragment extends com.melnofen.android.core.content.DataListFragment implements ListCallback {

	private static final int listItemLayout = LayoutIds.standard_list_item_with_subtitle;
	
	OnCourseSelectedListener courseSelectedListener;
	
	@Override
	public void onFragmentAttach(final Activity activity) {
		try {
			// The host must implement OnCourseSelectedListener; otherwise attaching fails with a
			// ClassCastException naming the activity.
			courseSelectedListener = (OnCourseSelectedListener) activity;
		} catch ( ClassCastException cce ) {
			throw new ClassCastException(activity.toString() + " must implement OnCourseSelectedListener");
		}
	}

	@Override
	public void onFragmentActivityCreated(final Bundle savedInstanceState) {
		// Reset before the task starts, so a new load is not taken as already shown.
		populated = false;
		final CourseStore dao = CourseStore.getInstance(getActivity());
		final FavoritesLoadTask task = new FavoritesLoadTask(this, dao);
		task.execute(new Void[0]);
		Logger.warn("CourseFavoriteFragment: enqueueing request for data");
	}

	@Override
	public void populateView(final Object data) {
		@SuppressWarnings("unchecked")
		final List<CourseItem> list = (List<CourseItem>)data;
		// A null or empty list shows the no-favorites message and leaves any earlier adapter in
		// place.
		if ( ( list == null ) || ( list.isEmpty() ) ) {
			showResultsResId(StringResources.no_favorites, ColorResources.black);
			return;
		}
		final ViewObjectListAdapter adapter = new ViewObjectListAdapter(getActivity(), list, listItemLayout);
		setListAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFragmentListItemClick(final ListView l, final View v, final int position, final long id) {
		final CourseItem details = (CourseItem)l.getItemAtPosition(position);
		// Passes null as the category id, since the favorites list keeps no category.
		courseSelectedListener.onCourseSelected(details, null);
	}


	/**
	 * Callback invoked by the load task once the favorites have been loaded.
	 */
	@Override
	public void onItemsLoaded(final List items) {
		doPopulateView(items);
	}

}
