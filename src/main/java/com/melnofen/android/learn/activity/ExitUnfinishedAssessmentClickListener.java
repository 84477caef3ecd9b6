/*
 * Dialog button handler that leaves an assessment before it is finished. It saves the activity's
 * answers, sets a result code, logs an analytics event with bucketed context, then closes the
 * activity. finish() comes last, so the answers are saved and the result is set before the
 * activity ends.
 */
package com.melnofen.android.learn.activity;

import android.content.DialogInterface;

import com.melnofen.android.core.util.LocalyticsUtil;

import java.util.HashMap;

class ExitUnfinishedAssessmentClickListener
    implements android.content.DialogInterface.OnClickListener
{

    ExitUnfinishedAssessmentClickListener(AssessmentQuestionListActivity assessmentquestionlistactivity)
    {
        activity = assessmentquestionlistactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i1)
    {
        activity.saveAnswers();
        // Result code 11 is delivered to whichever activity started this one when it finishes.
        activity.setResult(11);
        HashMap hashmap = new HashMap();
        hashmap.put("orientation", LocalyticsUtil.getOrientationName(activity));
        hashmap.put("number of total questions", LocalyticsUtil.getCountBucket(activity.questions.size()));
        // Elapsed time is wall-clock milliseconds since the activity's startTime, passed through a
        // bucketing helper rather than sent raw.
        hashmap.put("elapsed time", LocalyticsUtil.getDurationBucket(System.currentTimeMillis() - activity.startTime));
        LocalyticsUtil.logEventWithAttributes(activity, "assessments.exitUnfinishedAssessment -- Exit an unfinished assessment", activity.courseId, hashmap);
        activity.finish();
    }

    final AssessmentQuestionListActivity activity;
}
