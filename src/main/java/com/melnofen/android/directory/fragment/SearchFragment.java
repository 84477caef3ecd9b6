/*
 * Runs a directory search for the query passed in the arguments and lists the matching people in
 * groups. The request is built in onFragmentActivityCreated and handed to the base helper, which
 * onFragmentCreate started. populateView accepts only a ResultContainer; it sorts that container's
 * results in place, keeps them in results and passes them to showResults. Taps on a PersonCell go
 * to the host activity through ContactActionListener.
 */
package com.melnofen.android.directory.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.GroupedArrayAdapter;
import com.melnofen.android.directory.ColorResources;
import com.melnofen.android.directory.DirectoryStrings;
import com.melnofen.android.directory.LayoutResources;
import com.melnofen.android.directory.model.ResultContainer;
import com.melnofen.android.directory.person.PersonCell;
import com.melnofen.android.directory.search.DirectoryListHelper;
import com.melnofen.android.directory.search.DirectoryRequests;
import com.melnofen.logging.Logger;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Fragment that shows directory people search results
 */
public class SearchFragment extends DataListFragment {
	public String query;
	ContactActionListener listener;
	/**
	 * Copied from each ResultContainer and used only to choose the row layout.
	 */
	private boolean sortable;
	/**
	 * Holds the sorted list from the last ResultContainer. Relevance filtering runs on this list,
	 * not on the argument given to showResults.
	 */
	private List results;

	protected int defaultLayout = LayoutResources.standard_list_item_with_subtitle;

	private final static int headerLayout = LayoutResources.header_layout;

	private boolean relevanceSearch = false;

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			// Loading starts only on a fresh creation, not when the fragment is restored from
			// saved state.
			helper.startLoading(this, ResultContainer.class);
		}
	}

	@Override
	public void onFragmentAttach(Activity activity) {
		try {
			listener = (ContactActionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnPersonSelectedListener");
		}
	}

	@Override
	public void onArgumentsSet(Bundle bundle) {
		// A missing SEARCH_QUERY key leaves query null, and that null goes into searchRequest.
		query = bundle.getString("SEARCH_QUERY");
	}

	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		populated = false;

		Logger.info("Search query = " + query);

		RequestSpec request = DirectoryRequests.searchRequest(getActivity(), query);
		helper.listeners.requestData(request);
	}

	@Override
	public void populateView(Object res) {

		if (res instanceof ResultContainer) {
			getListView().setDivider(null);

			if (res instanceof List) {
				showResults((List) res);
			} else if (res != null) {

				ResultContainer container = (ResultContainer) res;
				sortable = container.isSortable();
				Vector persons = container.getResults();
				// The container's own Vector is sorted in place by PersonCell's natural ordering
				// before it is grouped and shown.
				Collections.sort(persons);
				this.results = persons;

				showResults(persons);
			}
		}
	}

	private void showResults(List results) {
		if (results.isEmpty()) {
			showResultsResId(DirectoryStrings.no_directory_results, ColorResources.black);
		} else {
			Method groupMethod = null;
			try {
				// getInitial is looked up by reflection and passed to GroupedArrayAdapter. If the
				// lookup fails, the failure is logged and null is passed instead.
				groupMethod = PersonCell.class.getMethod("getInitial");
			} catch (Exception e) {
				Logger.error("Unable to get method for sorting directory results");
			}

			List displayResults;
			// This branch runs only when relevanceSearch is set and earlier results are stored.
			if (relevanceSearch && CollectionUtils.isNotEmpty(this.results)) {
				// run query on initial results
				displayResults = DirectoryListHelper.filterPeople(query, this.results);
			} else {
				// new search results; use as is
				displayResults = results;
			}
			// The layout depends on both relevanceSearch and the sortable flag from the last
			// container.
			int listItemLayout = DirectoryListHelper.selectLayout(relevanceSearch, sortable);

			GroupedArrayAdapter adapter = new GroupedArrayAdapter(getActivity(), listItemLayout, displayResults,
					headerLayout, groupMethod, false);

			setListAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFragmentListItemClick(ListView l, View v, int position, long id) {
		Object object = l.getItemAtPosition(position);

		// Any item that is not a PersonCell is ignored.
		if (object instanceof PersonCell) {
			PersonCell person = (PersonCell) object;
			listener.onPersonSelected(person);
		}
	}

}
