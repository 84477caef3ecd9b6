/*
 * Asks the user to confirm before an assessment is submitted. A tap builds a two-button alert
 * whose cancel and submit listeners hold a back reference to this object, and the submit path
 * reaches the activity through that reference. Outside the central module, a page name is passed
 * to the activity's session object before the dialog is shown.
 */
package com.melnofen.android.learn.activity;

import android.view.View;

import com.melnofen.android.core.dialog.MessageAlertDialog;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.resources.ResourceIds2;

class AssessmentSubmitClickListener
    implements android.view.View.OnClickListener
{

    final AssessmentQuestionListActivity activity;

    AssessmentSubmitClickListener(AssessmentQuestionListActivity assessmentquestionlistactivity)
    {
        activity = assessmentquestionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        SubmitCancelClickListener cancel = new SubmitCancelClickListener(this);
        SubmitConfirmClickListener ok = new SubmitConfirmClickListener(this);
        // The dialog is only built here and is displayed by show at the end, after the session
        // step.
        MessageAlertDialog builder = new MessageAlertDialog(activity, ResourceIds2.submit_answers, ResourceIds2.are_you_sure_you_want_to_submit, false, ResourceIds2.cancel, cancel, ResourceIds2.submit, ok);
        if (!NavigationUtils.isInCentralModule())
        {
            com.c.a.e localyticsConnector = activity.getLocalyticsSession();
            // If the session getter returns null, that step is skipped but the dialog still opens.
            if (localyticsConnector != null)
                localyticsConnector.a("Assessments Submit Page");
        }
        builder.show();
    }
}
