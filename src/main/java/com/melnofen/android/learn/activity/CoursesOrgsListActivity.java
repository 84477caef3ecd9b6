/*
 * Lists the user's courses or organizations, as chosen by the is_course extra, which also picks
 * the request class, labels and analytics tag. Enrollment data arrives in populateView2 as a
 * CourseIndex, whose courses are kept in items and passed through filterAndShow to showItems,
 * which sets a grouped, sorted adapter or shows an empty sign. A search value from onValueSelected
 * narrows the displayed list, and the back key restores the full list while courseCount is below
 * the size of items. A shortcut mode read from preferences and held in a static field changes
 * launchCourse, so tapping a row installs a home-screen shortcut to that course and finishes
 * instead of opening it.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.course.CourseIndex;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AccountUtils;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.core.util.WidgetBroadcaster;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.dialog.NativeLoginDialogActivity;
import com.melnofen.android.learn.request.PlainRequest;
import com.melnofen.android.learn.request.SecureRequest;
import com.melnofen.android.learn.uiwrapper.CourseItem;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.util.AttachmentUtil;
import com.melnofen.android.learn.util.FavoritesAdapter;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.SearchHelper;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.lang.reflect.Method;
import java.util.List;

public class CoursesOrgsListActivity extends LearnBaseActivity implements ValueCallback2 {

    /**
     * Number of rows last passed to showItems; compared with the size of items to tell whether a
     * search filter is showing.
     */
    private int courseCount;
    /**
     * Full course list from the latest CourseIndex; search, the search menu and the back key all
     * work from this list.
     */
    private List items;
    private boolean hasCommunity = false;
    private boolean settingsEnabled = false;
    private boolean menuEnabled = false;
    /**
     * Set by startDataLoad; while it is true, gaining window focus does not start another load.
     */
    private boolean loading = false;  
    /**
     * From the is_course extra, defaulting to true; it picks SecureRequest or PlainRequest, the
     * empty-list message, the search title and the analytics tag.
     */
    private boolean isCourse = true;
    /**
     * Static so that the static launchCourse, also used by the favorites screen, sees the same
     * shortcut mode. Every instance shares and overwrites it.
     */
    private static boolean shortcutMode = false;
    private String query;
    /**
     * Set by readIntentState, which has to run before any method that touches it.
     */
    private ListView listView = null;

    private static final int listLayoutId = LayoutIds.list_courses_orgs;
    private static final int headerLayoutId = LayoutIds.header_courses_orgs_layout;

    @Override
    public void safeOnCreate2(Bundle savedInstance) {
        final Intent intent = getIntent();
        // readIntentState may start a redirect and finish this activity before the rest of setup
        // runs.
        readIntentState();

        listView.setBackgroundResource(DrawableIds.background_courses_orgs);
        listView.setSelector(getResources().getDrawable(DrawableIds.list_separator));
        query = intent.getStringExtra("query");
        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);

        Class requestType = isCourse ? SecureRequest.class : PlainRequest.class;

        // For a notification launch the cached enrollment response is removed, so the next request
        // fetches fresh data instead of reusing the cache.
        if (intent.getBooleanExtra("is_from_notification", false)) {
            RequestSpec request = LearnRequests.getEnrollments(this, isCourse);
            dataLoadHelper.listeners.removeFromCache(request);
        }

        dataLoadHelper.registerListener(this);
        dataLoadHelper.setListenerClasses(requestType);
    }

    @Override
    public void startDataLoad() {
        loading = true;
        RequestSpec request = LearnRequests.getEnrollments(this, isCourse);
        dataLoadHelper.listeners.requestData(request);
    }

    private void readIntentState() {
        // Runs on every create and resume, so shortcut mode and isCourse are reread from
        // preferences and the current intent each time.
        redirectIfNeeded(this);
        listView = getListView();
        AppPreferences prefs = new AppPreferences(this);
        shortcutMode = prefs.isHereToCreateShortcut();
        isCourse = getIntent().getBooleanExtra("is_course", true);
    }

    @Override
    protected void safeOnResume2() {
        readIntentState();
        // When the static cancelled flag is set, the flag is cleared instead of reloading, and a
        // pending shortcut request ends by finishing this screen.
        if (!NativeLoginDialogActivity.cancelled) {
            populated = false;
            startDataLoad();
        } else {
            NativeLoginDialogActivity.cancelled = false;
            if (shortcutMode) {
                shortcutMode = false;
                finish();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Gaining focus reloads only when accounts are enabled or the launcher is initialized, and
        // no load has been started yet.
        if (hasFocus && (AccountUtils.enabled || ActivityLauncher.isInitialized()) && !loading) {
            populated = false;
            startDataLoad();
        }
    }

    @Override
    protected void safeOnCreateOptionsMenu2(Menu menu) {
        // Ids 1 (dashboard), 2 (settings) and 55 (registration id) are matched again in
        // safeOnOptionsItemSelected2.
        menu.add(0, 1, 0, ResourceIds2.dashboard).setIcon(DrawableIds.menu_dashboard);
        menu.add(0, 2, 0, ResourceIds2.settings).setIcon(DrawableIds.menu_settings);

        MenuItem searchItem = MenuHelper.getSearchMenuItem(this,menu);
        searchItem.setTitle(isCourse ? ResourceIds2.search_courses : ResourceIds2.search_organizations);

        if (!HostConfig.isInternalRelease()) {
            menu.add(0, 55, 0, "Show Registration Id");
        }
    }

    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu) {
        menu.findItem(1).setEnabled(menuEnabled);
        menu.findItem(2).setEnabled(menuEnabled);
        // Search is enabled only while there are courses to search.
        menu.findItem(ViewIds.menu_search).setEnabled(CollectionUtils.isNotEmpty(items));
    }

    @Override
    protected boolean safeOnOptionsItemSelected2(MenuItem item) {
        int itemId = item.getItemId();
        if (1 == itemId) {
            startActivity(DashboardActivity.createIntent(this, isCourse, null, null, null, null, hasCommunity));
        } else if (2 == itemId) {
            startActivity(SettingsTabActivity.newSettingsIntent(this, settingsEnabled));
        } else if (ViewIds.menu_search == itemId) {
            SearchHelper.launchSearchIfEmpty(getParent(), items);
        } else if (55 == itemId) {
            AppPreferences preferences = new AppPreferences(this);
            Toast.makeText(this, preferences.getPushRegistrationId(), Toast.LENGTH_LONG).show();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In shortcut mode any key press leaves shortcut mode, both in the static field and in
        // preferences, and returns false without the search or back handling below.
        boolean handled = false;
        if (shortcutMode) {
            shortcutMode = false;
            new AppPreferences(this).setHereToCreateShortcut(shortcutMode);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_SEARCH:
                    SearchHelper.launchSearchIfEmpty(getParent(), items);
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // Back with a filter active (2 rows shown out of 8) clears the query and
                    // repopulates with the full items list; with no filter, the default back
                    // handling runs.
                    if (CollectionUtils.isNotEmpty(items) && courseCount < items.size()) {
                        query = null;
                        populateView2(items);
                        handled = true;
                    } else {
                        handled = super.onKeyDown(keyCode, event);
                    }
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    @Override
    public void safeOnListItemClick(ListView parent, View v, int position, long id) {
        CourseItem ci = (CourseItem) listView.getAdapter().getItem(position);
        launchCourse(listView.getContext(), ci.getBbid(), ci.getName(), ci.isOrg(), hasCommunity);
    }

    /**
     * In shortcut mode this clears the flag in memory and in preferences and returns the course
     * intent as result 111. It then broadcasts an install-shortcut request named after the course,
     * with an icon chosen by whether the central module is active, shows a toast and finishes, so
     * context has to be a LearnBaseActivity. Otherwise it just opens the course tabs.
     */
    public static void launchCourse(Context context, String coursePk, String courseName, boolean isCourse, boolean hasCommunity) {

        Intent intent = CourseTabActivity.createIntent(context, coursePk, courseName, isCourse, hasCommunity);

        if (shortcutMode) {
            boolean central = NavigationUtils.isInCentralModule();
            shortcutMode = false;
            LearnBaseActivity thisAct = (LearnBaseActivity) context;
            AppPreferences prefs = new AppPreferences(context);
            prefs.setHereToCreateShortcut(shortcutMode);
            thisAct.setResult(111, intent);

            Intent shortCut = new Intent();
            Intent.ShortcutIconResource icon = central ? Intent.ShortcutIconResource.fromContext(context,prefs.getLearnInCentralResId()) : Intent.ShortcutIconResource.fromContext(context,DrawableIds.blackboard_app_icon);

            shortCut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            shortCut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            shortCut.putExtra(Intent.EXTRA_SHORTCUT_NAME, courseName);

            WidgetBroadcaster.sendInstallShortcut(context, shortCut);
            Toast.makeText(context, context.getResources().getString(ResourceIds2.shortcut_created, courseName), Toast.LENGTH_LONG).show();
            thisAct.finish();
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * A List result is shown as it is, while a CourseIndex stores its flags, display names and
     * courses and then shows them. Display names are set only when non-empty, and the
     * organizations name goes to a newly created helper, which is also the one asked about
     * shortcut creation afterwards.
     */
    @Override
    public void populateView2(Object result) 
    {
    	listView.setDivider(null);
    	ActivityLoadingHelper helper = new ActivityLoadingHelper(this);
    	
    	if(result instanceof List) {
    		filterAndShow((List)result);
    	}	

        if (result instanceof CourseIndex) {
        	CourseIndex index = (CourseIndex) result;
            hasCommunity = index.supportsAssessments();
            helper.setHasCommunity(hasCommunity);
            settingsEnabled = index.supportsPushNotifications();
            AttachmentUtil.setMaxAttachmentMb(index.getMaxUploadSizeMb());
            
            if(StringUtils.isNotEmpty(index.getCoursesDisplayName())) {
            	helper.setCoursesDisplayName(index.getCoursesDisplayName());
            }
            if(StringUtils.isNotEmpty(index.getOrgsDisplayName())) {
            	helper = new ActivityLoadingHelper(this);
            	helper.setOrgsDisplayName(index.getOrgsDisplayName());
            }
            
            items = index.getCourses();
            CoursesOrgsTabActivity.populateLocaleMap(index);
            filterAndShow(items);
        }
        
        menuEnabled = true;
        // While a shortcut is being created, the toast tells the user to pick a course.
        if (helper.isCreatingShortcut()) {
            Toast.makeText(this, getString(ResourceIds2.click_on_a_course_to_create_a_shortcut), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When the redirect preference is set and a static redirect intent is waiting, this clears
     * both, starts that intent with FLAG_ACTIVITY_CLEAR_TOP, marks the result cancelled and
     * finishes, so each redirect happens once.
     */
    private void redirectIfNeeded(Context context) { 
        AppPreferences prefs = new AppPreferences(context);
        if (prefs.isRedirect() && null != LaunchSchoolDialogActivity._redirectIntent) {
            prefs.setRedirect(false);
            LearnBaseActivity thisAct = (LearnBaseActivity) context;
            Intent intent = LaunchSchoolDialogActivity._redirectIntent;
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            thisAct.startActivity(intent);
            thisAct.setResult(RESULT_CANCELED);
            LaunchSchoolDialogActivity._redirectIntent = null;
            thisAct.finish();
        }
    }

    /**
     * Stores the search text and filters the full items list again.
     */
    @Override
    public void onValueSelected(String value) {
        query = value;
        filterAndShow(items);
    }

    private void filterAndShow(List list) {
        if (StringUtils.isNotEmpty(query)) {
            List result = SearchHelper.searchCourses(this, query, list);
            // With no match, the toast appears and the full list is shown. Otherwise the matching
            // items are shown.
            if (CollectionUtils.isNullOrEmpty(result)) {
                Toast.makeText(this, getString(ResourceIds2.item_not_found), Toast.LENGTH_LONG).show();
                showItems(list);
            } else {
                showItems(result);
            }
        } else {
            showItems(list);
        }
    }
    /**
     * An empty or null list shows the no-courses or no-organizations sign and keeps the current
     * adapter.
     */
    private void showItems(List result) {
        int resourceId = isCourse ? ResourceIds2.no_courses : ResourceIds2.no_organizations;
        if (CollectionUtils.isNullOrEmpty(result)) {
            dataLoadHelper.showSign(this, ColorIds.white, resourceId);
        } else {
            // Accessor used by the adapter to sort the entries
            Method sortMethod = null;
            // If getRoleType cannot be found, the failure is logged and a null sort method is
            // passed to the adapter.
            try {
                sortMethod = CourseItem.class.getMethod("getRoleType");
            } catch (Exception ignore) {
                Logger.error("Unable to get method for sorting courses/orgs");
            }
            FavoritesAdapter adapter = new FavoritesAdapter(this, CoursesOrgsListActivity.listLayoutId, result,
                    headerLayoutId, sortMethod);
            getListView().setTextFilterEnabled(true);
            setListAdapter(adapter);
        }
        // Recorded for the back key's filter check.
        courseCount = result.size();
    }

    @Override
    public void safeOnActivityResult2(int requestCode, int resultCode, Intent data) {
        // Only request 3333 returning 6666 or 6667 clears this activity's intent and finishes it;
        // any other result is ignored.
        if (3333 == requestCode && (resultCode == 6666 || resultCode == 6667)) {
            setIntent(null);
            finish();
        }
    }

    /**
     * Builds the intent whose is_course and is_from_notification extras are read during setup.
     */
    public static Intent newIntent(Context context, boolean isCourse, boolean hasCommunity, boolean fromNotification) {
        Intent intent = new Intent(context, CoursesOrgsListActivity.class);
        intent.putExtra("is_course", isCourse);
        intent.putExtra("has_community", hasCommunity);
        intent.putExtra("is_from_notification", fromNotification);
        return intent;
    }

    @Override
    public String getLocalyticsTag() {
        return isCourse ? "Courses" : "Organizations";
    }
}
