/*
 * Runs the login form as a dialog-styled activity. Setup fills the form from static values or
 * stored account credentials. It may log in at once, with remembered credentials or, under
 * auto-login, with the school's demo user. login checks that both fields are non-empty. Under
 * auto-login it starts LoginTask directly; otherwise it first requests the school list, and
 * populateView starts LoginTask only while the school's registration is still valid. Success
 * returns result 7777 with the response data and may store an account. Failures show a toast and
 * show the form again. cancel returns one of three result codes.
 */
package com.melnofen.android.learn.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melnofen.android.core.activity_helpers.PopulatableView;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AccountUtils;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.Credentials;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.learn.base.LearnActivity;
import com.melnofen.android.learn.tasks.LoginTask;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.util.ErrorDialogUtil;
import com.melnofen.android.learn.util.SchoolRegistrationUtils;
import com.melnofen.android.learn.widget.RecentActivityWidget;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.logging.Logger;
import com.melnofen.core.response.parsers.empty.EmptyResponse;
import com.melnofen.core.response.parsers.login.LoginResponse;
import com.melnofen.school.config.School;
import com.melnofen.school.config.SchoolList;
import com.melnofen.api.LoginException;
import com.melnofen.util.SchoolStatus;
import com.melnofen.util.StringUtils;

import java.util.HashMap;

public class NativeLoginDialogActivity extends LearnActivity implements View.OnClickListener, PopulatableView {

    /**
     * These statics are shared by every instance. Setup shows them in the form when any is set and
     * then clears them, so each value is used only once.
     */
    public static String username, password;
    public static boolean rememberCredentials;
    /**
     * Set by cancel() and never reset in this class.
     */
    public static boolean cancelled = false;

    private static final int layoutId = LayoutIds.login_form;
    /**
     * canSslDirect and isHttpAuth come from intent extras and are only passed on to LoginTask.
     */
    private boolean canSslDirect;
    private boolean isHttpAuth;
    private ProgressDialog progressDialog;
    private EditText usernameField;
    private EditText passwordField;
    private CheckBox rememberCheckBox;

    /**
     * login sets these before the asynchronous school-list request; startLoginTask and account
     * creation read them later, so they carry the credentials across that step.
     */
    private String pendingUsername;
    private String pendingPassword;
    private School schoolInfo;
    /**
     * True only when the school has no body but has all fields. Then the demo credentials are used
     * and the school-list check is skipped.
     */
    private boolean autoLogin;
    private LinearLayout loginLayout;

    /**
     * Given to the progress dialog, so cancelling it clears the credentials and logs out.
     */
    private DialogInterface.OnCancelListener cancelListener = new LoginCancelListener(this);

    @Override
    public void startDataLoad() {}

