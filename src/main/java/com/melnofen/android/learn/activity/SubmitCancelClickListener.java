/*
 * Handles the cancel button of the submit confirmation by cancelling the dialog, so nothing is
 * submitted.
 */
package com.melnofen.android.learn.activity;

import android.content.DialogInterface;

class SubmitCancelClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final AssessmentSubmitClickListener parent;

    SubmitCancelClickListener(AssessmentSubmitClickListener assessmentsubmitclicklistener)
    {
        parent = assessmentsubmitclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
