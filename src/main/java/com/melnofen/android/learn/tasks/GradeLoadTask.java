package com.melnofen.android.learn.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.learn.grades.GradeEntry;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.school.config.School;

/** 
 * Sends the push user registration for the stored user and school.
 */
public class GradeLoadTask extends AsyncTask<Void, Void, GradeEntry> {

    /** Application context. */
    private Context context;

    /** Top-level exception error from doInBackground(). */
    private Exception error;

    public GradeLoadTask(Context context) {
        this.context = context;
    }

    /** 
     * Sends the request.
     *  
     * @return placholder object
     */
    protected GradeEntry fetchGrade(Void ... notUsed) {
        GradeEntry gradeEntry = null;
        AppPreferences prefs = new AppPreferences(context);
        String learnId = prefs.getLearnUserId();
        String regId = prefs.getPushRegistrationId();
        School school = prefs.loadLastSchool();
        // With no stored school the request is still sent, with a null school id.
        String schoolid = (school != null) ? school.getId() : null;
        try {
        	// Any exception is stored for deliverResult, and the method then returns null.
        	gradeEntry = LearnRequests.addPushUser(context, learnId, schoolid, regId);
        } catch (Exception e) {
            error = e;
        }
        return gradeEntry;
    }

    /**
     * Calls the callback to return the result.
     *
     * @param result the value returned by doInBackground
     */
    protected void deliverResult(GradeEntry result) {
        // A null result counts as failure. The stored exception goes with it, and that exception
        // is null if none was thrown.
        if (result != null) {
            DataRequestManager.getInstance().populateListeners(result);
        } else {
            DataRequestManager.getInstance().onRequestFailed2(error, GradeEntry.class);
        }
    }

    @Override
    protected GradeEntry doInBackground(Void... params) {
        return fetchGrade(params);
    }
    
    @Override
    protected void onPostExecute(GradeEntry result) {
        deliverResult(result);
    }
}
