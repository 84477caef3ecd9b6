/*
 * Next-question button handler that saves the current answer. It then either advances the
 * activity's questionIndex by one and redraws, or finishes the activity when the current question
 * is the last. An analytics event is logged only on the advance path.
 */
package com.melnofen.android.learn.activity;

import android.view.View;

import com.melnofen.android.core.util.LocalyticsUtil;

import java.util.HashMap;

class NextQuestionClickListener
    implements android.view.View.OnClickListener
{

    NextQuestionClickListener(AssessmentAnswerQuestionActivity assessmentanswerquestionactivity)
    {
        activity = assessmentanswerquestionactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The answer is saved before the isLastQuestion check, so it is kept even when the activity
        // finishes instead of advancing.
        activity.persistAnswer();
        if (!activity.isLastQuestion())
        {
            com.melnofen.android.learn.activity.AssessmentAnswerQuestionActivity assessmentanswerquestionactivity = activity;
            // The index is bumped before showQuestion so the redraw reads the new position, and
            // the isLastQuestion check above keeps it from running past the end.
            assessmentanswerquestionactivity.questionIndex = 1 + assessmentanswerquestionactivity.questionIndex;
            activity.showQuestion();
            String s1 = LocalyticsUtil.getOrientationName(activity);
            HashMap hashmap = new HashMap();
            hashmap.put("orientation", s1);
            LocalyticsUtil.logEvent(activity, "assessments.nextQuestion -- Go to next question", activity.courseBbid);
            return;
        } else
        {
            // On the last question the screen closes without a navigation event, since the answer
            // was already persisted above.
            activity.finish();
            return;
        }
    }

    final AssessmentAnswerQuestionActivity activity;
}
