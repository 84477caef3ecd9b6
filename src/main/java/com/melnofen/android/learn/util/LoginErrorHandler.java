/*
 * Routes data-load errors either to a login screen or to the generic error dialog, then interprets
 * the results those login screens send back. handleError chooses between a native login dialog and
 * a web login page from the school configuration, and starts each with its own request code: 3333
 * for native login and 2222 for web login. The host activity must forward its results to
 * onActivityResult, which matches those codes and then reloads data, completes web login,
 * navigates or finishes. Both methods cast the DataLoadView to Activity, so the view must be one.
 */
package com.melnofen.android.learn.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.melnofen.api.LoginException;
import com.melnofen.util.StringUtils;
import com.melnofen.school.config.School;
import com.melnofen.android.core.activity_helpers.DataLoadView;
import com.melnofen.android.core.exception.CoreRuntimeException;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.learn.activity.LoginWebActivity;
import com.melnofen.android.learn.dialog.NativeLoginDialogActivity;
import com.melnofen.android.learn.tasks.WalkthroughLoaderTask;
import com.melnofen.logging.Logger;

public class LoginErrorHandler extends ErrorDialogUtil {
    public static void handleError(Throwable e, DataLoadView view, RequestSpec spec) {
        Activity activity = (Activity) view;

        // The school configuration decides the login route. A non-empty force-web-login URL sends
        // the user to the web login page instead of the native dialog.
        School school = DataCallUtil.getSchoolInfo2();

        String forceWebLoginUrl = school.getForceWebLogin();

        // Only a LoginException with code "NOT_LOGGED_IN" counts as a logged-out state. Other
        // LoginException codes reach the generic error dialog in the final branch.
        if (e instanceof LoginException && "NOT_LOGGED_IN".equals(((LoginException) e).getCode())) {
            Logger.info("We're not logged in.  DCU has school info <" + school + ">");

            if (school.hasHttpAuth() || school.isDemoHasHttpAuth()) {
             /* For HTTP Auth Log in */
                startNativeLogin(activity, true, school.canSslUserLogin());
            } else if(StringUtils.isEmpty(forceWebLoginUrl)) {
             /* For Normal Student Login */
                startNativeLogin(activity, false, school.canSslUserLogin());
            } else {
             /* For Force Web Login */
                startLoginWeb(activity, school);
            }
        } else if(e instanceof CoreRuntimeException) {
            // A CoreRuntimeException sends the user to web login only when the school forces web
            // login. Otherwise it is reported like any other error.
            if (StringUtils.isNotEmpty(forceWebLoginUrl)){
                startLoginWeb(activity, school);
            } else {
                ErrorDialogUtil.handleDataTaskError3(e, view, spec);
            }
        } else {
            ErrorDialogUtil.handleDataTaskError3(e, view, spec);
        }
    }
    /**
     * Starts the native login dialog with request code 3333, passing whether HTTP auth is in use
     * and whether direct SSL login is allowed. onActivityResult matches that request code when the
     * dialog returns.
     */
    private static void startNativeLogin(Activity activity, boolean isHttpAuth, boolean canSslUserLogin){

        Intent nativeLoginIntent = new Intent(activity, NativeLoginDialogActivity.class);

        nativeLoginIntent.putExtra("is_http_auth", isHttpAuth);
        nativeLoginIntent.putExtra("can_ssl_direct", canSslUserLogin);
        activity.startActivityForResult(nativeLoginIntent, 3333);
    }
    /**
     * Starts the web login activity with request code 2222, passing the school's forced login URL
     * and its polling flag.
     */
    private static void startLoginWeb(Activity activity, School school) {

        Intent webLoginIntent = new Intent(activity, LoginWebActivity.class);

        webLoginIntent.putExtra("url", school.getForceWebLogin());
        webLoginIntent.putExtra("need_poll", school.isForceWebLoginPolling());
        activity.startActivityForResult(webLoginIntent, 2222);

    }

    public static Dialog createDialog(int code, Activity activity) {
        return ErrorDialogUtil.createErrorDialog(code, activity);
    }

    /**
     * Returns true when the result was consumed. Unmatched request codes return false, and so do
     * unmatched result codes for request 2222.
     */
    public static boolean onActivityResult(DataLoadView view, int requestCode, int resultCode, Intent data) {

        if (requestCode == 2222) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful web login hands the returned user id to WebLoginTask. No further
                // handling happens here.
                String userId = data.getStringExtra("intent_extra_user_id");
                new WebLoginTask(view).execute(userId);
                return true;
            } else if(resultCode == 1583
                    || resultCode == 1111) {
                ((Activity) view).finish();
                // Result codes 1583 and 1111 from web login close the calling activity.
                return true;
            }
        } else if (requestCode == 3333) {

            // 7777 reloads data on the passed view, then checks the product flag.
            if (resultCode == 7777){

                if (view instanceof DataLoadView) {
                    view.startDataLoad();
                } else {
                    Logger.debug("Somehow unable to get the actual activity that called NativeLoginDialogActivity. Actual activity: <" + view + ">");
                }

                // A missing "has_valid_product" extra counts as true, so the walkthrough runs only
                // when the dialog explicitly reports false. Only that path returns true within the
                // 3333 branch. The reload, springboard and finish paths fall through to return
                // false.
                boolean hasValidProduct =  data.getBooleanExtra("has_valid_product", true);

                if (!hasValidProduct) {
                    new WalkthroughLoaderTask((Activity) view, data).execute((Void[]) null);
                    return true;

                }

            } else if (resultCode == 5555) {

                NavigationUtils.launchSpringboard((Activity) view);

            } else if (resultCode == 6666) {

                ((Activity)view).finish();

            } else if (resultCode == 6667) {

                ((Activity) view).finish();

            }
        }

        return false;
    }

}
