/*
 * Shows one person's directory details and lets the user favorite them, save them as a contact or
 * act on a listed attribute. Loading starts in onFragmentCreate, and a detail request for the
 * argument uid is enqueued once the activity exists. populateView takes the first PersonCell
 * returned, overwrites its identity with the arguments, builds a sectioned list from its contact
 * groups and records the visit in history. Once contact is set, the rebuilt menu offers a favorite
 * toggle whose label follows DirectoryDao. The host, which must implement PersonListener, receives
 * the two contact actions.
 */
package com.melnofen.android.directory.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.PhoneUtils;
import com.melnofen.android.core.util.SeparatedListAdapter;
import com.melnofen.android.core.util.UrlLauncher;
import com.melnofen.android.core.view.LoadingImageView;
import com.melnofen.analytics.events.DirectoryEvents;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.android.directory.ColorResources;
import com.melnofen.android.directory.DirectoryStrings;
import com.melnofen.android.directory.DrawableResources;
import com.melnofen.android.directory.IdResources;
import com.melnofen.android.directory.LayoutResources;
import com.melnofen.android.directory.dao.DirectoryDao;
import com.melnofen.android.directory.model.ContactAttribute;
import com.melnofen.android.directory.model.ContactGroup;
import com.melnofen.android.directory.model.ResultContainer;
import com.melnofen.android.directory.person.PersonCell;
import com.melnofen.android.directory.search.DirectoryListHelper;
import com.melnofen.android.directory.search.DirectoryRequests;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Fragment that shows directory info for a given person
 */
public class PersonDetailFragment extends DataListFragment {
	// Both add and remove favorite share this menu item id
	private static final int MENU_TOGGLE_FAVORITE = 9958610;
	/**
	 * These ids also go to PersonListener.onContactAction as the action code, so the host tells
	 * the two contact actions apart by them.
	 */
	private static final int MENU_ADD_EXISTING_CONTACT = 9958611;
	private static final int MENU_CREATE_NEW_CONTACT = 9958612;

	private String uid;
	public String name;
	private String firstName = "";
	private String lastName = "";
	private String pictureUrl;
	/**
	 * Kept from onCreateOptionsMenu so that add and remove can relabel the toggle without
	 * rebuilding the menu. It stays null until the menu has been built with a contact.
	 */
	private MenuItem favoritesMenuItem;
	PersonListener listener;

	/**
	 * Stays null until populateView gets at least one result. The options menu, favorites and
	 * history all depend on it.
	 */
	private PersonCell contact;

	private DirectoryDao dao = null;

	private final static int listItemLayout = LayoutResources.detail_list_item;
	private final static int headerLayout = LayoutResources.header_layout;

	@Override
	public void onFragmentAttach(Activity activity) {
		try {
			listener = (PersonListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnEditContactMenuItem");
		}
	}

	@Override
	public void onArgumentsSet(Bundle args) {
		super.onArgumentsSet(args);

		// A missing key makes getString return null, which replaces the empty-string defaults for
		// the names.
		firstName = args.getString("first_name");
		lastName = args.getString("last_name");
		pictureUrl = args.getString("picture_url");
		uid = args.getString("uid");
		name = args.getString("name");
	}

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		// Loading starts only on a fresh creation, not when the fragment is restored from saved
		// state.
		if (savedInstanceState == null) {
			helper.startLoading(this, ResultContainer.class);
		}
	}

	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		dao = DirectoryDao.getInstance(getActivity());

		// Without this, onCreateOptionsMenu is never called.
		setHasOptionsMenu(true);

		RequestSpec request = DirectoryRequests.detailRequest(getActivity(), this.uid);

		helper.listeners.requestData(request);

