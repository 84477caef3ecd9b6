package com.melnofen.android.learn.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.a.d.placeholder.Placeholder;

/** 
 * Asynch task that adds user to server.
 */
public class SessionLoadTask extends AsyncTask<Void, Void, Placeholder> {

    /** Application context. */
    private Context context;

    /** School URL sent with the request. */
    private String url;

    /** Top-level exception error from doInBackground(). */
    private Exception error;

    public SessionLoadTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** 
     * Sends user data in a request to the server. 
     *  
     * @return placholder object
     */
    protected Placeholder fetchSession(Void ... notUsed) {
        Placeholder result = null;
        AppPreferences prefs = new AppPreferences(context);
        String regId = prefs.getPushRegistrationId();
        try {
        	// Any exception is kept rather than thrown, so deliverResult can pass the cause on to
        	// the failure callback.
        	result = LearnRequests.addPushUserForSchool(context, url,regId);
        } catch (Exception e) {
            error = e;
        }
        return result;
    }

    /**
     * Calls the callback to return the results of the request.
     *
     * @param result the value returned by doInBackground
     */
    protected void deliverResult(Placeholder result) {
        // A null result counts as failure even when no exception was stored, in which case the
        // failure callback gets a null error.
        if (result != null) {
            DataRequestManager.getInstance().populateListeners(result);
        } else {
        	// The toast is shown only on failure and comes before the failure callback.
        	Toast.makeText(context, ResourceIds2.request_failed, Toast.LENGTH_LONG).show();
            DataRequestManager.getInstance().onRequestFailed2(error, Placeholder.class);
        }
    }

    @Override
    protected Placeholder doInBackground(Void... params) {
        return fetchSession(params);
    }
    
    @Override
    protected void onPostExecute(Placeholder result) {
        deliverResult(result);
    }
}
