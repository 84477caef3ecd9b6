/*
 * Drives a numeric question through a single text field: setUpView shows the cached answer in it,
 * onResume copies the field's text back into the cache and hides the keyboard, and saveAnswer
 * reads the field directly. hasAnswer and buildAnswerParams use only the cached string, so an edit
 * counts for them only once onResume has run. setUpView must come before onResume and saveAnswer,
 * which dereference answerField.
 */
package com.melnofen.android.learn.util.assessment;

import android.app.Activity;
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

public class NumericAnswer implements AssessmentQuestion
{
	private EditText answerField;
	private String answer = "";

	public NumericAnswer(String answer)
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
		loadingHelper.saveNumericAnswer(prefix, answerField.getText().toString());
	}

	@Override
	public List buildAnswerParams(int page)
	{
		// The text is sent unparsed, exactly as typed.
		KeyType answerPair = CollectionUtils.pair(AssessmentAnswerQuestionActivity.answerTextKey(page), answer);
		return CollectionUtils.listOf(answerPair);
	}

	@Override
	public void setUpView(Activity activity, FlaggedPointsItem question)
	{
		activity.setContentView(R.layout.assessment_question_numeric);
		answerField = (EditText) activity.findViewById(R.id.assessment_question_numeric);
		answerField.setText(answer);
	}
}
