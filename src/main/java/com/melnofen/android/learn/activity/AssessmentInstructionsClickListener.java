/*
 * Shows a message dialog when the assessment instructions control is tapped, using the activity's
 * assessmentName field as the text.
 */
package com.melnofen.android.learn.activity;

import android.view.View;

import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.util.StringUtils;

class AssessmentInstructionsClickListener
    implements android.view.View.OnClickListener
{

    final AssessmentQuestionListActivity activity;

    AssessmentInstructionsClickListener(AssessmentQuestionListActivity assessmentquestionlistactivity)
    {
        activity = assessmentquestionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        // A null or empty assessmentName falls back to the localized no-instructions string, so an
        // empty value is never put in the dialog.
        String instructions = StringUtils.isNotEmpty(activity.assessmentName) ? activity.assessmentName : activity.getString(ResourceIds2.no_instructions_available);
        DialogHelper.showMessage(activity, instructions);
    }
}
