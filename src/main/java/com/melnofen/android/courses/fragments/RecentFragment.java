/*
 * Lists recently viewed courses from the course store's history and lets the user clear it. Once
 * the activity exists, the fragment gets the store, enables the options menu and starts a
 * HistoryLoadTask. The task reports through onItemsLoaded, which passes the items through
 * doPopulateView to populateView. The clear item empties the history and starts a new load, so the
 * list refreshes from the store. A tapped row goes to the host activity with no category id.
 */
package com.melnofen.android.courses.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.request.HistoryLoadTask;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.ListHandler;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.courses.ColorResources;
import com.melnofen.android.courses.Drawables;
import com.melnofen.android.courses.LayoutIds;
import com.melnofen.android.courses.StringResources;
import com.melnofen.android.courses.data.CourseStore;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.CoursesEvents;
import com.melnofen.feed.courses.CourseItem;

import java.util.List;

public class RecentFragment extends com.melnofen.android.core.content.DataListFragment implements ListHandler {

	private static final int listItemLayout = LayoutIds.standard_list_item_with_subtitle;

	OnCourseSelectedListener courseSelectedListener;
	/**
	 * Set when the activity is created; clearRecents and onFragmentStop do nothing before that.
	 */
	private CourseStore favoritesDao = null;

	@Override
	public void onFragmentAttach(final Activity activity) {
		try {
			courseSelectedListener = (OnCourseSelectedListener) activity;
		} catch ( ClassCastException cce ) {
			throw new ClassCastException(activity.toString() + " must implement OnCourseSelectedListener");
		}
	}

	@Override
	public void onFragmentActivityCreated(final Bundle savedInstanceState) {
		populated = false;
		favoritesDao = CourseStore.getInstance(getActivity());
		setHasOptionsMenu(true);
		loadRecents();
	}

	protected void loadRecents() {
		// A new task is created for each load, since each one is executed once here.
		final HistoryLoadTask task = new HistoryLoadTask(this, favoritesDao);
		task.execute(new Void[0]);

		Logger.warn("RecentFragment: enqueueing request for data");
	}


	/*
	 * Clears the course history and reloads the list.
	 */
	public void clearRecents() {
		if ( favoritesDao == null ) {
			Logger.debug("_dao is null");
		} else {
			CoursesEvents.sendClearRecents(AnalyticsSession.getInstance(getActivity()));
			favoritesDao.clearHistory();
			Toast.makeText(getActivity(), StringResources.recents_cleared, Toast.LENGTH_LONG).show();
			// The list is reloaded rather than emptied directly, so the empty-history message
			// comes from populateView.
			loadRecents();
		}
	}


	@Override
	public void populateView(final Object data) {
		final List<CourseItem> list = (List<CourseItem>)data;
		// When the list is empty, the adapter is removed as well, so rows left from before a clear
		// do not stay under the message.
		if ( list.isEmpty() ) {
			showResultsResId(StringResources.no_recent_courses, ColorResources.black);
			setListAdapter(null);
		} else {
			final ViewObjectListAdapter adapter = new ViewObjectListAdapter(getActivity(), list, listItemLayout);
			setListAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFragmentListItemClick(final ListView l, final View v, final int position, final long id) {
		final CourseItem details = (CourseItem)l.getItemAtPosition(position);
		courseSelectedListener.onCourseSelected(details, null);
	}

	@Override
	public void onFragmentStop() {
		if ( favoritesDao != null ) {
			favoritesDao.clear();
		}
	}


	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// Added every time the menu is built, even when there is no history; its id is matched in
		// onOptionsItemSelected.
		menu.add(0, 9958609,	0, StringResources.clear_recent)
			.setIcon(Drawables.menu_delete_recent)
			.setShowAsAction( 9 );

	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Stays true only for the clear item; any other item returns false.
		boolean retval = true;

		switch ( item.getItemId() ) {
			case 9958609:
				clearRecents();
				break;
			default:
				/*
				 * either not us or we didn't do anything with it.
				 */
				retval = false;
		}

		return retval;
	}


	/**
	 * Callback invoked by the load task once the history has been loaded.
	 */
	@Override
	public void onItemsLoaded(final List items) {
		doPopulateView(items);
	}

}
