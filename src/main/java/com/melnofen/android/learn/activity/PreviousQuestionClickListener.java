/*
 * Previous-question button handler. Away from the first question, it saves the current answer,
 * moves questionIndex back by one, redraws the question and logs an analytics event.
 */
package com.melnofen.android.learn.activity;

import android.view.View;

import com.melnofen.android.core.util.LocalyticsUtil;

import java.util.HashMap;

class PreviousQuestionClickListener
    implements android.view.View.OnClickListener
{

    PreviousQuestionClickListener(AssessmentAnswerQuestionActivity assessmentanswerquestionactivity)
    {
        activity = assessmentanswerquestionactivity;
    }

    @Override
    public void onClick(View view)
    {
        // When isFirstQuestion returns true nothing happens, not even persistAnswer, unlike the
        // next-question listener, which saves first.
        if (!activity.isFirstQuestion())
        {
            activity.persistAnswer();
            AssessmentAnswerQuestionActivity assessmentanswerquestionactivity = activity;
            // Saving precedes the decrement, so persistAnswer runs while questionIndex still
            // points at the displayed question, and showQuestion then reads the lowered index.
            assessmentanswerquestionactivity.questionIndex = assessmentanswerquestionactivity.questionIndex - 1;
            activity.showQuestion();
            String s1 = LocalyticsUtil.getOrientationName(activity);
            HashMap hashmap = new HashMap();
            hashmap.put("orientation", s1);
            // Logging comes after showQuestion, so the event records a move that is already on
            // screen.
            LocalyticsUtil.logEvent(activity, "assessments.previousQuestion -- Go to previous question", activity.courseBbid);
            return;
        } else
        {
            return;
        }
    }

    final AssessmentAnswerQuestionActivity activity;
}
