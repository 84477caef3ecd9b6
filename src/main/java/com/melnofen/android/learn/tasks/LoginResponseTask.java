package com.melnofen.android.learn.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.logging.Logger;
import com.melnofen.core.response.parsers.login.LoginResponse;

/** 
 * Asynch task that fetches the login response over a separate thread.
 */
public class LoginResponseTask extends AsyncTask<Void, Void, LoginResponse> {

    /** Application context. */
    private Context context;

    /** Top-level exception error from doInBackground(). */
    private Exception error;


    public LoginResponseTask(Context context) {
        this.context = context;
    }

    /** 
     * Fetches the login response object. 
     *  
     * @return login response placholder object
     *
     * @see LearnRequests.getCustomAuth
     */
    protected LoginResponse fetchLoginResponse(Void ... notUsed) {
        LoginResponse result = null;
        try {
        	// Exceptions are not rethrown. They are stored so deliverResponse can report the cause
        	// with the null result.
        	result = LearnRequests.getCustomAuth(context);
        	Logger.warn("Got learn login response obj <"+result+">");
        } catch (Exception e) {
            error = e;
        }
        return result;
    }

    /**
     * For call linkage, calls the callback with the new login response returned by doInBackground.
     *
     * @param result the new login response to return to the calling activity
     */
    protected void deliverResponse(LoginResponse result) {
        // A null result counts as failure. The error passed on is null if no exception was thrown.
        if (result != null) {
            DataRequestManager.getInstance().populateListeners(result);
        } else {
            DataRequestManager.getInstance().onRequestFailed2(error, LoginResponse.class);
        }
    }

    @Override
    protected LoginResponse doInBackground(Void... params) {
        return fetchLoginResponse(params);
    }
    
    @Override
    protected void onPostExecute(LoginResponse result) {
        deliverResponse(result);
    }
}
