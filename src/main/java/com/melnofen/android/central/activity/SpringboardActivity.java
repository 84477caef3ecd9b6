/*
 * Serves as the entry screen and either forwards special launches or shows the grid of module
 * shortcuts. setupContent first handles the "finish", "redirect" and accounts-sync extras, either
 * by finishing or by starting LaunchSchoolDialogActivity looked up by class name. Otherwise it
 * shows a loading layout and starts an AppDescriptorLoader when no descriptor is held yet, or
 * calls showSpringboard directly. showSpringboard sends a multi-campus user with no stored session
 * key to ChooseCampusActivity, launches a lone module directly, or builds a paged grid of the
 * current campus's beans. A RESULT_OK from the campus chooser rebuilds the grid with a fade-in.
 * The options menu offers a campus change and host switching.
 */
package com.melnofen.android.central.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.util.TimeZoneHolder;
import com.melnofen.android.central.Anim;
import com.melnofen.android.central.CentralStrings;
import com.melnofen.android.central.DrawableResources;
import com.melnofen.android.central.IdRes;
import com.melnofen.android.central.LayoutRes;
import com.melnofen.android.central.config.SpringboardLoaderKey;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;
import com.melnofen.android.central.descriptor.AppDescriptorLoader;
import com.melnofen.android.central.util.SpringboardBackgrounds;
import com.melnofen.android.central.util.SpringboardLauncher;
import com.melnofen.android.core.activity_helpers.BaseFragmentActivity;
import com.melnofen.android.core.util.AccountHelper;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.core.util.HostConfig;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.apache.http.HttpHost;

public class  SpringboardActivity extends BaseFragmentActivity
{
    /**
     * Set in showSpringboard and read by both menu callbacks to decide whether to add the
     * change-campus item.
     */
    private boolean multiCampus;
    /**
     * Read from the is_shortcut_request extra and passed on to SpringboardLauncher and the pager
     * adapter.
     */
    private boolean shortcutRequest;

    private AppPreferences userSession;

    /**
     * Copied from the opt-in-dialog-displayed preference; when it is true and the descriptor still
     * has to be loaded, an AnalyticsSession is created.
     */
    boolean loggedIn;

    @Override
    public void setupContent(Bundle savedInstanceState)
    {
        // initialize the third-party service with its app id
        com.b.a.a_2.a("YOUR_SERVICE_APP_ID", this.getApplicationContext());

        // hide the action bar
        if(this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }

        userSession = new AppPreferences(this);
        loggedIn = userSession.isOptInDialogDisplayed();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null){

            // A finish extra of true closes the activity at once, before any layout is set.
            Boolean finish = getIntent().getBooleanExtra("finish",false);
            if(finish){
                finish();
                return;
            }

            // A redirect launch hands its wrapped EXTRA_INTENT on to LaunchSchoolDialogActivity,
            // with redirect=true.
            boolean isRedirect = intent.getBooleanExtra("redirect", false);
            Logger.info("Springboard: got REDIRECT extra. Redirect = " + isRedirect);

            if(isRedirect){
                Intent bundleIntent = (Intent) intent.getExtras().get(Intent.EXTRA_INTENT);
                Intent i;
                try {
                    // The activity is looked up by name, so a build without that class only logs
                    // the failure. The springboard finishes either way.
                    Class c = Class.forName("com.melnofen.android.learn.activity.LaunchSchoolDialogActivity");
                    i = new Intent(this, c);
                    i.putExtra("redirect",true);
                    i.putExtra(Intent.EXTRA_INTENT,bundleIntent);
                    startActivity(i);
                } catch (Exception e) {
                    Logger.info("Could not find class com.melnofen.android.learn.activity.LaunchSchoolDialogActivity");
                }
                finish();
                return;
            }
            boolean isFromSync = intent.getBooleanExtra(AccountHelper.fromSyncKey, false);
            Logger.info("Springboard: got ACCOUNTS & SYNC extra. Is from accs and sync = " + isFromSync);

            // Launches from accounts and sync are forwarded the same way; the sync flag is passed
            // on instead of an inner intent.
            if(isFromSync){
                Intent i;
                try {
                    Class c = Class.forName("com.melnofen.android.learn.activity.LaunchSchoolDialogActivity");
                    i = new Intent(this, c);
                    i.putExtra(AccountHelper.fromSyncKey,isFromSync);
                    startActivity(i);
                } catch (Exception e) {
                    Logger.info("Could not find class com.melnofen.android.learn.activity.LaunchSchoolDialogActivity");
                }
                finish();
                return;
            }
        }

