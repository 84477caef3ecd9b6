/*
 * Searches courses for the query in the arguments and shows the results grouped. It reuses
 * CourseListFragment's attach step, loading start and listener. It queues a search request instead
 * of a category request, and binds results through a GroupedArrayAdapter keyed on CourseItem's
 * getParentId. An empty result sends an analytics event with the query before showing the
 * no-course message.
 */
package com.melnofen.android.courses.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.GroupedArrayAdapter;
import com.melnofen.android.courses.ColorResources;
import com.melnofen.android.courses.LayoutIds;
import com.melnofen.android.courses.StringResources;
import com.melnofen.android.courses.list.CourseRequests;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.CoursesEvents;
import com.melnofen.feed.courses.CourseHolder;
import com.melnofen.feed.courses.CourseItem;

import java.lang.reflect.Method;
import java.util.List;

public class SearchCoursesFragment extends CourseListFragment {

	public String searchQuery;

	protected int listItemLayout = LayoutIds.standard_list_item_with_subtitle;

	@Override
	public void onArgumentsSet(final Bundle arguments) {
		// Only the search query is read from the arguments.
		searchQuery = arguments.getString("SEARCH_QUERY");
	}

	@Override
	public void onFragmentActivityCreated(final Bundle savedInstanceState) {
		populated = false;
		final RequestSpec request = CourseRequests.createSearchRequest(getActivity(), searchQuery);
		helper.listeners.requestData(request);
		Logger.warn("SearchCoursesFragment: enqueueing request for data");
	}

	@Override
	public void populateView(final Object data) {
		// Data of any other type is ignored.
		if ( data instanceof CourseHolder ) {
			final CourseHolder container = (CourseHolder)data;
			final List list = container.getCourses();
			if ( ( list != null ) && ( !list.isEmpty() ) ) {

				// accessor used by the adapter to group the results
				Method m = null;
				try {
					// If the lookup fails, m stays null and the adapter is built with a null
					// accessor.
					m = CourseItem.class.getMethod("getParentId");
				} catch (Exception e) {
					Logger.debug("Unable to get method for sorting course search results");
				}

				final GroupedArrayAdapter adapter = new GroupedArrayAdapter(getActivity(), listItemLayout, list, LayoutIds.header_layout, m, false);
				setListAdapter(adapter);
				adapter.notifyDataSetChanged();
				Logger.warn("SearchCoursesFragment: received response with item count: " + list.size());
			} else {

				// Only the empty-result path records the query in analytics.
				CoursesEvents.sendEmptySearchResult(AnalyticsSession.getInstance(getActivity()), searchQuery);
				showResultsResId(StringResources.no_course_found, ColorResources.black);
				Logger.warn("SearchCoursesFragment: received response with NO items");
			}
		}
	}

	@Override
	public void onFragmentListItemClick(final ListView l, final View v, final int position, final long id) {
		final CourseItem details = (CourseItem)l.getItemAtPosition(position);
		// Passes null as the category id, unlike the category list, which passes its own.
		courseSelectedListener.onCourseSelected(details, null);
	}

}
