/*
 * Click handler whose only action is to ask the question-list activity to show its quit dialog,
 * whatever view was clicked.
 */
package com.melnofen.android.learn.activity;

import android.view.View;

class ShowFilterClickListener
    implements android.view.View.OnClickListener
{

    ShowFilterClickListener(AssessmentQuestionListActivity assessmentquestionlistactivity)
    {
        activity = assessmentquestionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.showQuitDialog();
    }

    final AssessmentQuestionListActivity activity;
}