        NavigationUtils.setWindowTranslucent(getWindow());

        shortcutRequest = getIntent().getBooleanExtra("is_shortcut_request", false);

        dataLoadHelper.setListenerClasses(SpringboardLoaderKey.class);

        // AppDescriptorHolder holds the school information once it has been loaded.
        if (AppDescriptorHolder.getInstance() == null)
        {
            // No descriptor is held yet, so the loading layout stays up while AppDescriptorLoader
            // runs. showSpringboard is called here only when a descriptor already exists.
            setContentView(LayoutRes.loading_springboard);

            LinearLayout container = (LinearLayout)findViewById(IdRes.loading_springboard);
            SpringboardBackgrounds.applySpringboardBackground(this, container);

            new AppDescriptorLoader(this).execute();

            if (loggedIn){
                AnalyticsSession.getInstance(this);
            }

        }
        else
        {
            showSpringboard(false);
        }
    }

    @Override
    protected void populateView(Object data) {

    }

    /**
     * Holds whichever of the about or powered-by buttons stays visible; set in showSpringboard
     * before its click listener is attached.
     */
    ImageView infoButton;

    /**
     *
     * Shows the springboard
     * @param animate whether to fade the springboard in
     */
    public void showSpringboard(boolean animate)
    {
        AppDescriptor descriptor = AppDescriptorHolder.getInstance();

        if (descriptor.isDisableLandscapeOnSpringboard())
        {
            // Portrait is locked only when the descriptor asks for it, and nothing in this class
            // unlocks it again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        multiCampus = descriptor.hasMultipleCampuses();

        // A multi-campus app needs a session key to know the current campus. Without one, the
        // chooser opens and no grid is built until it returns RESULT_OK.
        if (multiCampus && StringUtils.isEmpty(DataCallUtil.loadSessionKey()))
        {
            openCampusChooser();
        }
        else
        {
            if (StringUtils.isNotEmpty(descriptor.getTimezone()))
            {
                TimeZoneHolder.setTimeZone(descriptor.getTimezone());
            }
            userSession.setLearnInCentralResId(DrawableResources.sb_learn);

            List beans = descriptor.getCurrentCampusBeans();
            final LinearLayout rootView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(LayoutRes.springboard, null);

            // With exactly one bean, the activity launches that bean and finishes, so the grid is
            // never shown. An empty list takes the pager branch instead.
            if (beans.size() == 1)
            {
                // there's no point in rendering the springboard if there's only 1 module
                ActivityLauncher.markInitialized();

                SpringboardActionBean bean = (SpringboardActionBean)beans.get(0);
                SpringboardLauncher.launch(bean, this, shortcutRequest);
                finish();
            }
            else
            {
                SpringboardPagerAdapter _adapter = new SpringboardPagerAdapter(getSupportFragmentManager(), beans, this, shortcutRequest);
                ViewPager pager = (ViewPager) rootView.findViewById(IdRes.pager);
                pager.setAdapter(_adapter);
                _adapter.notifyDataSetChanged();

                CirclePageIndicator mIndicator = (CirclePageIndicator) rootView.findViewById(IdRes.indicator);
                mIndicator.setViewPager(pager);
                mIndicator.setSnap(true);

                // the page indicator is only shown for more than 12 modules
                if (beans.size() > 12)
                {
                    // With 13 modules the indicator is visible. With 12 or fewer it is INVISIBLE,
                    // which still reserves its space in the layout, unlike GONE.
                    mIndicator.setVisibility(View.VISIBLE);
                }
                else
                {
                    mIndicator.setVisibility(View.INVISIBLE);
                }

                SpringboardBackgrounds.applyCampusBackground(this, descriptor, rootView);

                ImageView info_button_about = (ImageView)rootView.findViewById(IdRes.about_button);
                ImageView info_button_powered_by = (ImageView)rootView.findViewById(IdRes.powered_by_blackboard_button);


                // Exactly one info button remains visible, chosen by the descriptor's powered-by
                // flag. Whichever button is chosen gets the same about listener.
                if (descriptor.isPoweredByBlackboard())
                {
                    info_button_about.setVisibility(View.GONE);
                    infoButton = info_button_powered_by;
                }
                else
                {
                    info_button_powered_by.setVisibility(View.GONE);
                    infoButton = info_button_about;
                }

                final String link = descriptor.getAboutLink();
                final String email = descriptor.getAboutEmail();
                final String emailLabel = descriptor.getAboutEmailLabel();
                final boolean hideTimestamp = descriptor.isHideTimestamp();
                AboutClickListener listener = new AboutClickListener(this, link, email, emailLabel, hideTimestamp);
                infoButton.setOnClickListener(listener);
                infoButton.setFocusable(true);

                // The animated path needs a springboard_frames FrameLayout in the current content
                // view. The grid is added into that frame with a fade-in instead of replacing the
                // content view.
                if (animate)
                {
                    Animation animation = AnimationUtils.loadAnimation(this, Anim.fade_in);
                    rootView.setAnimation(animation);
                    ((FrameLayout)findViewById(IdRes.springboard_frames)).addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                }
                else
                {
                    setContentView(rootView);
                }

                // The opt-in dialog is shown only for customized descriptors, and only on the grid
                // path, not when a lone module is launched.
                if(descriptor.isCustomized()){
                    DialogHelper.showOptInDialog(SpringboardActivity.this);
                }
            }
        }
    }

    private void openCampusChooser()
    {
        AppDescriptor descriptor = AppDescriptorHolder.getInstance();

        Intent intent = new Intent(this, ChooseCampusActivity.class);
        intent.putExtra("campus.ids", descriptor.getCampusCodes());
        // Request code 15151 links the chooser's result to the matching case in
        // handleActivityResult. The campus codes become the chooser's campus.ids extra.
        startActivityForResult(intent, 15151);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 15151:
            {
                switch (resultCode)
                {
                    // Only RESULT_OK triggers a rebuild: the hint is shown once, the loading
                    // layout goes up, and showSpringboard(true) fades in the new campus's grid.
                    // RESULT_CANCELED leaves the current view as it is.
                    case RESULT_OK:
                    {
                        MenuHelper.showMessageOnce(this, CentralStrings.campus_change_hint);
                        setContentView(LayoutRes.loading_springboard);
                        showSpringboard(true);

                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        if (multiCampus)
        {
            // Item id 1523 is matched in onOptionsItemSelected and looked up in
            // onPrepareOptionsMenu.
            menu.add(Menu.NONE, 1523, Menu.NONE, CentralStrings.change_campus)
                    .setIcon(DrawableResources.menu_change_campus);
        }

        // Host switching is offered unless this is an internal release. Items 11, 12 and 13 form
        // one exclusive checkable group, with the current host checked.
        if (!HostConfig.isInternalRelease())
        {
            SubMenu medu = menu.addSubMenu("MEDU");
            HttpHost currentHost = HostConfig.getCurrentViewHost();

            boolean test = HostConfig.isViewTestHost(currentHost);
            medu.add(1, 11, 0, "Test Medu").setChecked(test);

            boolean dev = HostConfig.isViewDevHost(currentHost);
            medu.add(1, 12, 0, "Dev Medu").setChecked(dev);

            boolean prod = HostConfig.isViewHost(currentHost);
            medu.add(1, 13, 0, "Prod Medu").setChecked(prod);

            medu.setGroupCheckable(1, true, true);
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        if (multiCampus)
        {
            // multiCampus may become true only after the menu was first created, so the campus
            // item is added here if it is still missing.
            if(menu.findItem(1523) == null)
            {
                menu.add(Menu.NONE, 1523, Menu.NONE, CentralStrings.change_campus)
                        .setIcon(DrawableResources.menu_change_campus);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The check state flips for any selected item before its id is dispatched; in the host
        // group, this marks the chosen host.
        item.setChecked(!item.isChecked());

        switch (item.getItemId()) 
        {
            case 1523:
            {
                openCampusChooser();
                break;
            }
            case 11:
            {
                HostConfig.setCurrentViewHost(HostConfig.testViewHost);
                break;
            }
            case 12:
            {
                HostConfig.setCurrentViewHost(HostConfig.devViewHost);
                break;
            }
            case 13:
            {
                HostConfig.setCurrentViewHost(HostConfig.viewHost);
                break;
            }
        }

        // Returns true for every item, including unknown ids, so this method never passes the
        // event to the superclass.
        return true;
    }

    @Override
    public void startDataLoad() {
    }

    @Override
    public void afterDestroy() {
        // Empties the shared data and image request caches once the activity is destroyed.
        DataRequestManager.getInstance().clearCache();
        ImageRequestManager.getInstance().clearCache();
    }
}
