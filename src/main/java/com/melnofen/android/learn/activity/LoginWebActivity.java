/*
 * Runs a school's web login inside a WebView and finishes with the user id as the result.
 * initContent shows a progress dialog and requests the school list. Listeners for SchoolList,
 * LoginResponse and EmptyResponse are added in onStartHook and removed in onStopHook, and their
 * responses reach doPopulateView. Login completes either when a loaded URL contains
 * "customAuthSuccess" with a user_id, or, for intents flagged "need_poll", when a
 * LoginResponseTask queued after a page load returns a LoginResponse. Result code 1111 means a
 * changed registration or back press, and 1583 means a logout.
 */
package com.melnofen.android.learn.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.melnofen.logging.Logger;
import com.melnofen.core.response.parsers.login.LoginResponse;
import com.melnofen.core.response.parsers.empty.EmptyResponse;
import com.melnofen.school.config.SchoolList;
import com.melnofen.android.core.activity_helpers.BaseWebViewActivity;
import com.melnofen.android.core.activity_helpers.PopulatableView;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.PageLoadWebViewClient;
import com.melnofen.android.learn.tasks.LoginResponseTask;
import com.melnofen.android.learn.util.C2dmHelper;
import com.melnofen.android.learn.util.ErrorDialogUtil;
import com.melnofen.android.learn.util.SchoolRegistrationUtils;
import com.melnofen.android.resources.ResourceIds2;

public class LoginWebActivity extends BaseWebViewActivity implements PopulatableView {
    private ProgressDialog progressDialog;
    
    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        // The dialog can be cancelled but not by touching outside it; doPopulateView dismisses it
        // when the SchoolList arrives.
        progressDialog = ProgressDialog.show(this, "", getString(ResourceIds2.loading), true, true);
        progressDialog.setCanceledOnTouchOutside(false);
        SchoolRegistrationUtils.requestSchoolList(this, DataRequestManager.getInstance());
    }
    
    @Override
    public void onStartHook() {
        DataRequestManager.getInstance().addListener(this, SchoolList.class);
        DataRequestManager.getInstance().addListener(this, LoginResponse.class);
        DataRequestManager.getInstance().addListener(this, EmptyResponse.class);
    }
    
    @Override
    protected void onStopHook() {
        DataRequestManager.getInstance().removeListener(this, SchoolList.class);
        DataRequestManager.getInstance().removeListener(this, LoginResponse.class);
        DataRequestManager.getInstance().removeListener(this, EmptyResponse.class);
    }
    
    @Override
    public void onPageLoaded(final WebView view, String url) {
        Logger.warn("PAGE FINISHED " + url);
        PageLoadWebViewClient.logPageEvent(url, "COOKIE");
        // For example, ".../customAuthSuccess?user_id=42&x=1" yields "42", which completes the
        // login, is stored as the learn user id and triggers device registration.
        if(url.contains("customAuthSuccess")) {
            String userId = invokeWebViewMethod(url);
            if(userId != null && !loginHandled) {
                completeLogin(userId);
                new AppPreferences(this).setLearnUserId(userId);
                C2dmHelper.registerDeviceIfNeeded(this);
            }
        } else if(getIntent().getBooleanExtra("need_poll", false)) {
            // Cookies are copied from the browser first and then a login check is queued; if it
            // fails, handleTaskException only logs it, and the next page load tries again.
            DataCallUtil.syncCookiesFromBrowser(this);
            Logger.warn("Got new page and we're a polling school so let's try to see if we're logged in");
            DataRequestManager.getInstance().enqueueTask(new LoginResponseTask(this));
        }
    }

    /**
     * Parse out the userId...
     */
    public static String invokeWebViewMethod(String url) {
        // Takes the text after the first "user_id=" up to the next "&" or the end, and null when
        // the parameter is absent. "a?user_id=7&b=2" gives "7"; "a?user_id=" gives an empty
        // string.
        String userId = null;
        int userIdStart = url.indexOf("user_id=");
        if(userIdStart > -1) {
            userId = url.substring(userIdStart+"user_id=".length());
            int lastIndex = userId.indexOf("&");
            if(lastIndex > -1) {
                userId = userId.substring(0, lastIndex);
            }
        }
        return userId;
    }

    // Set once the login has been completed, so that it is completed only once.
    private boolean loginHandled = false;

    private void completeLogin(String userId) {
        // Set before anything else, so a later page load or LoginResponse arriving before finish
        // cannot complete the login twice.
        loginHandled = true;
        DataCallUtil.syncCookiesFromBrowser(this);
        new AppPreferences(this).setUserLoggedIn(true);
        Intent intent = new Intent();
        intent.putExtra("intent_extra_user_id", userId);
        // The caller receives RESULT_OK with the id under "intent_extra_user_id".
        setResult(RESULT_OK, intent);
        LocalyticsUtil.logEvent(this, "login.loginSuccess -- User login was successful", null);
        finish();
    }

    @Override
    public void doPopulateView(Object o) {
        if(o instanceof LoginResponse) {
            if(!loginHandled) {
                completeLogin(((LoginResponse)o).getUserId());
            }
        } else if(o instanceof EmptyResponse) {
            returnToSchoolPicker();
        } else if(o instanceof SchoolList) {
            // A changed registration returns 1111 and finishes; the dialog is dismissed in both
            // cases.
            if(!SchoolRegistrationUtils.isRegistrationValid(this, o)) {
                Logger.debug("School's registration information has changed, going to School picker");
                setResult(1111);
                finish();
            }
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean hasBeenPopulated() {
        // Always false: this view never reports itself as already populated.
        return false;
    }

    @Override
    public void handleTaskException(Throwable ex, Class responseClass, RequestSpec spec) {
        // A failed LoginResponse only means the user is not logged in yet; a failure of any other
        // response class is taken as a cancel and leads back to the school picker.
        if(LoginResponse.class.equals(responseClass)) {
            Logger.warn("Still not logged in");
        } else {
            Logger.warn("Got a logout response, which means they cancelled <" + responseClass + ">");
            returnToSchoolPicker();
        }
    }

    private void returnToSchoolPicker() {
        setResult(1583);
        ErrorDialogUtil.finishLogout(this, DataRequestManager.getInstance(), null);
    }
    
    /**
     * Back sets 1111 and finishes; false is returned for every key, back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
        case KeyEvent.KEYCODE_BACK:
            setResult(1111);
            finish();
        }
        return false;
    }
    
    
    @Override
    public String getLocalyticsTag() {
        return "Login";
    }

}
