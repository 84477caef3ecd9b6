/*
 * Dialog button listener whose click only cancels the dialog that fired it, leaving the stored
 * question-list activity untouched.
 */
package com.melnofen.android.learn.activity;

import android.content.DialogInterface;

class CancelDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    CancelDialogClickListener(AssessmentQuestionListActivity assessmentquestionlistactivity)
    {
        activity = assessmentquestionlistactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i1)
    {
        // cancel() dismisses the dialog and runs any cancel listener registered on it.
        dialoginterface.cancel();
    }

    final AssessmentQuestionListActivity activity;
}
