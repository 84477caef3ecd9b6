/*
 * Shows one course's detail: a header with the formatted id and name, a row of radio buttons with
 * one per term, and a sectioned list of the selected term's entries. Arguments supply the
 * identifiers, and onFragmentActivityCreated queues the detail request. populateView takes the
 * first course of the response, stores its terms, and builds the buttons and the list.
 * TermClickListener writes selectedTerm and calls showSelectedTerm, so the button ids must stay
 * equal to term indexes. The course is also added to the store's history, and the options menu
 * toggles its bookmark in the same store.
 */
package com.melnofen.android.courses.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.courses.ColorResources;
import com.melnofen.android.courses.Drawables;
import com.melnofen.android.courses.LayoutIds;
import com.melnofen.android.courses.StringResources;
import com.melnofen.android.courses.ViewIds;
import com.melnofen.android.courses.data.CourseStore;
import com.melnofen.android.courses.list.CourseDetailAdapter;
import com.melnofen.android.courses.list.CourseIdFormatter;
import com.melnofen.android.courses.list.CourseRequests;
import com.melnofen.android.courses.uiwrapper.CoursesTCAttributeViewObject;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.CoursesEvents;
import com.melnofen.response.model.LinkItem;
import com.melnofen.response.model.LinkTarget;
import com.melnofen.response.model.LinkTargetParser;
import com.melnofen.feed.courses.CourseHolder;
import com.melnofen.feed.courses.CourseItem;
import com.melnofen.feed.courses.CourseList;

import java.util.List;

public class CourseDetailFragment extends com.melnofen.android.core.content.ContentListFragment {

	private static final int itemLayout2 = LayoutIds.course_detail_list_item;
	private static final int separatorLayout = LayoutIds.list_separator_course_detail;
	private static final int headerLayout2 = LayoutIds.header_layout;
	private static final int detailLayout = LayoutIds.course_detail_view;

	private String courseId;
	private String categoryId;
	private String courseNumber;
	public String courseName;
	private String displayName;
	/**
	 * Term objects from the course detail, read as CoursesTCAttributeViewObject. This is null
	 * until a response is populated, and createFragmentView checks it before building buttons.
	 */
	private List terms;
	public int position;
	/**
	 * Index into terms of the term shown. It is package-visible so that TermClickListener can set
	 * it from the clicked button's id.
	 */
	int selectedTerm = 0;
	/**
	 * First course of the response. It stays null until populateView gets a non-empty list, and
	 * the menu and favorite methods act only once it is set.
	 */
	private CourseItem _course;
	/**
	 * Menu item kept from onCreateOptionsMenu, so that updateFavoriteMenuItem can switch its title
	 * and icon after a toggle without rebuilding the menu.
	 */
	private MenuItem _favoritesField;
	/**
	 * Course store obtained once the activity exists; onFragmentStop calls its clear.
	 */
	private CourseStore _dao = null;

	OnCourseScheduleSelectedListener scheduleSelectedListener;
	/**
	 * One listener is shared by all term buttons, and it tells them apart by view id.
	 */
	private final View.OnClickListener myClickListener = new TermClickListener(this);

	@Override
	public void onArgumentsSet(final Bundle arguments) {
		super.onArgumentsSet(arguments);
		courseId = arguments.getString("id");
		categoryId = arguments.getString("category_id");
		courseNumber = arguments.getString("course_number");
		courseName = arguments.getString("course_name");
		displayName = arguments.getString("display_name");
	}

	@Override
	public void onFragmentCreate(final Bundle savedInstanceState) {
		// helper.startLoading runs only on a first creation, not when the fragment is re-created
		// with saved state.
		if ( savedInstanceState == null ) {
			helper.startLoading(this, CourseHolder.class);
		}
	}

	@Override
	public void onFragmentAttach(final Activity activity) {
		try {
			// The host activity must implement OnCourseScheduleSelectedListener, because schedule
			// link clicks are sent to it. Any other host fails here with a message naming the
			// activity.
			scheduleSelectedListener = (OnCourseScheduleSelectedListener) activity;
		} catch ( ClassCastException cce ) {
			throw new ClassCastException(activity.toString() + " must implement OnCourseScheduleSelectedListener");
		}
	}


