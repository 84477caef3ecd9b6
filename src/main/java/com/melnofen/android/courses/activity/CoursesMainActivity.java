/*
 * Drives the course browser by swapping fragments in a single content container. The triggers are
 * a pick in the action bar navigation list, a category, course or schedule selection, or a search,
 * and each swap is pushed onto the back stack. Most fragments are tagged with their class name
 * plus an id or query, so an existing instance found by that tag is reused instead of rebuilt. The
 * fields searchQuery, categoryId, categoryName, isCourseList and navigationTitle are written here
 * and by BackStackListener after a pop, and selectNavigationIndex reads them to build the
 * navigation list. That list leaves out the search entry when there is no query, so three methods
 * translate between list positions and the logical indices 0 Courses, 1 Favorites, 2 Recent, 3
 * Search and 4 Category.
 */
package com.melnofen.android.courses.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.CoursesEvents;
import com.melnofen.response.model.CategoryItem;
import com.melnofen.response.model.LinkItem;
import com.melnofen.feed.courses.CourseItem;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity_helpers.CategoryBaseActivity;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.courses.AnimationResources;
import com.melnofen.android.courses.LayoutIds;
import com.melnofen.android.courses.StringResources;
import com.melnofen.android.courses.fragments.CategoryListFragment;
import com.melnofen.android.courses.fragments.CourseDetailFragment;
import com.melnofen.android.courses.fragments.CourseFavoriteFragment;
import com.melnofen.android.courses.fragments.CourseListFragment;
import com.melnofen.android.courses.fragments.CourseScheduleFragment;
import com.melnofen.android.courses.fragments.OnCourseScheduleSelectedListener;
import com.melnofen.android.courses.fragments.OnCourseSelectedListener;
import com.melnofen.android.courses.fragments.RecentFragment;
import com.melnofen.android.courses.fragments.SearchCoursesFragment;
import com.melnofen.android.courses.uiwrapper.CoursesTCAttributeViewObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CoursesMainActivity extends CategoryBaseActivity implements OnCourseSelectedListener, OnCourseScheduleSelectedListener {

    @Override
    public void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        defaultSearchLabel = StringResources.search_all_courses;
        // isCourseList has to be restored before selectNavigationIndex runs. Selecting the
        // category entry rebuilds its fragment tag from this flag.
        if (savedInstanceState != null) {
            isCourseList = savedInstanceState.getBoolean("is_course_list");
        }
        selectNavigationIndex(navigationIndex, savedInstanceState != null);
    }

    @Override
    public void saveExtraState(Bundle savedState) {
        super.saveExtraState(savedState);
        savedState.putBoolean("is_course_list", isCourseList);
        int selectedIndex = getSupportActionBar().getSelectedNavigationIndex();
        // Converts the list position back to a logical index so it survives a restart. For
        // example, with no search query the category entry sits at position 3, so it is saved as
        // 4.
        if (selectedIndex > 2 && StringUtils.isBlank(searchQuery)) {
            selectedIndex++;
        }
        savedState.putInt("NAVIGATION_INDEX", selectedIndex);
    }

    @Override
    protected FragmentManager.OnBackStackChangedListener createBackStackListener() {
        return new BackStackListener(this);
    }

    @Override
    public boolean selectNavigationIndex(int selectedIndex, boolean isRestartingActivity) {
        // The base class returns true when it has handled the selection itself. Only otherwise is
        // the list rebuilt here.
        boolean isSelected = super.selectNavigationIndex(selectedIndex, isRestartingActivity);
        if (!isSelected) {
            ActionBar actionBar = getSupportActionBar();

            // The order of the adds below fixes the list positions: 0 Courses, 1 Favorites, 2
            // Recent, then Search if there is a query, then the category name if there is one.
            List<String> navigationTitles = CollectionUtils.newArrayList();
            navigationTitles.add(getString(StringResources.navigation_courses));
            navigationTitles.add(getString(StringResources.navigation_favorites));
            navigationTitles.add(getString(StringResources.navigation_recent));
            if (searchQuery != null && !StringUtils.isBlank(searchQuery)) {
                navigationTitles.add(getResources().getString(StringResources.navigation_search, searchDisplay));
            }
            if (categoryName != null && !StringUtils.isBlank(categoryName)) {
                navigationTitles.add(categoryName);
            }

            // Example: logical index 4 with no query becomes position 3, because the list has no
            // search entry and the category entry sits at position 3.
            if (selectedIndex > 2 && StringUtils.isBlank(searchQuery)) {
                selectedIndex--; // No search entry in the list, so later entries move down by one
            }
            ArrayAdapter adapter = new ArrayAdapter<String>(
                    this,
                    LayoutIds.standard_navigation_list_item,
                    navigationTitles
            );

            // The activity is the callback, so onNavigationItemSelected receives list positions,
            // not logical indices.
            actionBar.setListNavigationCallbacks(adapter, this);
            // Setting the selection fires onNavigationItemSelected. That is what actually puts the
            // matching fragment on screen.
            actionBar.setSelectedNavigationItem(selectedIndex);
        }
        // Always reports success, whether the base class or the code above did the work.
        return true;
    }

    // Start - SearchActivity
    @Override
    public void performSearch() {
        // A blank query does nothing, so no search entry or fragment is created for it.
        if (!StringUtils.isBlank(searchQuery)) {
            FragmentManager manager = getSupportFragmentManager();
            // The query is part of the tag, so each distinct query gets its own fragment and back
            // stack entry, and repeating a query reuses the existing fragment.
            String tag = SearchCoursesFragment.class.getName() + searchQuery;
            SearchCoursesFragment fragment = (SearchCoursesFragment) manager.findFragmentByTag(tag);
            if (fragment == null) {
                Bundle args = new Bundle();
                args.putString("SEARCH_QUERY", searchQuery);
                args.putString("SEARCH_DISPLAY", searchDisplay);
                fragment = new SearchCoursesFragment();
                fragment.setArguments(args);
            }
            FragmentTransaction trans = manager.beginTransaction();
            trans.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            trans.replace(com.melnofen.android.courses.ViewIds.content_fragment, fragment, tag);
            trans.addToBackStack(tag);
            trans.commit();
        }
    }
    // End - SearchActivity

    // Start - OnCourseScheduleSelectedListener
    @Override
    public void onScheduleSelected(LinkItem course, String term, String courseName, int courseKey) {
        // Flattens two levels of the course tree. The schedule entries under each child attribute
        // object are appended into one list and handed to the fragment as a parcelable list.
        ArrayList scheduleList = new ArrayList();
        Vector<CoursesTCAttributeViewObject> v_curSched;
        v_curSched = (Vector<CoursesTCAttributeViewObject>) course.getChildren();
        for (CoursesTCAttributeViewObject eachSch : v_curSched) {
            scheduleList.addAll(eachSch.getChildren());
        }

        // Send analytics
        CoursesEvents.sendViewExtraInfo(AnalyticsSession.getInstance(this), term);
        Logger.info("NCDA- ArrayList- " + scheduleList);
        FragmentManager manager = getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putString("course_name", courseName);
        args.putString("term", term);
        args.putParcelableArrayList("schedule_list", scheduleList);
        // Passes the id of the current top back stack entry as UP_TARGET_ID so the new fragment
        // can navigate up to it. The id is left out when the stack is empty.
        if (manager.getBackStackEntryCount() > 0) {
            args.putInt("UP_TARGET_ID", manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getId());
        }
        CourseScheduleFragment fragment = new CourseScheduleFragment();
        fragment.setArguments(args);
        FragmentTransaction trans = manager.beginTransaction();
        // The new view enters from the right and the old one leaves left. On back, the reverse
        // slides are used.
        trans.setCustomAnimations(AnimationResources.slide_in_right, AnimationResources.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        trans.replace(com.melnofen.android.courses.ViewIds.content_fragment, fragment, CourseScheduleFragment.class.getName());
        // Unlike the other transactions, this entry has no name, so it cannot be found by tag on
        // the back stack.
        trans.addToBackStack(null);
        trans.commit();
    }
    // End - OnCourseScheduleSelectedListener

    // Start- OnCourseSelectedListener
    @Override
    public void onCourseSelected(CourseItem course, String url) {
        if (course == null) {
            Logger.debug("course is null");
        } else {
            FragmentManager manager = getSupportFragmentManager();

            // Tagged with the course id so a detail fragment for the same course is reused.
            // Arguments, including UP_TARGET_ID, are only set when a new fragment is built.
            String tag = CourseDetailFragment.class.getName() + course.getCourseId();
            CourseDetailFragment fragment = (CourseDetailFragment) manager.findFragmentByTag(tag);
            if (fragment == null) {
                Bundle args = new Bundle();
                args.putString("id", course.getCourseId());
                args.putString("category_id", course.getParentId());
                args.putString("course_number", course.getNumber());
                args.putString("course_name", course.getName());
                args.putString("display_name", course.getDisplayName());

                if (manager.getBackStackEntryCount() > 0) {
                    args.putInt("UP_TARGET_ID", manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getId());
                }
                fragment = new CourseDetailFragment();
                fragment.setArguments(args);
            }
            FragmentTransaction trans = manager.beginTransaction();
            trans.setCustomAnimations(AnimationResources.slide_in_right, AnimationResources.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            trans.replace(com.melnofen.android.courses.ViewIds.content_fragment, fragment, tag);
            trans.addToBackStack(tag);
            trans.commit();

            // Analytics event for opening a course. Only the parent category id carries a value.
            CoursesEvents.sendCourseDetail(AnalyticsSession.getInstance(this), "", "", "", course.getParentId());
        }
    }
    //End- OnCourseSelectedListener

    @Override
    public void onCategorySelected(Object cat, String name) {
        if (cat == null) {
            Logger.debug("cat is null");
        } else {
            FragmentManager manager = getSupportFragmentManager();
            CategoryItem categoryItem = (CategoryItem) cat;

            categoryId = categoryItem.getCategoryId();
            // The display name is preferred. A blank one falls back to the raw name, so the
            // navigation entry built from categoryName has text whenever either is set.
            categoryName = categoryItem.getDisplayName();
            if (StringUtils.isBlank(categoryName)) {
                categoryName = categoryItem.getName();
            }

            DataListFragment fragment;
            String fragmentTag;
            // One argument bundle is prepared for both fragment types below. It is only attached
            // when no fragment with the same tag already exists.
            Bundle args = new Bundle();
            args.putString("category_id", categoryId);
            args.putString("category_name", categoryName);
            if (manager.getBackStackEntryCount() > 0) {
                args.putInt("UP_TARGET_ID", manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getId());
            }
            // A category without children opens a CategoryListFragment. One with children opens a
            // CourseListFragment. Either way the category id in the tag keeps instances per
            // category apart.
            if (!categoryItem.isHasChildren()) {
                fragmentTag = CategoryListFragment.class.getName() + categoryId;
                fragment = (CategoryListFragment) manager.findFragmentByTag(fragmentTag);
                if (fragment == null) {
                    fragment = new CategoryListFragment();
                    fragment.setArguments(args);
                }
                // isCourseList records which fragment type this category uses, so navigation slot
                // 4 and BackStackListener rebuild the same tag later.
                isCourseList = false;
            } else {
                fragmentTag = CourseListFragment.class.getName() + categoryId;
                fragment = (CourseListFragment) manager.findFragmentByTag(fragmentTag);
                if (fragment == null) {
                    fragment = new CourseListFragment();
                    fragment.setArguments(args);
                }
                isCourseList = true;
            }

            FragmentTransaction trans = manager.beginTransaction();

            trans.setCustomAnimations(AnimationResources.slide_in_right, AnimationResources.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            trans.replace(com.melnofen.android.courses.ViewIds.content_fragment, fragment, fragmentTag);
            trans.addToBackStack(fragmentTag);
            trans.commit();

            CoursesEvents.sendChoseCategory(AnalyticsSession.getInstance(this), categoryItem.getCategoryId());
        }
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        boolean isHandled = super.onNavigationItemSelected(itemPosition, itemId);
        if (!isHandled) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();

            DataListFragment fragment = null;
            DataListFragment dataList;
            String fragmentTag = "";
            int newIndex = itemPosition;

            // Maps the list position to the logical index, the reverse of selectNavigationIndex.
            // Example: with no query, position 3 becomes 4 (Category).
            if (itemPosition > 2 && StringUtils.isBlank(searchQuery)) {
                newIndex++; // Bump to the category index since don't have search
            }

            switch (newIndex) {
                case 0: // Courses
                    fragmentTag = CategoryListFragment.class.getName();
                    dataList = (CategoryListFragment) manager.findFragmentByTag(fragmentTag);
                    fragment = (dataList != null) ? dataList : new CategoryListFragment();
                    trans.addToBackStack(fragmentTag);
                    break;
                case 1: // Favorites
                    fragmentTag = CourseFavoriteFragment.class.getName();
                    dataList = (CourseFavoriteFragment) manager.findFragmentByTag(fragmentTag);
                    fragment = (dataList != null) ? dataList : new CourseFavoriteFragment();
                    trans.addToBackStack(fragmentTag);
                    break;
                case 2: // Recent
                    fragmentTag = RecentFragment.class.getName();
                    dataList = (RecentFragment) manager.findFragmentByTag(fragmentTag);
                    fragment = (dataList != null) ? dataList : new RecentFragment();
                    trans.addToBackStack(fragmentTag);
                    break;
                case 3: // Search
                    // Search builds and commits its own transaction, so this case returns before
                    // the shared commit below.
                    performSearch();
                    return true;
                case 4: // Category
                    // Only an already existing fragment for the current category is reused. If
                    // none is found under the tag, fragment stays null and nothing is committed.
                    if (isCourseList) {
                        fragmentTag = CourseListFragment.class.getName() + categoryId;
                        dataList = (CourseListFragment) manager.findFragmentByTag(fragmentTag);
                        fragment = dataList;
                    } else {
                        fragmentTag = CategoryListFragment.class.getName() + categoryId;
                        dataList = (CategoryListFragment) manager.findFragmentByTag(fragmentTag);
                        fragment = dataList;
                    }
                    trans.addToBackStack(fragmentTag);
                    break;
            }

            // Commits only when a fragment was chosen with a non-blank tag. Indices with no
            // matching case fall through to here with fragment still null.
            if (fragment != null && !StringUtils.isBlank(fragmentTag)) {
                trans.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                trans.replace(com.melnofen.android.courses.ViewIds.content_fragment, fragment, fragmentTag);
                trans.commit();
            }
        }
        // Always reports the item as handled, including when nothing was shown.
        return true;
    }

    /**
     * True when the current category entry shows a CourseListFragment, false for a
     * CategoryListFragment. It is saved and restored under "is_course_list".
     */
    protected boolean isCourseList = false;
}
