package com.melnofen.android.learn.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.learn.grades.GradeItem;
import com.melnofen.android.learn.util.ErrorDialogUtil;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.school.config.School;

/** 
 * Sends the push user removal for the stored user and school.
 */
public class GradeItemTask extends AsyncTask<Void, Void, GradeItem> {

    /** Application context. */
    private Context context;

    /** Top-level exception error from doInBackground(). */
    private Exception error;

    public GradeItemTask(Context context) {
        this.context = context;
    }

    /** 
     * Sends the request.
     *  
     * @return placholder object
     */
    protected GradeItem fetchGradeItem(Void ... notUsed) {
        GradeItem gradeItem = null;
        AppPreferences prefs = new AppPreferences(context);
        String learnId = prefs.getLearnUserId();
        String regId = prefs.getPushRegistrationId();
        School school = prefs.loadLastSchool();
        // With no stored school the removal is still sent, with a null school id.
        String schoolid = (school != null) ? school.getId() : null;
        try {
            gradeItem = LearnRequests.removePushUser(context, learnId, schoolid, regId);
        } catch (Exception e) {
            error = e;
        }
        return gradeItem;
    }

    /**
     * Clears the stored ids and calls the callback to return the result.
     *
     * @param result the value returned by doInBackground
     */
    protected void deliverGradeItem(GradeItem result) {
        // The dialog is dismissed before either outcome is reported.
        ErrorDialogUtil.dismiss();

        AppPreferences prefs = new AppPreferences(context);
        // The stored ids are cleared whether or not the removal succeeded, and before listeners
        // are told.
        prefs.clearLearnUserId();
        prefs.clearPushRegistrationId();
        // A null result counts as failure, and any stored exception goes to the failure callback.
        if (result != null) {
            DataRequestManager.getInstance().populateListeners(result);
        } else {
            DataRequestManager.getInstance().onRequestFailed2(error, GradeItem.class);
        }
    }

    @Override
    protected GradeItem doInBackground(Void... params) {
        return fetchGradeItem(params);
    }
    
    @Override
    protected void onPostExecute(GradeItem result) {
        deliverGradeItem(result);
    }
}
