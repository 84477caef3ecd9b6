/*
 * Shows the saved favorites from DirectoryDao as a person list. When the activity is created, it
 * starts a FavoritesLoadTask with this fragment as the callback. onItemsLoaded hands the list to
 * doPopulateView, and populateView then shows either a message or the bound rows. Taps go to the
 * host activity, which must implement ContactActionListener.
 */
package com.melnofen.android.directory.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.request.FavoritesLoadTask;
import com.melnofen.android.core.util.ListCallback;
import com.melnofen.android.directory.ColorResources;
import com.melnofen.android.directory.DirectoryStrings;
import com.melnofen.android.directory.dao.DirectoryDao;
import com.melnofen.android.directory.person.PersonCell;
import com.melnofen.android.directory.search.DirectoryListHelper;

import java.util.List;

/**
 * Fragment that shows all directory items marked as Favorites
 */
public class FavoritesFragment extends DataListFragment implements ListCallback {
	ContactActionListener listener;

	@Override
	public void onFragmentAttach(Activity activity) {
		try {
			// Fails at attach time if the host cannot receive taps, not on the first click.
			listener = (ContactActionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnPersonSelectedListener");
		}
	}

	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		populated = false;
		DirectoryDao directoryDb = DirectoryDao.getInstance(getActivity());

		FavoritesLoadTask task = new FavoritesLoadTask(this, directoryDb);

		task.execute(new Void[0]);

	}

	@Override
	public void populateView(Object res) {
		getListView().setCacheColorHint(getResources().getColor(ColorResources.transparent));
		getListView().setDivider(null);

		List persons = (List) res;

		// An empty list, which the DAO returns when dirfav has no rows, shows the no_favorites
		// message instead of rows.
		if (persons.isEmpty()) {
			showResultsResId(DirectoryStrings.no_favorites, ColorResources.black);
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
	public void onItemsLoaded(List items) {
		doPopulateView(items);
	}
}
