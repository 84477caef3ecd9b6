package com.melnofen.android.core.activity_helpers;

import android.app.Activity;
import android.app.ListActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.cell.LoadingCell;
import com.melnofen.android.core.content.Populatable;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.logging.Logger;

import java.util.List;

/**
 * Registers views with the shared DataRequestManager for a set of listener classes, and puts a
 * loading sign view above a list while data tasks run.
 */
public class ListHeaderHelper {
	/**
	 * The DataManager for these screens
	 */
	public DataRequestManager listeners = DataRequestManager.getInstance();


	/**
	 * The current classes that were defined in startLoading
	 */
	private Class[] listenerClasses;

	/**
	 * The PUT UP A SIGN header view which is displayed when data tasks
	 * are running.
	 */
	protected View loadingHeaderView = null;

	/**
	 * The parent of the loading header view.
	 */
	protected LinearLayout listParent = null;


	/**
	 * A DataLoadView is registered before startDataLoad is called, so it is already a listener
	 * when the load begins. A view that is neither type leaves the stored listener classes
	 * unchanged.
	 */
	public void startLoading(PopulatableView h1, Class... cs) {

		// if the view is capable of loading data, then kick off the loading right away
		if (h1 instanceof DataLoadView) {
			setListenerClasses(cs);
			registerListener(h1);
			((DataLoadView) h1).startDataLoad();
		}
		// if the view is capable of populating data, then register it as a listener
		if (h1 instanceof Populatable) {
			setListenerClasses(cs);
			registerListener(h1);
		}

	}

	/**
	 * Replaces the stored classes outright. Unregister with the same classes that were used to
	 * register, or the listeners added earlier stay in the manager.
	 */
	public void setListenerClasses(Class... listenerClasses) {
		this.listenerClasses = listenerClasses;
	}

	/**
	 * Does nothing until listener classes have been set.
	 */
	public void registerListener(PopulatableView h1) {
		if (listenerClasses != null) {
			for (Class c1 : listenerClasses) {
				listeners.addListener(h1, c1);
			}
		}
	}

	public void unregisterListener(PopulatableView h1) {
		if (listenerClasses != null) {
			for (Class c1 : listenerClasses) {
				listeners.removeListener(h1, c1);
			}
		}
	}

	/**
	 * Any failure is logged rather than thrown, for example when the layout has no activity_header
	 * view. A null title leaves the header's visibility as it is. A null subtitle hides the
	 * subtitle view, and this method never makes it visible again.
	 */
	public void setHeader(Activity activity, String title, String subtitle) {

		try {
			View header = activity.findViewById(IdResources.activity_header);
			TextView mainTitleView = (TextView) header.findViewById(IdResources.list_header_title);
			TextView mainSubtitleView = (TextView) header.findViewById(IdResources.list_header_subtitle);

			if (title != null) {
				header.setVisibility(View.VISIBLE);
				mainTitleView.setText(title);

				// The header only displays text, so it takes no clicks, focus or enabled state.
				header.setClickable(false);
				header.setFocusable(false);
				header.setEnabled(false);
			}

			if (subtitle != null) {
				mainSubtitleView.setText(subtitle);
			}
			else {
				mainSubtitleView.setVisibility(View.GONE);
			}
		}
		catch (Exception ex) {
			Logger.error("Unable to set header for activity <" + activity + "> and title <" + title + ">");
		}
	}

	/**
	 * Removes the PUT UP A SIGN view (loadingHeaderView)
	 */
	public void removeLoadingHeader() {
		if (listParent != null && loadingHeaderView != null) {
			listParent.removeView(loadingHeaderView);
			// Clearing the reference lets the next showLoadingHeader accept any header. listParent
			// is kept.
			loadingHeaderView = null;
		}
	}

	/**
	 * Adds a PUT UP A SIGN view (header) to top of the listView
	 * and sets it the next "sign"
	 */
	public void showLoadingHeader(View header, AbsListView listView) {

		// The sign can only be inserted when the list's direct parent is a LinearLayout. Otherwise
		// this only logs and nothing is shown.
		ViewParent viewParent = listView.getParent();

		if (viewParent instanceof LinearLayout && header != null) {
			// make sure we haven't set this header yet
			if (loadingHeaderView == null || !loadingHeaderView.equals(header)) {

				// set the base view
				listParent = (LinearLayout) viewParent;

				// remove the last header we put up a sign on
				removeLoadingHeader();

				// set the view which was passed
				loadingHeaderView = header;

				// activate the header
				ViewGroup.LayoutParams vgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				// The sign copies the list background so it blends with the list it sits over.
				header.setBackgroundDrawable(listView.getBackground());
				// removeLoadingHeader nulls loadingHeaderView, so the new header is stored only
				// after it. Inserting at the list's index puts the sign before the list: with the
				// list at index 0, the sign goes to 0 and the list moves to 1.
				listParent.addView(loadingHeaderView
						// the header must be inserted at the same
						// position as the current view
						, listParent.indexOfChild(listView)

						, vgParams);
			}
		}
		else {
			Logger.debug("listView's parent isnt a LinearLayout instance or loadingHeaderView is null");
		}
	}