		Logger.warn("DirectoryPersonFragment: enqueueing request for data");
	}

	@Override
	public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(LayoutResources.person_view, container, false);

		// The picture layout is used when filtering is on or a picture URL was passed. In the
		// first case loadImage can get a blank or null URL.
		if (DirectoryListHelper.isFilterEnabled() || StringUtils.isNotBlank(pictureUrl)) {
			v = inflater.inflate(LayoutResources.person_office_view, container, false);

			LoadingImageView x = (LoadingImageView) v.findViewById(IdResources.loading_image_picture);

			x.setNoImageResources(DrawableResources.office_detail);
			x.setLoadingSign(DrawableResources.spinner_black);
			x.loadImage(RequestSpec.PRIORITY_DEFAULT, pictureUrl, true);
			x.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}

		TextView y = (TextView) v.findViewById(IdResources.full_name);
		y.setText(name);

		return v;
	}

	@Override
	public void onFragmentStop() {
		if (null != dao)
			dao.clear();
	}

	@Override
	public void populateView(Object res) {
		getListView().setDivider(null);

		ResultContainer resCont = (ResultContainer) res;
		List groups = null;
		Vector persons = resCont.getResults();
		if (CollectionUtils.isNotEmpty(persons)) {
			// Only the first result is used. Its uid, first and last name and picture are replaced
			// by the argument values, so favorites and history store what the caller passed. The
			// middle name and the contact groups keep the loaded values.
			contact = (PersonCell) persons.get(0);
			contact.setUid(uid);
			contact.setFirstName(firstName);
			contact.setLastName(lastName);
			contact.setPictureUrl(this.pictureUrl);
			groups = contact.getContactGroups();
			// The menu was first built while contact was null and so stayed empty; invalidating it
			// makes onCreateOptionsMenu run again.
			getSherlockActivity().supportInvalidateOptionsMenu();// Force the "Add to Favorites" option to appear
		}

		if (CollectionUtils.isNullOrEmpty(groups)) {
			showResultsResId(DirectoryStrings.no_directory_detail, ColorResources.black);
		} else {

			// SeparatedListAdapter gets every attribute of every group in one flat list, in group
			// order. It also gets the per-group sections added below.
			List MasterArray = CollectionUtils.newArrayList();
			// We need a master list to pass to the Adapter
			Iterator mit = groups.iterator();
			while (mit.hasNext()) {
				ContactGroup m = (ContactGroup) mit.next();
				MasterArray.addAll(m.getPersons());
			}

			SeparatedListAdapter adapter = new SeparatedListAdapter(getActivity(), listItemLayout, MasterArray, headerLayout);

			Iterator it = groups.iterator();
			while (it.hasNext()) {
				ContactGroup group = (ContactGroup) it.next();

				// You get an empty String for the Header.
				List groupList = CollectionUtils.newArrayList();

				groupList.addAll(group.getPersons());

				ArrayAdapter sectionAdapter = new ArrayAdapter(getActivity(), listItemLayout, groupList);

				adapter.addSection("", sectionAdapter);
			}

			this.setListAdapter(adapter);
			getListView().setTextFilterEnabled(true);
		}

		// History is recorded even when no groups were found, as long as a contact was loaded.
		recordHistory();

		// Display message warning the user about menu options if necessary
		MenuHelper.showMessageOnce(getActivity(), DirectoryStrings.available_menu_option_directory_detail);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// While no contact is loaded the menu stays empty, so the toggle and the contact actions
		// are only reachable once a person is loaded.
		if (contact != null) {

			// The first label comes from the database, not from any flag kept in the fragment.
			if (dao.isFavorite(uid)) {
				menu.add(0, MENU_TOGGLE_FAVORITE, 0, DirectoryStrings.remove_from_favorites)
						.setIcon(DrawableResources.menu_favorites_remove)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			} else {
				menu.add(0, MENU_TOGGLE_FAVORITE, 0, DirectoryStrings.add_to_favorites)
						.setIcon(DrawableResources.menu_favorites_add)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}

			menu.add(0, MENU_ADD_EXISTING_CONTACT, 0, DirectoryStrings.add_existing_contact)
					.setIcon(DrawableResources.menu_add_existing_contact).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
			menu.add(0, MENU_CREATE_NEW_CONTACT, 0, DirectoryStrings.create_new_contact)
					.setIcon(DrawableResources.menu_create_new_contact).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

			// Store reference to the favorites menu update icon and text
			// when needed
			favoritesMenuItem = menu.findItem(MENU_TOGGLE_FAVORITE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true; any other id returns false so other handlers can see it.
		switch (item.getItemId()) {
		case MENU_TOGGLE_FAVORITE: {
			toggleFavorite();
			break;
		}
		case MENU_ADD_EXISTING_CONTACT: {
			listener.onContactAction(contact, MENU_ADD_EXISTING_CONTACT);
			break;
		}
		case MENU_CREATE_NEW_CONTACT: {
			listener.onContactAction(contact, MENU_CREATE_NEW_CONTACT);
			break;
		}
		default: {
			return false;
		}
		}
		return true;
	}

	/**
	 * The direction is read from the database at the moment of the tap, not from the menu label.
	 * For example, a uid already in dirfav is removed and the favorite_removed toast is shown.
	 */
	public void toggleFavorite() {
		if (dao == null) {
			Logger.debug("_dao is null");
			return;
		}

		int toastMessageId;
		if (dao.isFavorite(uid)) {
			removeFavorite();
			toastMessageId = DirectoryStrings.favorite_removed;
		} else {
			addFavorite();
			toastMessageId = DirectoryStrings.favorite_added;
		}

		Toast.makeText(getActivity(), toastMessageId, Toast.LENGTH_LONG).show();
	}

	/**
	 * The analytics event is sent before the write. If dao.addFavorite throws, the event has still
	 * gone out but the menu is not relabelled.
	 */
	public void addFavorite() {
		if (dao == null) {
			Logger.debug("_dao is null");
			return;
		}

		DirectoryEvents.sendAddFavorite(AnalyticsSession.getInstance(getActivity()), contact.getDisplayName());
		dao.addFavorite(contact);

		updateFavoriteMenuItem(true);

	}

	public void removeFavorite() {
		if (dao == null) {
			Logger.debug("_dao is null");
			return;
		}

		DirectoryEvents.sendRemoveFavorite(AnalyticsSession.getInstance(getActivity()), contact.getDisplayName());
		// Removes by the uid copied from the arguments in populateView, the same value that
		// isFavorite checks.
		dao.removeFavorite(contact.getUid());

		updateFavoriteMenuItem(false);
	}

	private void updateFavoriteMenuItem(boolean isFavorite) {
		// This is null when the menu was never built with a contact, so there is nothing to
		// relabel.
		if (favoritesMenuItem == null) {
			Logger.debug("_favoritesField is null");
			return;
		}

		if (isFavorite) {
			// Should show the menu to remove contact from favorites
			favoritesMenuItem.setTitle(DirectoryStrings.remove_from_favorites);
			favoritesMenuItem.setIcon(DrawableResources.menu_favorites_remove);
		} else {
			// Should show the menu to add contact to favorites
			favoritesMenuItem.setTitle(DirectoryStrings.add_to_favorites);
			favoritesMenuItem.setIcon(DrawableResources.menu_favorites_add);
		}
	}

	/**
	 * If not already in the history list of recently viewed contacts, add this
	 * contact.
	 */
	public void recordHistory() {
		// contains checks the whole history list, so a person already anywhere in it is not added
		// again. The check depends on how PersonCell equality compares the loaded contact with the
		// stored rows.
		if (dao != null && contact != null && !dao.getPending().contains(contact)) {
			dao.addToHistory(contact);
		}
	}

	@Override
	public void onFragmentListItemClick(ListView l, View v, int position, long id) {

		ContactAttribute attribute = (ContactAttribute) l.getAdapter().getItem(position);

		if (attribute == null) {
			Logger.debug("attribute is null");
			return;
		}

		// The link type picks the action. The URL value is what gets opened or dialed, the display
		// value serves as a label or as the phone number, and any type other than 1 to 5 does
		// nothing.
		int type = attribute.getLinkType();
		String link = attribute.getUrlValue();
		String label = attribute.getValue();

		switch (type) {
		case 1: {
			// Website
			DirectoryEvents.sendUrlOpened(AnalyticsSession.getInstance(getActivity()), label, contact.getDisplayName());
			UrlLauncher.openUrl(getActivity(), link);
			break;
		}
		case 2: {
			// Opens maps to show the selected address
			if (ConfigStore.hasName("maps")) {
				DirectoryEvents.sendUrlOpened(AnalyticsSession.getInstance(getActivity()), link, contact.getDisplayName());
				ActivityLauncher.startMapsSelectorWithSearch(getActivity(), link, label);
			}
			break;
		}
		case 3: {
			// Launch an email activity
			DirectoryEvents.sendOpenUrlMail(AnalyticsSession.getInstance(getActivity()), link);
			UrlLauncher.openEmail(getActivity(), link);
			break;
		}
		case 4: {
			// Initiate a phone call to the specified number

			String number = link;

			// A non-blank label wins over the URL value. Analytics and the dialer both get the
			// normalized number.
			if (StringUtils.isNotBlank(label)) {
				number = label;
			}

			String phone = PhoneUtils.normalizePhoneNumber(number);

			DirectoryEvents.sendOpenedPhone(AnalyticsSession.getInstance(getActivity()), phone);
			UrlLauncher.dialNumber(getActivity(), phone);
			break;
		}
		case 5: {
			// Open a web browser
			DirectoryEvents.sendUrlOpened(AnalyticsSession.getInstance(getActivity()), link, contact.getDisplayName());
			UrlLauncher.launchBrowser(getActivity(), link);
			break;
		}
		}
	}
}
