/*
 * Logs an analytics event each time a multiple choice option is tapped; checking the row is left
 * to the ListView, so this listener changes no answer state.
 */
package com.melnofen.android.learn.util.assessment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.melnofen.android.core.activity_helpers.LocalyticsAware;
import com.melnofen.android.core.util.LocalyticsUtil;

import java.util.HashMap;

class MultipleChoiceClickListener implements AdapterView.OnItemClickListener
{
	final MultipleChoiceAnswer outerAnswer;
	final Activity activity;

	MultipleChoiceClickListener(MultipleChoiceAnswer outerAnswer, Activity activity)
	{
		this.outerAnswer = outerAnswer;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Only activities implementing LocalyticsAware get an event; taps in any other activity
		// are ignored. The event carries the screen orientation and the course_bbid intent extra,
		// which is null when the intent lacks it.
		if (activity instanceof LocalyticsAware)
		{
			String orientationName = LocalyticsUtil.getOrientationName(activity);
			HashMap<String, String> attributes = new HashMap<String, String>();
			attributes.put("orientation", orientationName);
			String bbId = activity.getIntent().getStringExtra("course_bbid");

			LocalyticsUtil.logEventWithAttributes((LocalyticsAware) activity, "assessments.MC.selectAnswer -- Select multiple choice answer",
					bbId, attributes);

		}
	}
}
