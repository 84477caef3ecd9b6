/*
 * Click handler for the question-list filter tabs. It maps the clicked view's id to one of three
 * analytics event names and logs that event with the screen orientation. It then asks the activity
 * to highlight the tab and show the matching list.
 */
package com.melnofen.android.learn.activity;

import android.view.View;

import com.melnofen.android.core.util.LocalyticsUtil;

import java.util.HashMap;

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
        int buttonId;
        String eventName;
        buttonId = view.getId();
        eventName = null;
        // Ids are compared against the activity's fields at click time, so a view with any other
        // id leaves eventName null.
        if (buttonId == activity.allQuestionsButtonId)
            eventName = "assessments.ToC.filterAll -- selected \"All\" filter of Table of Contents";
        else
        if (buttonId == activity.unansweredQuestionsButtonId)
            eventName = "assessments.ToC.filterUnanswered -- selected \"Unanswered\" filter of Table of Contents";
        else
        if (buttonId == activity.flaggedQuestionsButtonId)
            eventName = "assessments.ToC.filterMarked -- selected \"Marked\" filter of Table of Contents";
        // An unmatched id skips logging but still reaches selectFilter and showFilteredList below.
        if (eventName != null)
        {
            String orientation = LocalyticsUtil.getOrientationName(activity);
            HashMap hashmap = new HashMap();
            hashmap.put("orientation", orientation);
            LocalyticsUtil.logEventWithAttributes(activity, eventName, activity.courseId, hashmap);
        }
        activity.selectFilter(buttonId);
        activity.showFilteredList(buttonId);
    }

    final AssessmentQuestionListActivity activity;
}
