/*
 * Drives a short text answer through one text field capped at 300 characters, with a
 * ShortAnswerWatcher attached to it. setUpView shows the cached answer, onResume copies the
 * field's text back into the cache and hides the keyboard, and saveAnswer reads the field
 * directly. hasAnswer, buildAnswerParams and getAnswer use only the cached string, and setUpView
 * must run before onResume or saveAnswer touch answerField.
 */
package com.melnofen.android.learn.util.assessment;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.EditText;

import com.melnofen.android.R;
import com.melnofen.android.core.util.KeyboardUtils;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.learn.activity.AssessmentAnswerQuestionActivity;
import com.melnofen.android.learn.uiwrapper.FlaggedPointsItem;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.util.StringUtils;

import java.util.List;

public class ShortAnswer implements AssessmentQuestion
{
	private EditText answerField;
	private String answer = "";

	public ShortAnswer(String answer)
	{
		this.answer = answer;
	}

	@Override
	public boolean hasAnswer()
	{
		return StringUtils.isNotEmpty(answer);
	}

	@Override
	public void onResume(Activity activity)
	{
		answer = answerField.getText().toString();
		KeyboardUtils.hideKeyboard(activity, answerField);
	}

	@Override
	public void saveAnswer(ActivityLoadingHelper loadingHelper, String prefix)
	{
		loadingHelper.saveShortAnswer(prefix, answerField.getText().toString());
	}

	@Override
	public List buildAnswerParams(int page)
	{
		KeyType answerPair = CollectionUtils.pair(AssessmentAnswerQuestionActivity.answerTextKey(page), answer);
		return CollectionUtils.listOf(answerPair);
	}

	@Override
	public void setUpView(Activity activity, FlaggedPointsItem question)
	{
		activity.setContentView(R.layout.assessment_question_short_answer);
		answerField = (EditText) activity.findViewById(R.id.assessment_question_short_answer);
		
		// setFilters replaces any filters from the layout with a single 300-character cap; it also
		// applies to the setText below, so a longer stored answer is shown cut to 300 characters.
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(300);
		answerField.setFilters(filterArray);
		
		// Added before setText, so the watcher also sees the initial text being put into the
		// field.
		answerField.addTextChangedListener(new ShortAnswerWatcher(this, activity.getBaseContext()));
		
		answerField.setText(answer);
	}
	
	/**
	 * Returns the value from the constructor or the last onResume, not the field's live text.
	 */
	public String getAnswer() 
	{
		return this.answer;
	}
}
