/*
 * Runs the post-login work off the main thread for a user id already known from a web page.
 * doInBackground decides whether a licence check is needed, fills a LoginResponse and stores the
 * user id. onPostExecute records the login state, then restarts the view's data load; with no
 * valid product it also opens the purchase walkthrough. The view must be an Activity, since both
 * the constructor and onPostExecute cast it.
 */
package com.melnofen.android.learn.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.melnofen.android.core.activity_helpers.DataLoadView;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.core.util.ValidationMode;
import com.melnofen.android.learn.response.license.LicenseCheckResult;
import com.melnofen.android.learn.tasks.WalkthroughLoaderTask;
import com.melnofen.core.response.parsers.login.LoginResponse;
import com.melnofen.logging.Logger;
import com.melnofen.school.config.School;

/**
 * Finishes a web login: the page has logged the user in and handed over the Learn user id. The
 * licence step runs as after a native login; then the failed screen loads its data again, or the
 * purchase walkthrough opens when the user has no valid product.
 */
public class WebLoginTask extends AsyncTask<String, Void, LoginResponse> {

    private final DataLoadView view;
    private final Context context;

    public WebLoginTask(DataLoadView view) {
        this.view = view;
        this.context = ((Activity) view).getApplicationContext();
    }

    @Override
    protected LoginResponse doInBackground(String... userIds) {
        LoginResponse response = new LoginResponse(userIds[0]);
        response.setHasValidProject(true);
        try {
            School school = DataCallUtil.getSchoolInfo2();
            // The check is skipped only under passthrough validation, and then only when the
            // school forbids user purchase or the app is in demo mode; in that case the login is
            // posted straight away.
            if ((!school.isUserpayAllowed() || DataCallUtil.isDemoMode())
                    && HostConfig.getValidationMode() == ValidationMode.passthrough) {
                LearnRequests.postLogin(context, response.getUserId(), true);
            } else {
                LicenseCheckResult license = PurchaseUtils.buildPurchaseOffer(context, school, response.getUserId());
                // LoginResponse fields carry the offer to onPostExecute: projects hold product
                // ids, courses names, groups subtitles, tools prices, roles walkthrough image
                // URLs, institutions more-info URLs, and the session id the walkthrough text.
                response.setHasValidProject(license.isValidProduct());
                response.setProjects(license.getProductIds());
                response.setCourses(license.getProductNames());
                response.setGroups(license.getProductSubtitles());
                response.setTools(license.getProductPrices());
                response.setRoles(license.getWalkthroughImageUrls());
                response.setInstitutions(license.getWalkthroughMoreInfo());
                response.setSessionId(license.getWalkthroughText());
                if (license.isValidProduct()) {
                    LearnRequests.postLogin(context, response.getUserId(), true);
                }
            }
            // Reached only when no step threw, so a failed login stores no user id.
            new AppPreferences(context).setLearnUserId(response.getUserId());
            return response;
        } catch (Exception e) {
            // Any exception, including a null school, ends here: the error flag is set, and null
            // tells onPostExecute to close the screen.
            Logger.error("Web login could not be completed", e);
            new ActivityLoadingHelper(context).setErrorState(true);
            return null;
        }
    }

    @Override
    protected void onPostExecute(LoginResponse response) {
        // Logged in whenever the background step returned a response, even one without a valid
        // product.
        new AppPreferences(context).setUserLoggedIn(response != null);
        if (response == null) {
            ((Activity) view).finish();
            return;
        }
        // The data load starts in both outcomes; with no valid product, the walkthrough task is
        // started after it.
        view.startDataLoad();
        if (!response.hasValidProject()) {
            new ActivityLoadingHelper(context).setNoValidProduct(true);
            Intent offer = new Intent();
            offer.putStringArrayListExtra("product_ids", response.getProjects());
            offer.putStringArrayListExtra("product_names", response.getCourses());
            offer.putStringArrayListExtra("product_prices", response.getTools());
            offer.putStringArrayListExtra("product_subtitles", response.getGroups());
            offer.putStringArrayListExtra("walkthrough_urls", response.getRoles());
            offer.putStringArrayListExtra("more_info_urls", response.getInstitutions());
            offer.putExtra("walkthrough_content", response.getSessionId());
            new WalkthroughLoaderTask((Activity) view, offer).execute((Void[]) null);
        }
    }
}
