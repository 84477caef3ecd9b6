/*
 * Keeps CoursesMainActivity's navigation state in step with whichever fragment the back stack
 * reveals. Each time the back stack changes, it either hands control to the activity's back
 * handling (when the stack has shrunk to the activity's base depth) or reads the fragment now in
 * the content container. From that fragment it copies the search query, category or course name
 * into the activity's fields, then reselects the matching navigation entry and refreshes the
 * options menu.
 */
package com.melnofen.android.courses.activity;

import android.support.v4.app.FragmentManager;

import com.melnofen.util.StringUtils;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.courses.fragments.CategoryListFragment;
import com.melnofen.android.courses.fragments.CourseDetailFragment;
import com.melnofen.android.courses.fragments.CourseFavoriteFragment;
import com.melnofen.android.courses.fragments.CourseListFragment;
import com.melnofen.android.courses.fragments.CourseScheduleFragment;
import com.melnofen.android.courses.fragments.RecentFragment;
import com.melnofen.android.courses.fragments.SearchCoursesFragment;

/**
 * Registered through CoursesMainActivity.createBackStackListener, so every push or pop in that
 * activity's fragment manager lands here.
 */
class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    BackStackListener(CoursesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager manager = activity.getSupportFragmentManager();
        if(manager == null) {
            return;
        }

        // The back stack is back at the depth the activity started with. This is forwarded as a
        // back press rather than shown as an empty content area.
        if (activity.baseBackStack == manager.getBackStackEntryCount()) {
            activity.onBackPressed();
        } else {
            // Cleared first so that only the course detail and schedule branches below leave a
            // custom title in place.
            activity.navigationTitle = null;
            DataListFragment listFragment = (DataListFragment) manager.findFragmentById(com.melnofen.android.courses.ViewIds.content_fragment);
            if (listFragment instanceof SearchCoursesFragment) {
                activity.searchQuery = ((SearchCoursesFragment) listFragment).searchQuery;
                // Index 3 is the logical search slot. selectNavigationIndex maps it to the search
                // entry built from the searchQuery restored just above.
                activity.selectNavigationIndex(3, true);
            } else if (listFragment instanceof CategoryListFragment) {
                activity.categoryId = ((CategoryListFragment) listFragment).categoryId;
                activity.categoryName = ((CategoryListFragment) listFragment).categoryName;
                activity.isCourseList = false;

                // A CategoryListFragment with no category id is the top-level Courses list (index
                // 0). One with an id is a drilled-in category and takes the category slot (index
                // 4).
                if (StringUtils.isBlank(activity.categoryId)) {
                    activity.selectNavigationIndex(0, true);
                } else {
                    activity.selectNavigationIndex(4, true);
                }
            } else if (listFragment instanceof CourseListFragment) {
                activity.categoryId = ((CourseListFragment) listFragment).categoryId;
                activity.categoryName = ((CourseListFragment) listFragment).categoryName;
                // Recorded so that reselecting slot 4 later rebuilds the CourseListFragment tag
                // rather than the CategoryListFragment one.
                activity.isCourseList = true;
                activity.selectNavigationIndex(4, true);
            } else if (listFragment instanceof CourseFavoriteFragment) {
                activity.selectNavigationIndex(1, true);
            } else if (listFragment instanceof RecentFragment) {
                activity.selectNavigationIndex(2, true);
            } else if (listFragment instanceof CourseDetailFragment) {
                activity.navigationTitle = ((CourseDetailFragment) listFragment).courseName;
                // -1 selects no list entry. The detail view is titled through navigationTitle
                // instead.
                activity.selectNavigationIndex(-1, true);
            } else if (listFragment instanceof CourseScheduleFragment) {
                activity.navigationTitle = ((CourseScheduleFragment) listFragment).courseName;
                activity.selectNavigationIndex(-1, true);
            }
            // Rebuilds the action bar menu, because the visible fragment and the activity fields
            // it reads may have changed.
            activity.supportInvalidateOptionsMenu();
        }
    }

    /**
     * The activity whose public fields this listener reads and overwrites. It is the shared state
     * between the two classes.
     */
    final CoursesMainActivity activity;
}
