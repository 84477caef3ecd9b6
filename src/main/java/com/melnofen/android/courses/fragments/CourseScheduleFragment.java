/*
 * Shows one term's schedule entries for a course. Everything comes from the fragment arguments, so
 * no request is made. The header is filled from the course name and term. Entries with neither a
 * URL value nor a value are removed, and the rest are bound to a CourseAttributeListAdapter.
 * Tapping an entry opens maps or the directory according to its link type, and any other type goes
 * to the superclass.
 */
package com.melnofen.android.courses.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.courses.LayoutIds;
import com.melnofen.android.courses.ViewIds;
import com.melnofen.android.courses.list.CourseAttributeListAdapter;
import com.melnofen.android.courses.uiwrapper.CoursesTCAttributeViewObject;
import com.melnofen.logging.Logger;
import com.melnofen.response.model.LinkItem;
import com.melnofen.response.model.LinkTarget;
import com.melnofen.response.model.LinkTargetParser;
import com.melnofen.util.StringUtils;

import java.util.Iterator;
import java.util.List;

public class CourseScheduleFragment extends com.melnofen.android.core.content.ContentListFragment {

	/**
	 * Parcelable list from the arguments, iterated as CoursesTCAttributeViewObject and filtered in
	 * place.
	 */
	private List scheduleList;
	public String courseName;
	private String term;

	@Override
	public void onFragmentCreate(final Bundle savedInstanceState) {
		// Marked as populated from the start, since the data arrives with the arguments rather
		// than as a response.
		populated = true;
	}

	@Override
	public void onArgumentsSet(final Bundle arguments) {
		super.onArgumentsSet(arguments);
		courseName = arguments.getString("course_name");
		term = arguments.getString("term");
		scheduleList = arguments.getParcelableArrayList("schedule_list");
	}


	@Override
	public View createFragmentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Logger.info("NCoursesDetailScheduleActivity- List- "+ scheduleList);
		final View v = inflater.inflate(LayoutIds.course_schedule_view, container, false);
		final View ah = v.findViewById(ViewIds.activity_header);
		final TextView header = (TextView) ah.findViewById(ViewIds.list_header_title);
		final TextView subHeader = (TextView) ah.findViewById(ViewIds.list_header_subtitle);
		// The header is shown only when there is a course name; without one it keeps the
		// visibility set in the layout.
		if (courseName != null) {
			ah.setVisibility(View.VISIBLE);
			header.setText(courseName);
			ah.setClickable(false);
			ah.setFocusable(false);
			ah.setEnabled(false);
		}
		// Without a term, the subtitle is removed from the layout.
		if (term != null) {
			subHeader.setText(term);
		} else {
			subHeader.setVisibility(View.GONE);
		}

		return v;
	}

	@Override
	public void onFragmentActivityCreated(final Bundle savedInstanceState) {
		// A null list or an entry of another type ends up in the catch, which only logs, so the
		// list gets no adapter.
		try {
			// drop entries that have neither a link nor a value
			Iterator<CoursesTCAttributeViewObject> sections = scheduleList.iterator();
			// Example: entries with (no URL value, no value), (URL value, no value) and (no URL
			// value, value) leave only the last two.
			while (sections.hasNext()) {
				CoursesTCAttributeViewObject section = sections.next();
				if (StringUtils.isEmpty(section.getUrlValue()) && StringUtils.isEmpty(section.getValue())) {
					sections.remove();
				}
			}
			setListAdapter(new CourseAttributeListAdapter(getActivity(), scheduleList, LayoutIds.course_detail_list_item));
		}
		catch ( Exception e ) {
			Logger.info("Cannot populate list adapter",e);
		}
	}

	@Override
	public void onFragmentListItemClick(final ListView l, final View v, final int position, final long id) {
				
		// Rows are cast to LinkItem without a check.
		final LinkItem attribute = (LinkItem) l.getAdapter().getItem(position);
		if (attribute == null) {
			Logger.debug("Attribute was null in CoursesScheduleFragment::safeOnListItemClick!");
		} else {
			
			final LinkTarget target = LinkTargetParser.parse(attribute.getUrl());
			Logger.info("Got linktype <" + attribute.getLinkType() + ">");

			// Link type 6 opens the maps selector and type 14 opens the directory, each with the
			// parsed target's path and query.
			switch (attribute.getLinkType()) {
				case 6: // maps
					ActivityLauncher.startMapsSelectorWithSearch(getActivity(), target.getPath(), target.getQuery());
					break;
				case 14: // Directory
					ActivityLauncher.startDirectoryMainWithSearch(getActivity(), target.getPath(), target.getQuery(), "action_launched_from_other_module");
					break;
				default:
					Logger.info("Not processed: going to super");
					super.onFragmentListItemClick(l, v, position, id);
					break;
			}

		}
	}
}