    @Override
    public void safeOnCreate(Bundle savedInstanceState)
    {
        DialogHelper.setupDialogActivity(this, layoutId, DrawableIds.dialog_login_logout, ResourceIds2.please_login);

        loginLayout = (LinearLayout) findViewById(ViewIds.login_dialog);

        usernameField = (EditText) findViewById(ViewIds.username_input);
        passwordField = (EditText) findViewById(ViewIds.password_input);

        // The school info must not be null, because its id is read a few lines below.
        schoolInfo = DataCallUtil.getSchoolInfo2();
        isHttpAuth = getIntent().getBooleanExtra("is_http_auth", false);
        canSslDirect = getIntent().getBooleanExtra("can_ssl_direct", false);
        autoLogin = !SchoolStatus.hasBody(schoolInfo) && SchoolStatus.hasAllFields(schoolInfo);

        String label;
        String storedUsername = null;
        String storedPassword = null;
        boolean storedRemember = false;
        // Stored credentials are looked up by school id.
        Credentials storedCredentials = AccountUtils.loadAccountCredentials(this, schoolInfo.getId());
        if (storedCredentials != null) {
            storedUsername = storedCredentials.getUsername();
            storedPassword = storedCredentials.getPassword();
            storedRemember = storedCredentials.isRemembered();
            // Remembered credentials with both fields filled log in immediately and hide the form,
            // unless auto-login is on.
            // Setup continues afterwards, so the form and its handlers still exist.
            if (StringUtils.isNotEmpty(storedUsername) && StringUtils.isNotEmpty(storedPassword)
                    && storedRemember && !autoLogin) {
                loginLayout.setVisibility(View.GONE);
                // credentials were remembered, log in with them right away
                login(storedUsername, storedPassword);
            }
        }
        // The username hint uses the school's own label, or the default username text when the
        // label is empty.
        label = schoolInfo.getUsernameLabel();
        if (StringUtils.isNotEmpty(label)) {
            usernameField.setHint(label);
        } else {
            usernameField.setHint(ResourceIds2.username);
        }

        passwordField.setClickable(false);
        passwordField.setFocusableInTouchMode(true);

        rememberCheckBox = (CheckBox) findViewById(ViewIds.remember_credentials);

        // With accounts enabled, the checkbox is hidden, and populateView always stores the
        // account on success.
        if (AccountUtils.enabled) {
            rememberCheckBox.setVisibility(View.GONE);
        } else {
            rememberCheckBox.setVisibility(View.VISIBLE);
            // The static values take priority over stored credentials and are cleared right after
            // being copied into the form.
            if (StringUtils.isNotEmpty(username) || StringUtils.isNotEmpty(password) || rememberCredentials) {
                usernameField.setText(username);
                passwordField.setText(password);
                rememberCheckBox.setChecked(rememberCredentials);
                resetCredentials();
            } else {
                if (storedCredentials != null) {
                    usernameField.setText(storedUsername);
                    passwordField.setText(storedPassword);
                    rememberCheckBox.setChecked(storedRemember);
                }
            }
        }
        if (autoLogin) {
            String user = schoolInfo.getDemoUser();
            String pass = schoolInfo.getDemoPassword();
            usernameField.setText(user);
            passwordField.setText(pass);
            loginLayout.setVisibility(View.GONE);
            login(user, pass);
        }

        Button submitLogin = (Button) findViewById(ViewIds.submit_login_button);
        submitLogin.setFocusableInTouchMode(true);
        Button cancelLogin = (Button) findViewById(ViewIds.cancel_login_button);
        submitLogin.setOnClickListener(this);
        cancelLogin.setOnClickListener(this);

        // Enter in the username field moves focus to the password field; Enter in the password
        // field moves focus to submit and submits.
        usernameField.setOnKeyListener(new FieldEnterKeyListener(this, passwordField));
        passwordField.setOnKeyListener(new FieldEnterKeyListener(this, submitLogin));

        // The touch listener consumes press and release, so a tap submits through it rather than
        // through onClick.
        submitLogin.setOnTouchListener(new SubmitTouchListener(this));
        submitLogin.setOnKeyListener(new SubmitEnterKeyListener(this));

        // Each listener added here must be removed in safeOnDestroy with the same result type.
        _dataLoadHelper.listeners.addListener(this, SchoolList.class);
        _dataLoadHelper.listeners.addListener(this, LoginResponse.class);
        _dataLoadHelper.listeners.addListener(this, EmptyResponse.class);
    }

    @Override
    public void safeOnDestroy() {
        _dataLoadHelper.listeners.removeListener(this, SchoolList.class);
        _dataLoadHelper.listeners.removeListener(this, LoginResponse.class);
        _dataLoadHelper.listeners.removeListener(this, EmptyResponse.class);
    }

    /**
     * Left empty so the default Back handling cannot finish the activity; onKeyDown sends Back to
     * cancel() instead.
     */
    @Override
    public void onBackPressed () {
    }

    /**
     * Called after the static values are copied into the form, after a successful login, and from
     * LoginCancelListener.
     */
    protected void resetCredentials(){
        username = "";
        password = "";
        rememberCredentials = false;
    }


    @Override
    public void onClick(View v) {
        Logger.warn("Got click on view <" + v.getId() + ">");

        if (v.getId() == ViewIds.submit_login_button) {
            submitLogin();
        } else if (v.getId() == ViewIds.cancel_login_button) {
            cancel();
        }
    }

    /**
     * Both fields are trimmed, so input made only of spaces counts as empty in login. Used by the
     * click, Enter and touch listeners.
     */
    final void submitLogin() {
        login(usernameField.getText().toString().trim(), passwordField.getText().toString().trim());
    }

    private void login(String pending_username, String pending_password) {
        // When either field is empty, a toast is shown and focus moves to the first empty field;
        // username wins when both are empty. Nothing is sent.
        if (StringUtils.isEmpty(pending_username) || StringUtils.isEmpty(pending_password)) {
            Toast.makeText(this, ResourceIds2.enter_username_pass, Toast.LENGTH_LONG).show();
            if (StringUtils.isEmpty(pending_username)) {
                usernameField.requestFocus();
            } else {
                passwordField.requestFocus();
            }
            return;
        }
        pendingUsername = pending_username;
        pendingPassword = pending_password;
        // Auto-login skips the registration check; otherwise LoginTask waits for the school list
        // in populateView.
        if (autoLogin) {
            startLoginTask();
        } else {
            SchoolRegistrationUtils.requestSchoolList(this, _dataLoadHelper.listeners);
        }
        // The dialog is indeterminate and cancelable, and cancelling it runs cancelListener.
        progressDialog = ProgressDialog.show(this, null, this.getString(ResourceIds2.loggingin), true, true, cancelListener);
    }

    private void startLoginTask() {
        // Uses the pending credentials stored by login, not the current field text.
        LoginTask loginTask = new LoginTask(this, pendingUsername, pendingPassword, isHttpAuth, canSslDirect);
        _dataLoadHelper.listeners.enqueueTask(loginTask);
    }

