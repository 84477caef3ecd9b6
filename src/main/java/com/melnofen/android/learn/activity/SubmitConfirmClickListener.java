/*
 * Handles the submit button of the confirmation dialog. It reaches the assessment activity through
 * the parent listener, starts the submission, and then closes the dialog.
 */
package com.melnofen.android.learn.activity;

import android.content.DialogInterface;

class SubmitConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final AssessmentSubmitClickListener parent;

    SubmitConfirmClickListener(AssessmentSubmitClickListener assessmentsubmitclicklistener)
    {
        parent = assessmentsubmitclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        parent.activity.submitAssessment();
        dialog.cancel();
    }
}
