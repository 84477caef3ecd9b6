/*
 * Lists recently viewed people from the DirectoryDao history and lets the user clear that history
 * from the options menu. loadRecents starts a HistoryLoadTask with this fragment as the callback,
 * and onItemsLoaded forwards the result to doPopulateView. clearRecents deletes the history and
 * then loads again, so the screen shows the empty table. Taps go to the host activity through
 * ContactActionListener.
 */
package com.melnofen.android.directory.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.analytics.events.CoursesEvents;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.request.HistoryLoadTask;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.ListHandler;
import com.melnofen.android.directory.ColorResources;
import com.melnofen.android.directory.DirectoryStrings;
import com.melnofen.android.directory.DrawableResources;
import com.melnofen.android.directory.dao.DirectoryDao;
import com.melnofen.android.directory.person.PersonCell;
import com.melnofen.android.directory.search.DirectoryListHelper;
import com.melnofen.logging.Logger;

import java.util.List;

/**
 * Fragment that shows all recently viewed people or contacts
 */
public class RecentFragment extends DataListFragment implements ListHandler {

	private static final int MENU_CLEAR_RECENT = 9958609;

	ContactActionListener listener;
	/**
	 * Set in onFragmentActivityCreated. The null guards in loadRecents and clearRecents cover
	 * calls made before that.
	 */
	private DirectoryDao dao = null;

	@Override
	public void onFragmentAttach(Activity activity) {
		try {
			listener = (ContactActionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnPersonSelectedListener");
		}
	}

	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		populated = false;
		dao = DirectoryDao.getInstance(getActivity());

		// Without this, the clear-recent item is never offered.
		setHasOptionsMenu(true);

		loadRecents();
	}

	public void loadRecents() {
		if (dao != null) {
			HistoryLoadTask task = new HistoryLoadTask(this, dao);

			task.execute(new Void[0]);

			Logger.warn("DirectoryRecentFragment: enqueueing request for data");
		}

	}

	/**
	 * The order matters. History is deleted before loadRecents runs, so the reload sees the empty
	 * table and shows no_recents.
	 */
	public void clearRecents() {
		if (dao == null) {
			Logger.debug("_dao is null");
			return;
		}

		CoursesEvents.sendClearRecents(AnalyticsSession.getInstance(getActivity()));
		dao.clearHistory();
		Toast.makeText(getActivity(), DirectoryStrings.recents_cleared, Toast.LENGTH_LONG).show();
		loadRecents();
	}

	@Override
	public void populateView(Object res) {
		getListView().setCacheColorHint(getResources().getColor(ColorResources.transparent));
		getListView().setDivider(null);

		List persons = (List) res;

		if (persons.isEmpty()) {
			showResultsResId(DirectoryStrings.no_recents, ColorResources.black);
			// Removing the adapter drops rows left from an earlier load, such as the list shown
			// just before clearing.
			setListAdapter(null);
		} else {
			DirectoryListHelper.bindList(this, persons);
		}
	}

	@Override
	public void onFragmentListItemClick(ListView l, View v, int position, long id) {
		PersonCell person = (PersonCell) l.getItemAtPosition(position);
		listener.onPersonSelected(person);
	}

	@Override
	public void onFragmentStop() {
		// Closes the helper of the DAO singleton, which FavoritesFragment and PersonDetailFragment
		// also use.
		if (null != dao)
			dao.clear();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The item is added every time, so it is offered even when the history is already empty.
		menu.add(0, MENU_CLEAR_RECENT, 0, DirectoryStrings.clear_recent)
				.setIcon(DrawableResources.menu_delete_recent)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case MENU_CLEAR_RECENT: {
			clearRecents();
			result = true;
			break;
		}
		default: {
			result = false;
			break;
		}
		}
		return result;
	}

	@Override
	public void onItemsLoaded(List items) {
		doPopulateView(items);
	}
}
