/*
 * Toggles the flagged state of the activity's current question on each click and switches the flag
 * label's text to the action now available. It then logs an analytics event carrying the screen
 * orientation and the course id.
 */
package com.melnofen.android.learn.activity;

import android.view.View;

import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.resources.ResourceIds2;

import java.util.HashMap;

/**
 * This class gives the flag button in AssessmentAnswerQuestionActivity its
 * functionality at runtime.
 * 
 */
class AssessmentFlagClickListener implements View.OnClickListener {

	/**
	 * The AssessmentAnswerQuestionActivity for which this OnClickListener is being created
	 */
	final AssessmentAnswerQuestionActivity activity;

	AssessmentFlagClickListener(AssessmentAnswerQuestionActivity a) {
		activity = a;
	}

	@Override
	public void onClick(final View v) {
		String eventName;
		// A flagged question becomes unflagged and its label offers flagging again; an unflagged
		// one takes the opposite branch.
		if (activity.currentQuestion.isFlagged()) {
			activity.currentQuestion.setFlagged(false);
			activity.flagLabel.setText(ResourceIds2.flag_for_later);
			eventName = "assessments.unflagQuestion -- Unflag the current question";
		} else {
			activity.currentQuestion.setFlagged(true);
			activity.flagLabel.setText(ResourceIds2.unflag);
			eventName = "assessments.flagQuestion -- Flag the current question";
		}

		// The event name comes from the branch taken, so the logged event always matches the new
		// flag state.
		HashMap eventAttrs = new HashMap();
		eventAttrs.put("orientation", LocalyticsUtil.getOrientationName(activity));
		LocalyticsUtil.logEventWithAttributes(activity, eventName, activity.courseBbid, eventAttrs);
	}
}