	/*
	 * Show new working message.
	 */
	public void showSign(ListActivity activity, int residWithColor, int resId) {
		showSign(activity, residWithColor, resId, false);
	}

	/**
	 * Show new working message.
	 *
	 * @param overlay whether or not to place an overlay on the view
	 */
	public void showSign(ListActivity activity, int residWithColor, int resId, boolean overlay) {
		// A one-element array holding null is not null itself, so showSignForView takes the
		// formatted getString path. A %1$s in the string then renders as "null".
		showSign(activity, residWithColor, resId, overlay, new Object[1]);
	}

	/**
	 * Show new working message.
	 *
	 * @param overlay      whether or not to place an overlay on the view
	 * @param extraStrings extra filler to hydrate string resources (%1$s etc)
	 */
	public void showSign(ListActivity activity, int residWithColor, int resId, boolean overlay, Object... extraStrings) {
		ListView listView = activity.getListView();
		showSignForView(activity, listView, residWithColor, resId, overlay, extraStrings);
	}

	public void showSignForView(Activity activity, AbsListView listView, int residWithColor, int resId, boolean overlay, Object... extraStrings) {
		// The plain getString is used only when extraStrings is passed as an explicit null.
		String resourceString = extraStrings != null ? activity.getResources().getString(resId, extraStrings) : activity.getResources().getString(resId);
		LoadingCell spinnerCell = new LoadingCell(activity, resourceString, residWithColor);
		ImageView icon = null;
		LinearLayout signView = null;

		// signView and icon are created only under this condition. The branches below that call
		// icon.startAnimation test the same condition, so icon is set whenever they reach it.
		if (listView.getParent() instanceof ViewGroup && !overlay) {

			LayoutInflater loadingViewInflator = LayoutInflater.from(activity.getBaseContext());

			signView = (LinearLayout) loadingViewInflator.inflate(LayoutResources.put_up_sign_above_list, null);
			TextView loadingText = (TextView) signView.findViewById(IdResources.list_item_title);
			loadingText.setText(spinnerCell.getTitle());
			loadingText.setTextColor(activity.getResources().getColor(spinnerCell.getTextColor()));
			icon = (ImageView) signView.findViewById(IdResources.list_item_icon);
			icon.setImageResource(spinnerCell.getImageResource());
			icon.setVisibility(View.VISIBLE);
			icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}

		// The grid's adapter is cleared so old items disappear under the sign. This happens even
		// when the parent is not a LinearLayout and no sign was added. A GridView with overlay
		// true matches neither branch and is left unchanged.
		if (listView instanceof GridView && listView.getParent() instanceof ViewGroup && !overlay) {

			GridView gridView = (GridView) listView;
			showLoadingHeader(signView, gridView);

			// animate the spinner
			icon.startAnimation(spinnerCell.getRotateAnimation(activity));

			gridView.setAdapter(null);

		}

		else if (listView instanceof ListView) {

			ListView localListView = (ListView) listView;

			if (listView.getParent() instanceof ViewGroup && !overlay) {

				// ExpandableListView needs the ExpandableListAdapter overload, because its
				// setAdapter(ListAdapter) throws a RuntimeException.
				localListView.setDivider(null);

				if (localListView instanceof ExpandableListView) {
					((ExpandableListView) localListView).setAdapter((ExpandableListAdapter) null);
				}
				else
					localListView.setAdapter(null);

				showLoadingHeader(signView, localListView);

				// animate the spinner
				icon.startAnimation(spinnerCell.getRotateAnimation(activity));
			}
			else {
				// For overlay, or a parent that is not a ViewGroup, the spinner becomes the list's
				// only row, replacing its current adapter.
				List spinnerList = CollectionUtils.newArrayList();
				spinnerList.add(spinnerCell);
				// get adapter
				ViewObjectListAdapter spinnerListAdapter = new ViewObjectListAdapter(activity, spinnerList, LayoutResources.put_up_sign, false);

				// set the adapter
				localListView.setDivider(null);
				localListView.setAdapter(spinnerListAdapter);
			}
		}
	}
}
