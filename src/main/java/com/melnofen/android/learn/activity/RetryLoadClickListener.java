/*
 * Retry handler that shows the progress dialog and clears the activity's populated flag. It then
 * re-requests the assessment questions through the activity's data-load helper, passing the typed
 * password when one is required or an empty string otherwise.
 */
package com.melnofen.android.learn.activity;

import android.view.View;

import com.melnofen.android.core.request.AttachmentRequestSpec;
import com.melnofen.android.learn.util.LearnRequests;

class RetryLoadClickListener
    implements android.view.View.OnClickListener
{

    RetryLoadClickListener(AssessmentInfoActivity assessmentinfoactivity)
    {
        activity = assessmentinfoactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.progressDialog.show();
        // The activity is marked unpopulated before the request is sent, so it stays so while the
        // reload is in flight.
        activity._hasBeenPopulated = false;
        String s;
        AttachmentRequestSpec attachmentrequestspec;
        // The password is read from the text field at click time, so edits made since the last
        // attempt are what gets sent.
        if (activity.requiresPassword)
            s = activity.passwordView.getText().toString();
        else
            s = "";
        attachmentrequestspec = LearnRequests.getAssessmentQuestions(activity, activity.courseId, activity.contentId, activity.assessmentId, s);
        activity._dataLoadHelper.listeners.requestData(attachmentrequestspec);
    }

    final AssessmentInfoActivity activity;
}
