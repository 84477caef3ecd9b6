/*
 * Callback through which course lists hand a chosen course to their host.
 */
package com.melnofen.android.courses.fragments;

import com.melnofen.feed.courses.CourseItem;

public interface OnCourseSelectedListener {
	public void onCourseSelected(CourseItem details, String category_id);
}
