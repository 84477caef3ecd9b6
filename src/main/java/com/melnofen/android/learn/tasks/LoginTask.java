package com.melnofen.android.learn.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.core.util.ValidationMode;
import com.melnofen.android.learn.response.license.LicenseCheckResult;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.util.C2dmHelper;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.PurchaseUtils;
import com.melnofen.logging.Logger;
import com.melnofen.core.response.parsers.login.LoginResponse;
import com.melnofen.school.config.School;

import java.util.Date;

/** 
 * Asynch task that performs login over a separate thread.
 */
public class LoginTask extends AsyncTask<Void, Void, LoginResponse> {

    /** Application context. */
    private Context context;

    /** Server URL used for the login. */
    private String url;

    /** Top-level exception error from doInBackground(). */
    private Exception error;

    private boolean useHttpAuth;
    /** Username of user being logged in. */
    private String userName;
    private boolean useNativeLogin;

    /**
     * useCAD is stored as useHttpAuth, which takes priority over useNativeLogin.
     */
    public LoginTask(Context context, String url, String userName, boolean useCAD, boolean useNativeLogin) {
        this.context = context;
        this.url = url;
        this.userName = userName;
        this.useHttpAuth=useCAD;
        this.useNativeLogin = useNativeLogin;
    }

    /** 
     * Sends data in a request to the server. 
     *  
     * @return login response, or null if the login did not complete
     */
    protected LoginResponse performLogin(Void ... notUsed) {
        LoginResponse result = null;
        try {
        	String loginUrl= null;
        	Date timeStamp= null;
        	LoginResponse response;
        	
            // Exactly one of the three login paths runs, checked in this order: HTTP auth, native,
            // then timestamp.
            if (this.useHttpAuth) {
            	Logger.warn("Calling CAD with http auth params");
            	response = LearnRequests.customAuthDeviceLogin(url, userName);   
            }
            else if (useNativeLogin) {
            	response = LearnRequests.sslLogin(context, url, userName);
            } else {
            	Logger.warn("Calling timestamp");
            	// The server timestamp must be fetched first, because the login URL is built from
            	// it.
            	timeStamp = LearnRequests.getSystemTime(context);
            	Logger.warn("Got timestamp <"+timeStamp+">");
            	
            	loginUrl = LearnRequests.getLoginUrl(context, url, userName, timeStamp);
            	Logger.warn("Got learn login url <"+loginUrl+">");
            	response =  LearnRequests.getDeviceAuth(loginUrl);
            	Logger.warn("Got learn login response obj <"+response+">");
            }       	
            String blackboardLearnUserId = response.getUserId();

            if (PurchaseUtils.isPurchaseEnabled(context)) {
	            // Check whether the user has unlocked the app.
	            School school = DataCallUtil.getSchoolInfo2();
	
	            assert(school != null);
	            // Bypass the call to get the license info if running in "passthrough" mode.
	            if ((!school.isUserpayAllowed() || DataCallUtil.isDemoMode()) &&
	                HostConfig.getValidationMode() == ValidationMode.passthrough) {
	                // In passthrough the post-login call always passes true without any license
	                // check.
	                LearnRequests.postLogin(context, blackboardLearnUserId, true);
	            } else {
	                try {
		            		// Build the LicenseCheckResult object for PurchaseUtils
		            		LicenseCheckResult licenseCheckResult = PurchaseUtils.buildPurchaseOffer(context, school, blackboardLearnUserId);
		            		
		            		// Store the license results in the login response.
		            		response.setHasValidProject(licenseCheckResult.isValidProduct());
		            		// The existing comment notes these setters store the license results
		            		// in the response.
		            		response.setProjects(licenseCheckResult.getProductIds());
		            		response.setCourses(licenseCheckResult.getProductNames());
		            		response.setGroups(licenseCheckResult.getProductSubtitles());
		            		response.setTools(licenseCheckResult.getProductPrices());
		            		response.setRoles(licenseCheckResult.getWalkthroughImageUrls());
		            		response.setInstitutions(licenseCheckResult.getWalkthroughMoreInfo());
		            		response.setSessionId(licenseCheckResult.getWalkthroughText());
		            		// The post-login call runs only for a valid product. Otherwise the
		            		// response is still returned with the license data set.
		            		if (licenseCheckResult.isValidProduct()) {
		            			// Valid product
		            			LearnRequests.postLogin(context, blackboardLearnUserId, true);
		            		}
	                } catch (Exception e) {
	                    // If something else goes wrong, set the error state and reraise
	                    ActivityLoadingHelper helper = new ActivityLoadingHelper(context);
	                    // The error state is set before rethrowing. The outer catch then stores
	                    // the exception and the method returns null.
	                    helper.setErrorState(true);
	                    throw e;
	                }
	            }
                
	            // Cache this user id for future
	            AppPreferences mPreferences = new AppPreferences(context);
	            // The user id is stored only after the license step finishes without an exception.
	            mPreferences.setLearnUserId(blackboardLearnUserId);
	            result = response;
            }
        } catch (Exception e) {
            // Any failure on any path ends here, so deliverLogin sees a null result and the stored
            // cause.
            error = e;
        }
        return result;
    }

    /**
     * Calls the callback to return the results of the login operation.
     *
     * @param result the value returned by doInBackground
     */
    protected void deliverLogin(LoginResponse result) {
        AppPreferences mPreferences = new AppPreferences(context);

        if (result != null) {
            DataRequestManager.getInstance().populateListeners(result);
            // The logged-in flag follows the result, set true on success and false on any null
            // result.
            mPreferences.setUserLoggedIn(true);
        } else {
            mPreferences.setUserLoggedIn(false);
            DataRequestManager.getInstance().onRequestFailed2(error, LoginResponse.class);
        }
        
        // Attempt to register for C2DM push outside the central module
        if (!NavigationUtils.isInCentralModule()) {
            C2dmHelper.registerDeviceIfNeeded(context);
        }
    }

    @Override
    protected LoginResponse doInBackground(Void... params) {
        return performLogin(params);
    }
    
    @Override
    protected void onPostExecute(LoginResponse result) {
        deliverLogin(result);
    }
}
