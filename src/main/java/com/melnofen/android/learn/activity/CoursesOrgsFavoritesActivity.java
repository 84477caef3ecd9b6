/*
 * Shows the user's favorite courses and organizations as a searchable list. Each resume clears the
 * id-to-item map and requests the enrollment index. When a CourseIndex arrives, indexCourses fills
 * courseMap; the first arrival triggers a second enrollment request with firstLoad false, and the
 * later arrival runs reloadFavorites. That task reads favorite ids from the local
 * CourseOrgFavorites store and is given this activity, which takes lists in onItemsLoaded; a List
 * reaching populateView2 is mapped through courseMap by applyFavoriteIds and shown by showList.
 * The query field, set from search through onValueSelected, filters what showList displays, and
 * comparing favoriteCount with the size of favoriteList tells the back key whether a filter is
 * active.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.melnofen.api.LoginException;
import com.melnofen.util.StringUtils;
import com.melnofen.course.CourseIndex;
import com.melnofen.android.core.request.AttachmentRequestSpec;
import com.melnofen.android.core.request.FavoritesLoadTask;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.core.util.ListCallback;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.database.CourseOrgFavorites;
import com.melnofen.android.learn.dialog.NativeLoginDialogActivity;
import com.melnofen.android.learn.options.OptionsParser;
import com.melnofen.android.learn.request.PlainRequest;
import com.melnofen.android.learn.request.SecureRequest;
import com.melnofen.android.learn.uiwrapper.CourseItem;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.util.AttachmentUtil;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CoursesOrgsFavoritesActivity extends LearnBaseActivity implements ListCallback, ValueCallback2 {

    private static final int courseListLayoutId = LayoutIds.list_courses_orgs;
    /**
     * Search text from onValueSelected; when non-empty, showList narrows the favorites to matches,
     * and the back key sets it to null to show them all again.
     */
    private String query;
    private boolean hasCommunity = false;
    private boolean settingsEnabled = false;
    private boolean menuEnabled = false;
    /**
     * True until the first CourseIndex arrives after a resume and passed to getEnrollments, so the
     * first and second enrollment requests differ in this flag, and only the second leads to
     * reloadFavorites.
     */
    private boolean firstLoad = true;
    /**
     * Maps each course id (bbid) to its CourseItem from the enrollment index; favorite ids with no
     * entry here are not shown.
     */
    private Map courseMap;
    /**
     * Favorites in the order of the ids returned by the store, keeping only ids found in
     * courseMap; this full list is what search filters and what the back key restores.
     */
    private List favoriteList;
    /**
     * Size of the list last displayed by showList; while it is smaller than favoriteList, a search
     * filter is in effect.
     */
    private int favoriteCount;
    private CourseOrgFavorites favoritesDb = null;
    private ActivityLoadingHelper loadingHelper;
    private boolean fromNotification;


    @Override
    public void safeOnCreate2(Bundle savedInstance) {
        Intent intent = getIntent();

        getListView().setBackgroundResource(DrawableIds.background_courses_orgs);
        getListView().setSelector(getResources().getDrawable(DrawableIds.list_separator));

        loadingHelper = new ActivityLoadingHelper(this);

        courseMap = CollectionUtils.toMap();
        favoriteList = CollectionUtils.newArrayList();

        // A launch from a notification that carries a course id forwards straight to that course's
        // tabs with the tool type (defaulting to -1 when absent) and tool id, while this screen
        // still finishes its setup underneath.
        String coursePk = intent.getStringExtra("course_bbid");
        fromNotification = intent.getBooleanExtra("is_from_notification", false);
        if (fromNotification && StringUtils.isNotEmpty(coursePk)) {

            String courseName = intent.getStringExtra("course_name");
            int toolType = intent.getIntExtra("extra_course_tool_type", -1);
            String toolId = intent.getStringExtra("extra_course_tool_id");
            startActivity(CourseTabActivity.buildIntent(this, coursePk, courseName, true, true, fromNotification, toolType, toolId));
        }

        // A long press on a row opens the menu built in safeOnCreateContextMenu.
        registerForContextMenu(getListView());
        favoritesDb = CourseOrgFavorites.getInstance(this);

        // Registers for responses from the shared data-load helper, naming SecureRequest and
        // PlainRequest as the listener classes.
        dataLoadHelper.registerListener(this);
        dataLoadHelper.setListenerClasses(SecureRequest.class, PlainRequest.class);
    }

    @Override
    public void safeOnResume2() {
        // When the static cancelled flag is set, this resume skips one reload and clears the flag;
        // otherwise the map and firstLoad are reset so both enrollment passes run again.
        if (!NativeLoginDialogActivity.cancelled) {
            courseMap.clear();
            firstLoad = true;
            populated = false;
            startDataLoad();
        } else {
            NativeLoginDialogActivity.cancelled = false;
        }
    }

    /**
     * Shows the loading sign and starts an asynchronous read of favorite ids from the store,
     * handing this activity to the task as its list callback.
     */
    public void reloadFavorites() {

        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);

        CourseOrgFavorites db = CourseOrgFavorites.getInstance(this);
        FavoritesLoadTask task = new FavoritesLoadTask(this, db);
        task.execute();
    }

    @Override
    public void startDataLoad() {
        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
        dataLoadHelper.listeners.requestData(LearnRequests.getEnrollments(this, firstLoad));
    }

    /**
     * The tapped row's CourseItem supplies the id and name for launchCourse, together with
     * hasCommunity from the last index.
     */
    @Override
    public void safeOnListItemClick(final ListView listView, View view, int position, long id) {
        CourseItem item = (CourseItem) listView.getItemAtPosition(position);
        CoursesOrgsListActivity.launchCourse(this, item.getBbid(), item.getName(),item.isOrg(), hasCommunity);
    }

    @Override
    protected void safeOnCreateOptionsMenu2(Menu menu) {
        // Item id 1 opens settings and id 55 shows the push registration id; both ids are matched
        // again in safeOnOptionsItemSelected2.
        menu.add(0, 1, 0, ResourceIds2.settings).setIcon(DrawableIds.menu_settings);

        MenuItem searchItem = MenuHelper.getSearchMenuItem(this,menu);
        searchItem.setTitle(ResourceIds2.search_favorites);

        if (!HostConfig.isInternalRelease()) {
            menu.add(0, 55, 0, "Show Registration Id");
        }
    }

    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu) {
        // Settings and search stay disabled until showList has run once and set menuEnabled.
        menu.findItem(1).setEnabled(menuEnabled);
        menu.findItem(ViewIds.menu_search).setEnabled(menuEnabled);
    }

    @Override
    protected boolean safeOnOptionsItemSelected2(MenuItem item) {
        int itemId = item.getItemId();
        if (1 == itemId) {
            startActivity(SettingsTabActivity.newSettingsIntent(this, settingsEnabled));
        } else if (ViewIds.menu_search == itemId) {
            SearchHelper.launchSearchIfEmpty(getParent(), favoriteList);
        } else if (55 == itemId) {
            AppPreferences preferences = new AppPreferences(this);
            Toast.makeText(this, preferences.getPushRegistrationId(), Toast.LENGTH_LONG).show();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void safeOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item id 2 is the only context action and is handled in safeOnContextItemSelected.
        menu.add(0, 2, 0, ResourceIds2.remove_from_favorites);
    }

    @Override
    protected boolean safeOnContextItemSelected(MenuItem item) {
        if (2 == item.getItemId()) {
            // Removes the long-pressed favorite from the store, then rereads every favorite id, so
            // the list is rebuilt from storage rather than edited in place.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            CourseItem ci = (CourseItem) getListAdapter().getItem(info.position);
            favoritesDb.removeFavorite(ci.getBbid());
            reloadFavorites();
            LocalyticsUtil.logEventWithAttributes(this,
                    "favorites.unfavorite -- Tap to remove favorite",
                    ci.getBbid(),
                    null);
            return true;
        }
        return false;
    }

    @Override
    public void safeOnDestroy2() {
        if (null != favoritesDb) {
            favoritesDb.clear();
        }
        super.safeOnDestroy2();
    }

    @Override
    public void onItemsLoaded(List result) {

        doPopulateView(result);
    }

    /**
     * A LoginException whose code is NOT_LOGGED_IN (compared case-insensitively) during a
     * notification launch gets no handling here; every other error goes to the base handler.
     */
    @Override
    public void handleTaskException(Throwable exp, Class task, RequestSpec requestSpec) {
        if (exp instanceof LoginException) {
            String code = ((LoginException) exp).getCode();
            if (code.equalsIgnoreCase("NOT_LOGGED_IN") && fromNotification) {
            } else {
                super.handleTaskException(exp, task, requestSpec);
            }
        } else {
            super.handleTaskException(exp, task, requestSpec);
        }
    }

    /**
     * Indexes each course in the CourseIndex by bbid, so a repeated id keeps the last item seen;
     * entries from earlier indexes remain unless safeOnResume2 cleared the map.
     */
    private void indexCourses(CourseIndex courseIndex) {
        for (CourseItem ci : (Vector<CourseItem>) courseIndex.getCourses()) {
            courseMap.put(ci.getBbid(), ci);
        }
    }

    /**
     * Rebuilds favoriteList from scratch: for ids [a, b, c] where only a and c are in courseMap,
     * the list becomes [itemA, itemC].
     */
    private void applyFavoriteIds(List result) {
        favoriteList.clear();
        for (String id : (List<String>) result) {
            CourseItem item = (CourseItem) courseMap.get(id);
            if (null != item) {
                favoriteList.add(item);
            }
        }
        showList(favoriteList);
    }

    @Override
    public String getLocalyticsTag() {
        return "Favorites";
    }

    /**
     * The search key opens search over the favorites. Back first undoes an active filter (3 shown
     * out of 10 favorites clears the query and shows all 10) and only otherwise falls through to
     * the default handling. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
                SearchHelper.launchSearchIfEmpty(getParent(), favoriteList);
                break;
            case KeyEvent.KEYCODE_BACK:
                if (CollectionUtils.isNotEmpty(favoriteList) && favoriteCount < favoriteList.size()) {
                    query = null;
                    showList(favoriteList);
                    break;
                }
                handled = super.onKeyDown(keyCode, event);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void onValueSelected(String value) {
        query = value;
        showList(favoriteList);
    }

    /**
     * With a query, matches replace the list only when they are fewer than the full list, and no
     * match gives a toast while keeping the full list. An empty result leaves the previous adapter
     * in place and shows the no-favorites sign. Either way favoriteCount records the size chosen
     * and the menus become enabled.
     */
    private void showList(List list) {
        List local = list;
        boolean empty = false;
        if (StringUtils.isNotEmpty(query)) {
            List result = SearchHelper.searchCourses(this, query, list);
            if (CollectionUtils.isNullOrEmpty(result)) {
                Toast.makeText(this, getString(ResourceIds2.item_not_found), Toast.LENGTH_LONG).show();
            } else if (result.size() < list.size()) {
                local = result;
            }
        }
        if(local.isEmpty()){
            empty = true;
        } else {
            setListAdapter(new ViewObjectListAdapter(this, local, courseListLayoutId, true));
        }
        favoriteCount = local.size();
        if(empty) {
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_favorites_enrollments);
        }
        menuEnabled = true;
    }

    /**
     * Builds the intent read in safeOnCreate2; the notification flag together with a non-empty
     * course id makes the screen open that course at once.
     */
    public static Intent newIntent(Context context, String coursePk, String courseName, boolean fromNotification, int toolType, String toolId) {
        Intent intent = new Intent(context, CoursesOrgsFavoritesActivity.class);
        intent.putExtra("course_bbid", coursePk);
        intent.putExtra("course_name", courseName);
        intent.putExtra("is_from_notification", fromNotification);
        intent.putExtra("extra_course_tool_type", toolType);
        intent.putExtra("extra_course_tool_id", toolId);
        return intent;
    }

    /**
     * Handles both response kinds: a CourseIndex updates capabilities and drives the enrollment
     * and favorites loads, while a List is taken as favorite ids.
     */
    @Override
    protected void populateView2(Object result) {

        getListView().setDivider(null);

        // Turn on every push setting once
        if (!loadingHelper.isPushSettingsInitialized()) {
            // Each allowed option key is paired with "on" and all are sent in one request, after
            // which the helper records this so later populates skip it.
            List vector = CollectionUtils.newArrayList();
            for (String pref : (List<String>) OptionsParser.allowedKeys) {
                vector.add(CollectionUtils.pair("on", pref));
            }
            AttachmentRequestSpec request = LearnRequests.setAllPushSettings(this, vector);
            dataLoadHelper.listeners.requestData(request);
            loadingHelper.setPushSettingsInitialized();
        }

        if (result instanceof CourseIndex) {
            CourseIndex courseIndex = (CourseIndex) result;
            indexCourses(courseIndex);

            CoursesOrgsTabActivity.populateLocaleMap(courseIndex);

            // Assessment support is kept as hasCommunity for course launches, and push support
            // decides whether settings open enabled.
            hasCommunity = courseIndex.supportsAssessments();
            ActivityLoadingHelper helper = new ActivityLoadingHelper(this);
            helper.setHasCommunity(hasCommunity);
            settingsEnabled = courseIndex.supportsPushNotifications();
            AttachmentUtil.setMaxAttachmentMb(courseIndex.getMaxUploadSizeMb());

            // The first index after a resume triggers a second enrollment request with firstLoad
            // false; the index from that request then starts the favorites read.
            if (firstLoad) {
                firstLoad = false;
                populated = false;
                startDataLoad();
            } else {
                reloadFavorites();
            }
        } else if (result instanceof List) {
            applyFavoriteIds((List) result);
            if (!HostConfig.isInternalRelease()) {
                Toast.makeText(this, "Favorites loaded", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
