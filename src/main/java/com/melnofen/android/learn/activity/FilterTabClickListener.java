package com.melnofen.android.learn.activity;

import android.view.View;

import com.melnofen.android.core.util.LocalyticsUtil;

import java.util.HashMap;

/**
 * One listener serves all three filter tabs.
 */
class FilterTabClickListener
    implements android.view.View.OnClickListener
{

    FilterTabClickListener(AssessmentQuestionListActivity assessmentquestionlistactivity)
    {
        activity = assessmentquestionlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        int i1;
        String s;
        // The clicked view's id picks the event name; an id matching none of the three buttons
        // logs nothing.
        i1 = view.getId();
        s = null;
        if (i1 == activity.allQuestionsButtonId)
            s = "assessments.ToC.filterAll -- selected \"All\" filter of Table of Contents";
        else
        if (i1 == activity.unansweredQuestionsButtonId)
            s = "assessments.ToC.filterUnanswered -- selected \"Unanswered\" filter of Table of Contents";
        else
        if (i1 == activity.flaggedQuestionsButtonId)
            s = "assessments.ToC.filterMarked -- selected \"Marked\" filter of Table of Contents";
        if (s != null)
        {
            String s1 = LocalyticsUtil.getOrientationName(activity);
            HashMap hashmap = new HashMap();
            hashmap.put("orientation", s1);
            LocalyticsUtil.logEventWithAttributes(activity, s, activity.courseId, hashmap);
        }
        // Highlighting and filtering still run for any id, after the optional log event.
        activity.selectFilter(i1);
        activity.showFilteredList(i1);
    }

    final AssessmentQuestionListActivity activity;
}
