/*
 * Lists the courses of the category in categoryId. Loading starts through the helper on a first
 * creation, the items request is queued once the activity exists, and populateView binds the
 * CourseHolder response. A row tap passes the course and this category id to the host, which must
 * implement OnCourseSelectedListener. SearchCoursesFragment extends this class and reuses its
 * attach and creation steps.
 */
package com.melnofen.android.courses.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.courses.ColorResources;
import com.melnofen.android.courses.LayoutIds;
import com.melnofen.android.courses.StringResources;
import com.melnofen.android.courses.list.CourseRequests;
import com.melnofen.logging.Logger;
import com.melnofen.feed.courses.CourseHolder;
import com.melnofen.feed.courses.CourseItem;

import java.util.List;

public class CourseListFragment extends com.melnofen.android.core.content.CategoryListFragment {

	private static final int listItemLayout = LayoutIds.standard_list_item_with_subtitle;

	OnCourseSelectedListener courseSelectedListener;

	@Override
	public void onFragmentCreate(final Bundle savedInstanceState) {
		// Skipped when the fragment is re-created with saved state.
		if ( savedInstanceState == null ) {
			helper.startLoading(this, CourseHolder.class);
		}
	}

	@Override
	public void onFragmentAttach(final Activity activity) {
		try {
			// Any host that does not implement the listener fails here with a message naming the
			// activity.
			courseSelectedListener = (OnCourseSelectedListener) activity;
		} catch ( ClassCastException cce ) {
			throw new ClassCastException(activity.toString() + " must implement OnCourseSelectedListener");
		}
	}

	@Override
	public void onFragmentActivityCreated(final Bundle savedInstanceState) {
		populated = false;
		final RequestSpec request = CourseRequests.createItemsRequest(getActivity(), categoryId);
		helper.listeners.requestData(request);
		Logger.warn("CourseListFragment: enqueueing request for data");
	}

	@Override
	public void populateView(final Object data) {
		// Data of any other type is ignored.
		if ( data instanceof CourseHolder ) {
			final CourseHolder container = (CourseHolder)data;
			final List list = container.getCourses();
			// A null or empty course list shows the no-courses message instead of an adapter.
			if ( ( list != null ) && ( !list.isEmpty() ) ) {
				final ViewObjectListAdapter adapter = new ViewObjectListAdapter(getActivity(), list, listItemLayout);
				setListAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else {
				showResultsResId(StringResources.no_courses, ColorResources.black);
				Logger.warn("CourseListFragment: received response with NO items");
			}
		}
	}

	@Override
	public void onFragmentListItemClick(final ListView l, final View v, final int position, final long id) {
		final Object item = l.getItemAtPosition(position);
		// Every row is expected to be a CourseItem; any other item makes the cast throw.
		final CourseItem details = (CourseItem)item;
		courseSelectedListener.onCourseSelected(details, categoryId);
	}

}
