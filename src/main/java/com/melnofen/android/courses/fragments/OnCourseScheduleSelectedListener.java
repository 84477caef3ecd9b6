/*
 * Callback through which the course detail hands a schedule link to its host.
 */
package com.melnofen.android.courses.fragments;

import com.melnofen.response.model.LinkItem;

public interface OnCourseScheduleSelectedListener {
	public void onScheduleSelected(LinkItem details, String term, String course, int position);
}
