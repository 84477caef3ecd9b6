/*
 * Shows a rotating spinner while it chooses a school and starts it. safeOnCreate copies intent
 * extras (shortcut collection, redirect intent, account-sync flag) into preferences and static
 * fields. It then either launches the static _schoolInfo directly or loads a SchoolList for a
 * client id, which populateView receives. doLaunchSchool gates the launch on the account-sync
 * state, and handleLaunchingSchool either applies the school and opens it or starts
 * DisabledSchoolDialogActivity. The result of that dialog returns through safeOnActivityResult and
 * is passed on to this activity's caller.
 */
package com.melnofen.android.learn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.melnofen.logging.Logger;
import com.melnofen.util.SchoolStatus;
import com.melnofen.util.StringUtils;
import com.melnofen.school.config.School;
import com.melnofen.school.config.SchoolList;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AccountHelper;
import com.melnofen.android.core.util.AccountUtils;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.learn.base.LearnActivity;
import com.melnofen.android.learn.dialog.DisabledSchoolDialogActivity;
import com.melnofen.android.learn.util.CourseNavigator;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.resources.AnimIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

public class LaunchSchoolDialogActivity extends LearnActivity {

    /**
     * Request code for DisabledSchoolDialogActivity; safeOnActivityResult reacts to it and to
     * 1785.
     */
    private static final int DISABLED_SCHOOL = 17585;
	public static final String EXTRA_CLIENT_ID = "client_id";
    private static final int LAYOUT_TYPE = LayoutIds.loading_dialog_activity;
    public static final String SEARCH_QUERY = "MobileLearnSchoolQuery";
    
    /**
     * Client id that startDataLoad sends in the production-match request; it comes from the
     * EXTRA_CLIENT_ID extra or, failing that, the "learn"/"client_id" config value.
     */
    private String _clientId;
    /**
     * Static, so a school stored by setSchoolInfo outlives this instance; when it is set and no
     * client id extra arrives, safeOnCreate launches it without any network load.
     */
    private static School _schoolInfo;
    /**
     * Public static holder for the intent passed under Intent.EXTRA_INTENT when the "redirect"
     * extra is true.
     */
    public static Intent _redirectIntent;
    private boolean _isRedirectRequested = false;
    public static final String EXTRA_COLLECT_RESULT_FOR_CREATING_SHORTCUT = "collect_result_for_shortcut";
    /**
     * Read from the intent and forwarded to DisabledSchoolDialogActivity when the school is
     * disabled.
     */
    private boolean _collectResultForCreatingShortcut = false;
    
    @Override
    public void safeOnCreate(Bundle savedInstanceState) {
        setContentView(LAYOUT_TYPE);
        ImageView loadingDrawable = (ImageView) findViewById(ViewIds.loading_spinner);
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, AnimIds.rotate);
        loadingDrawable.startAnimation(alphaAnimation);