	@Override
	public void onFragmentActivityCreated(final Bundle savedInstanceState) {
		_dao = CourseStore.getInstance(getActivity());
		// The menu is requested here, but onCreateOptionsMenu adds the favorites item only once
		// _course is set.
		setHasOptionsMenu(true);
		// The response later reaches populateView, which reads it as a CourseHolder.
		final RequestSpec request = CourseRequests.createDetailRequest(getActivity(), courseId);
		helper.listeners.requestData(request);
		Logger.warn("CourseDetailFragment: enqueueing request for data");
	}

	@Override
	public View createFragmentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(detailLayout, container, false);
		final TextView cid = (TextView) v.findViewById(ViewIds.course_id);
		final TextView cn = (TextView) v.findViewById(ViewIds.course_name);
		// Header text comes from the arguments alone, so it shows before any response arrives.
		cid.setText(CourseIdFormatter.formatCourseId(getActivity(), categoryId, courseNumber, displayName));
		cn.setText(courseName);

		HorizontalScrollView hsv = (HorizontalScrollView) v.findViewById(ViewIds.term_horizontal_view);

		hsv.setSmoothScrollingEnabled(true);
		hsv.setHorizontalScrollBarEnabled(false);
		// The fading edge length is given in pixels, as Android's setFadingEdgeLength takes it.
		hsv.setFadingEdgeLength(60);
		hsv.setHorizontalFadingEdgeEnabled(true);
		// A view created again (back from a schedule) gets the buttons of the loaded terms.
		if (terms != null) {
			addTermButtons(v);
		}
		return v;
	}

	@Override
	public void onFragmentStop() {
		if ( _dao != null ) {
			_dao.clear();
		}
	}

	@Override
	public void populateView(final Object data) {

		// The data is cast without a type check, so anything other than a CourseHolder throws
		// here.
		final CourseHolder chd = (CourseHolder) data;
		final List l = chd.getCourses();
		// A null list returns silently, while an empty list shows the no-detail message. In both
		// cases no menu refresh or history entry happens.
		if (l == null) {
			Logger.debug("courseList response is null");
			return;
		} else if (l.size() == 0) {
			showResultsResId(StringResources.no_detail_available, ColorResources.black);
			Logger.warn("CategoryListFragment: received response with NO items");
			return;
		}
		// Only the first course is used, and later entries are ignored.
		_course = (CourseItem) l.get(0);
		if (_course == null) {
			Logger.debug("_course is null");
			return;
		}

		// Copies the argument identifiers into the course while keeping its own details, so the
		// course later handed to the store carries them.
		_course.setValues(courseName, courseNumber, courseId, categoryId, displayName, _course.getDetails());

		/*
		 * telling android that our menu is now valid -- this should be where we got the
		 * display for the favorites menu item.
		 */
		this.getSherlockActivity().supportInvalidateOptionsMenu();

		final CourseList courseDetail = _course.getDetails();

		if (courseDetail == null) {
			Logger.debug("courseDetail is null");
			return;
		}

		// terms is stored before the view check, so a view created later still gets its buttons
		// from createFragmentView.
		terms = courseDetail.getCourses();

		// getView is null when the response arrives while no view exists; the saved terms cover
		// that case.
		final View v = getView();
		if (v == null) {
			Logger.debug("view is null");
			return;
		}

		// Each new response starts on the first term and discards any earlier choice.
		selectedTerm = 0;
		addTermButtons(v);
		showSelectedTerm();

		// Reaches this point only with a non-null _course, which ensureFavorite needs.
		ensureFavorite();

	}

	/**
	 * Adds one radio button per term to the view's term_radiogroup and checks selectedTerm's.
	 */
	private void addTermButtons(final View v) {
		// Buttons are looked up by id on the given view, so this works for the current view and
		// for a freshly inflated one.
		final RadioGroup rg = (RadioGroup) v.findViewById(ViewIds.term_radiogroup);
		// Buttons of an earlier call on this view are replaced, not added beside.
		rg.clearCheck();
		rg.removeAllViews();

		// one radio button per term; the button id is the term's index
		int n = 0;
		// Example: three terms give buttons with ids 0, 1 and 2, and rg.check(selectedTerm) then
		// checks the button whose id equals selectedTerm.
		for (Object aTerm : terms) {

			final CoursesTCAttributeViewObject attribute = (CoursesTCAttributeViewObject) aTerm;
			final RadioButton rb = (RadioButton) View.inflate(v.getContext(), LayoutIds.course_detail_radio_button, null);
			rb.setText(" " + attribute.getLabel());
			rb.setId(n);
			rb.setOnClickListener(myClickListener);
			rg.addView(rb, n);
			n++;
		}
		rg.check(selectedTerm);
	}

	/**
	 * Rebuilds the list adapter for the term at selectedTerm, and does nothing when no terms are
	 * loaded or the index is past the end.
	 */
	public void showSelectedTerm() {
		if (terms != null) {
			if (selectedTerm < terms.size()) {

				CoursesTCAttributeViewObject aTerm = (CoursesTCAttributeViewObject) terms.get(selectedTerm);
				if (aTerm != null) {
					// The term's children are sections, and each section's children are the rows.
					final List children = aTerm.getChildren();

					// Flattened rows of every section in order. For example, sections of 3 and 2
					// rows give 5 items for the adapter.
					final List items = CollectionUtils.newArrayList();
					for (final Object section : children) {
						final CoursesTCAttributeViewObject vso = (CoursesTCAttributeViewObject)section;
						items.addAll(vso.getChildren());
					}

					final CourseDetailAdapter courseListAdapter = new CourseDetailAdapter(getActivity(), itemLayout2, items, headerLayout2, separatorLayout);

					// Add sections
					for (final Object section : children) {

						final CoursesTCAttributeViewObject vso = (CoursesTCAttributeViewObject)section;

						final ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), itemLayout2, vso.getChildren());

						courseListAdapter.addSection(vso.toString(), adapter);
					}

					// Replacing the adapter switches the list to the new term's rows.
					setListAdapter(courseListAdapter);
					courseListAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onFragmentListItemClick(final ListView l, final View v, final int position, final long id) {

		// Items come from the adapter. Anything that is not a LinkItem, or a link of an unhandled
		// type, falls through to the superclass.
		final Object o = l.getAdapter().getItem(position);
		if (o instanceof LinkItem) {

			final LinkItem attribute = (LinkItem) o;

			final LinkTarget target = LinkTargetParser.parse(attribute.getUrl());

			// Link type 7 forwards to the host with the current term's label and a course string
			// of category and number; for example, "ABC" and "101" give "ABC 101". Type 6 logs an
			// analytics event and opens the maps selector with the target's path and query. Type
			// 14 does the same for the directory.
			switch (attribute.getLinkType()) {

				case 7: {
					String term = ((CoursesTCAttributeViewObject)terms.get(selectedTerm)).getLabel();
					String course = categoryId + " " + courseNumber;
					// The public position field is passed as it stands, not the clicked row's
					// position parameter.
					scheduleSelectedListener.onScheduleSelected(attribute, term, course, this.position);
					return;
				}
				case 6:
					CoursesEvents.sendOpenedMaps(AnalyticsSession.getInstance(getActivity()), target.getPath());
					ActivityLauncher.startMapsSelectorWithSearch(getActivity(), target.getPath(), target.getQuery());
					return;
				case 14:
					CoursesEvents.sendOpenedDirectory(AnalyticsSession.getInstance(getActivity()), target.getPath());
					ActivityLauncher.startDirectoryMainWithSearch(getActivity(), target.getPath(), target.getQuery(), "action_launched_from_other_module");
					return;
				default:
					break;
			}
		}
		Logger.info("CourseDetailFragment: on click didn't find anything, going to super");
		super.onFragmentListItemClick(l, v, position, id);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// No item is added until a course is loaded. populateView invalidates the menu, so this
		// runs again once _course is set.
		if ( _course != null ) {
			// The title and icon reflect the stored bookmark state at the moment the menu is
			// built. The same item id is matched in onOptionsItemSelected.
			if ( _dao.isBookmarked(courseId) ) {
		        menu.add(0, 9958610,	0, StringResources.remove_from_favorites)
				.setIcon(Drawables.menu_favorites_remove)
				.setShowAsAction( 9 );
			} else {
				menu.add(0, 9958610,	0, StringResources.add_to_favorites)
				.setIcon(Drawables.menu_favorites_add)
				.setShowAsAction( 9 );
			}
			// Kept so that toggles can update the item in place.
			_favoritesField = menu.findItem(9958610);
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean retval = true;

		// Returns true only for the favorites item. Other items return false so that other
		// handlers can take them.
		switch ( item.getItemId() ) {
			case 9958610:
				toggleFavorite();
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
	 * PRECONDITION: assumes that onCreateOptionsMenu have executed with the
	 * _course to know whether this is a valid course.
	 */
	public void toggleFavorite() {
		// Both must be set; before a course loads, the toggle does nothing.
		if ( ( _course != null ) && ( _dao != null ) ) {
			int messageId;
			// The stored bookmark state, not the menu title, decides which way the toggle goes.
			if ( _dao.isBookmarked(_course.getCourseId()) ) {
				CoursesEvents.sendDeleteBookmark(AnalyticsSession.getInstance(getActivity()), _course.getCourseId());
				removeFavorite();
				messageId = StringResources.favorite_removed;
			} else {
				CoursesEvents.sendAddBookmark(AnalyticsSession.getInstance(getActivity()), _course.getCourseId());
				addFavorite();
				messageId = StringResources.favorite_added;
			}
			// The toast confirms whichever action ran.
			Toast.makeText(getActivity(), messageId, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * PRECONDITION: assumes that onCreateOptionsMenu have executed with the
	 * _course to know whether this is a valid course.
	 */
	public void removeFavorite() {
		if ( _dao == null ) {
			Logger.debug("dao is null");
		} else {
			// Reads _course without a null check, relying on callers such as toggleFavorite to
			// have checked it.
			_dao.removeBookmark(_course.getCourseId());
			updateFavoriteMenuItem(false);
		}
	}

	/**
	 * PRECONDITION: assumes that onCreateOptionsMenu have executed with the
	 * _course to know whether this is a valid course.
	 */
	public void addFavorite() {
		if ( _dao == null ) {
			Logger.debug("dao is null");
		} else {
			_dao.addBookmark(_course);
			updateFavoriteMenuItem(true);
		}
	}

	/**
	 * PRECONDITION: assumes that onCreateOptionsMenu have executed with the
	 * _course to know whether this is a valid course.
	 */
	private void updateFavoriteMenuItem(final boolean isFavorite) {

		// The field is null when no menu was built with a course. In that case only the store
		// changes.
		if ( _favoritesField == null ) {
			Logger.debug("_favoritesField is null");
		}
		else if ( isFavorite ) {
			_favoritesField.setTitle(StringResources.remove_from_favorites);
			_favoritesField.setIcon(Drawables.menu_favorites_remove);
		} else {
			_favoritesField.setTitle(StringResources.add_to_favorites);
			_favoritesField.setIcon(Drawables.menu_favorites_add);
		}

	}


	/**
	 * Adds the course to the store's history unless it is already pending there.
	 */
	public void ensureFavorite() {
		if ( _dao == null ) {
			Logger.debug("_dao is null");
		} else {
			// Reads _course without a null check; populateView calls this only after confirming it
			// is set.
			if ( !_dao.getPending().contains(_course) ) {
				_dao.addToHistory(_course);
			}
		}
	}




}