    /**
     * Sets result 6666 when accounts are enabled, else 6667 when ActivityLauncher is initialized,
     * else 5555, then finishes.
     */
    public void cancel() {
        Logger.warn("Calling cancel");
        LocalyticsUtil.logEventWithAttributes(this, "login.cancelled -- User cancelled login attempt", null, null);

        //we'll finish this activity, and send back a cancelled code to the launching activity
        cancelled = true;
        if (AccountUtils.enabled) {
            setResult(6666);
        } else {
            if (ActivityLauncher.isInitialized()) {
                setResult(6667);
            } else {
                setResult(5555);
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is intercepted. Other keys return false without calling the superclass
        // handler.
        switch (keyCode) {
            // Back key
            case KeyEvent.KEYCODE_BACK:
                cancel();
                return true;
        }
        return false;
    }

    @Override
    public void handleTaskException(Throwable t, Class task, RequestSpec spec) {
        // An EmptyResponse task that fails still completes the logout, just as it does on success
        // in populateView.
        if (EmptyResponse.class.equals(task)) {
            ErrorDialogUtil.finishLogout(this, _dataLoadHelper.listeners, null);
        } else {
            // A LoginException shows login_failed, and any other failure shows
            // login_unexpected_fail. Either way the failure is logged and the form is shown again.
            if (t instanceof LoginException) {
                Toast.makeText(this, ResourceIds2.login_failed, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, ResourceIds2.login_unexpected_fail, Toast.LENGTH_LONG).show();
            }
            LocalyticsUtil.logEventWithAttributes(this, "login.loginFailed -- User login was unsuccessful", null, null);
            dismissProgressDialog();
        }
    }

    @Override
    protected void populateView(Object object) {
        // A login that succeeded.
        if (object instanceof LoginResponse) {
            LoginResponse response = (LoginResponse) object;
            Intent result = new Intent();
            
            // These extras, under the key names shown, go back with result code 7777, each holding
            // the value from the response getter beside it.
            result.putExtra("has_valid_product", response.hasValidProject());
            result.putStringArrayListExtra("product_ids", response.getProjects());
            result.putStringArrayListExtra("product_names", response.getCourses());
            result.putStringArrayListExtra("product_prices", response.getTools());
            result.putStringArrayListExtra("product_subtitles", response.getGroups());
            result.putStringArrayListExtra("walkthrough_urls", response.getRoles());
            result.putStringArrayListExtra("more_info_urls", response.getInstitutions());
            
            result.putExtra("walkthrough_content", response.getSessionId());
            setResult(7777, result);
            
            // The account stores the credentials that were used for this login.
            boolean remember = AccountUtils.enabled || rememberCheckBox.isChecked();
            HashMap<String,String> hashMap = new HashMap<String,String>();
            hashMap.put("rememberMe", remember ? "True" : "False");
            LocalyticsUtil.logEventWithAttributes(this, "login.loginSuccess -- User login was successful", null, hashMap);
            if (remember) {
                AccountUtils.createAccount(this, pendingUsername,
                        pendingPassword,
                        schoolInfo.getId(),
                        AccountUtils.enabled);
            }
            // A response without a valid project sets the no-valid-product flag on a new
            // ActivityLoadingHelper.
            if(!response.hasValidProject()) {
                ActivityLoadingHelper activityLoadHelper = new ActivityLoadingHelper(this);
                activityLoadHelper.setNoValidProduct(true);
            }
            // finish comes before the dismissal, which sits in a try/catch, so a failed dismissal
            // cannot keep the activity open.
            finish();
            dismissProgressDialog();
            RecentActivityWidget.sendUpdateBroadcast(this, "ACTION_LOGIN_EVENT_REFRESH");
            // Clears the static values so the next form opens empty.
            resetCredentials();
        } else if (object instanceof EmptyResponse) {
            ErrorDialogUtil.finishLogout(this, _dataLoadHelper.listeners, null);
        } else if (object instanceof SchoolList) {
            _hasBeenPopulated = false;
            // When the registration is no longer valid, the progress dialog is dismissed and
            // cancel() returns a cancel code to the launcher.
            if (SchoolRegistrationUtils.isRegistrationValid(this, object)) {
                startLoginTask();
            } else {
                Logger.debug("School's registration information has changed, going to School picker");
                dismissProgressDialog();
                cancel();
            }
        }
    }

    /**
     * Also shows the form again, because setup may have hidden it for an immediate login; any
     * exception is caught and logged.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                //just in case screen was rotated
                loginLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.warn("Unable to hide dialog. Probably no longer visible due to screen rotate", e);
        }
    }

    /**
     * Get the name of this activity for logging
     */
    @Override
    public String getLocalyticsTag() {
        return "Login";
    }
}