        if(getIntent().getExtras() != null) {
            Intent intent = getIntent();
            // Whether the result is collected to create a launcher shortcut
            _collectResultForCreatingShortcut = intent.getBooleanExtra(EXTRA_COLLECT_RESULT_FOR_CREATING_SHORTCUT, false );
            Logger.info("LSDA: Got Extra, SHORTCUT = " +_collectResultForCreatingShortcut );
            AppPreferences appPreferences = new AppPreferences(this);
            
            _isRedirectRequested = intent.getBooleanExtra("redirect", false);
            Logger.info("LSDA: Got Extra, redirect requested = " +_isRedirectRequested );
            if (_isRedirectRequested){
            	// The redirect target is kept statically and the redirect flag is recorded in
            	// AppPreferences, after which the local flag is cleared again.
            	_redirectIntent = (Intent) intent.getExtras().get(Intent.EXTRA_INTENT);
            	appPreferences.setRedirect(true);
            	_isRedirectRequested = false;
            }
            if(_collectResultForCreatingShortcut){
                appPreferences.setHereToCreateShortcut(true);
            }

            // Static flag set on every intent that has extras, defaulting to false; doLaunchSchool
            // and handleLaunchingSchool read it.
            AccountUtils.enabled = intent.getBooleanExtra(AccountHelper.fromSyncKey, false);
            Logger.info("LSDA: Got Extra, is from accs and sync = " +AccountUtils.enabled);
        }
        Logger.info("Got school <" + _schoolInfo + ">");
        // An explicit client id extra wins and forces a fresh SchoolList load; otherwise a
        // previously stored school is launched directly; otherwise the client id comes from
        // ConfigStore and is loaded.
        if(getIntent().getExtras() != null && getIntent().hasExtra(EXTRA_CLIENT_ID)) {
        	_clientId = getIntent().getExtras().getString(EXTRA_CLIENT_ID);
        	_dataLoadHelper.startLoading(this, SchoolList.class);
        } else if (_schoolInfo != null){
            launchSchool(_schoolInfo);
        } else {
        	_clientId = ConfigStore.getValue("learn", "client_id");
            _dataLoadHelper.startLoading(this, SchoolList.class);
        }
    }
    
    @Override
    public void startDataLoad() {
        // The SchoolList answer to this request arrives in populateView, and a failure arrives in
        // handleTaskException.
        RequestSpec call = LearnRequests.getProductionMatch(this, _clientId);
        _dataLoadHelper.listeners.requestData(call);
    }

    @Override
    public void handleTaskException(Throwable ex, Class responseClass, RequestSpec spec) {
        Logger.error("Unable to launch school", ex);
        handleFailure();
    }

    /**
     * Common failure exit: a long toast, RESULT_CANCELED for the caller, then finish.
     */
    private void handleFailure() {
        Toast.makeText(this, ResourceIds2.launch_school_failed, Toast.LENGTH_LONG).show();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void populateView(Object response) {
        List<School> schools = ((SchoolList)response).getSchools();
        // Only an exact single match launches directly. With 0 or several matches the last saved
        // school is tried; for example, 3 matches and no saved school logs "Got 3 registrations"
        // and fails.
        if(schools.size() == 1) {
        	launchSchool(schools.get(0));
        } else {
        	/* this code will try to fall back to their last active school. */
        	AppPreferences appPrefs = new AppPreferences(this); 
        	School lastSavedSchool = appPrefs.loadLastSchool();
	    	if (lastSavedSchool != null) { 
	    		Toast.makeText(this, getString(ResourceIds2.trying_last_school, lastSavedSchool.getName()), Toast.LENGTH_LONG).show();
	    		launchSchool(lastSavedSchool);
	    	} else { 
	    		Logger.debug("Got " + schools.size() + " registrations, bombing out");
	            handleFailure();
	        }
        }
        if (_isRedirectRequested){
        	finish();
        }
    }

    private void launchSchool(School school) {
        // The search query is stored only when doLaunchSchool reports the launch went ahead.
        if(doLaunchSchool(school)) {
            String query = getIntent().getStringExtra(SEARCH_QUERY);
            Logger.info("Got successful launch. q <" + query + ">");
            if(StringUtils.isNotEmpty(query)) {
                // Written to a private preferences file whose name and key are both SEARCH_QUERY;
                // commit writes synchronously.
                SharedPreferences.Editor sp = getSharedPreferences(SEARCH_QUERY, Context.MODE_PRIVATE).edit();
                sp.putString(SEARCH_QUERY, query);
                sp.commit();
            }
        }
    }
    
    public boolean doLaunchSchool(School school) {
    	boolean proceedWithLaunch = false;
    	// Stored statically first, so the _schoolInfo read below is this school.
    	setSchoolInfo(school);
    	// Under account sync: an existing account for this school launches only when the intent
    	// carries a data URI, otherwise it toasts and returns to main. No account but a logged-in
    	// user returns to main, toasting only without data. Otherwise it launches. Outside sync it
    	// always launches.
    	if(AccountUtils.enabled) {
    		AccountHelper accountHelper = new AccountHelper(this);
            AppPreferences appPreferences = new AppPreferences(this);
    		Uri data = getIntent().getData();
    		if(accountHelper.hasAccount(_schoolInfo.getId())){
    			if(data == null) {
    				Toast.makeText(this, getString(ResourceIds2.account_already_created), Toast.LENGTH_LONG).show();
    		        NavigationUtils.returnToMain(this);
    			} else {
    			    proceedWithLaunch = handleLaunchingSchool(school);
    			}
    		} else if (appPreferences.isUserLoggedIn()){
    			if(data == null){
    				Toast.makeText(this, getString(ResourceIds2.please_logout_first), Toast.LENGTH_LONG).show();
    			}
		        NavigationUtils.returnToMain(this);
    		} else {
    			proceedWithLaunch = handleLaunchingSchool(school);
    		}
    	} else {
            proceedWithLaunch = handleLaunchingSchool(school);
    	}
    	return proceedWithLaunch;
    }
    
    @Override
    protected void safeOnActivityResult( int requestCode, int resultCode, Intent data ) {
        // Result code 111 counts as success and its data is passed through unchanged; any other
        // code becomes RESULT_CANCELED. Both cases finish.
        if (1785 == requestCode || DISABLED_SCHOOL == requestCode) {
            if (resultCode == 111) {
            	Logger.info("got result in LaunchShchoolDialogActivity: success! Intent = " + data);
            	setResult(resultCode, data);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        }
    }

    public static void setSchoolInfo(School schoolinfo) {
        _schoolInfo = schoolinfo;
    }
    
    public static School getSchoolInfo() {
        return _schoolInfo;
    }

    private boolean handleLaunchingSchool(School school){
        boolean proceedWithLaunch = true;
        // SchoolStatus.hasBody decides whether the school counts as enabled.
        if(SchoolStatus.hasBody(school)) {
            Logger.info("School is enabled. Trying to launch <" + school + ">");
            boolean launching = true;
            // DataCallUtil.applySchool runs first, and only then does CourseNavigator open the
            // school.
            DataCallUtil.applySchool(LaunchSchoolDialogActivity.this, school, false);
            CourseNavigator.checkSslAndOpen(LaunchSchoolDialogActivity.this, launching);
        } else {
            // Disabled path: the shortcut and sync flags are forwarded, and the result returns
            // under DISABLED_SCHOOL. Returning false stops launchSchool from saving the query.
            Intent intent = new Intent(this, DisabledSchoolDialogActivity.class);
            if (_collectResultForCreatingShortcut) {
                intent.putExtra(EXTRA_COLLECT_RESULT_FOR_CREATING_SHORTCUT, true);
            }
            intent.putExtra(AccountHelper.fromSyncKey, AccountUtils.enabled);
            startActivityForResult(intent, DISABLED_SCHOOL);
            proceedWithLaunch = false;
        }
        return proceedWithLaunch;
    }
}
