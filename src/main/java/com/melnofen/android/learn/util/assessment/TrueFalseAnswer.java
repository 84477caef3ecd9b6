/*
 * Drives a true/false question as a two-row list built from the question's true and false labels,
 * with the stored index checked and a click listener attached. setUpView must run first, since the
 * other list-reading methods dereference listView. onResume and clearSelection copy the list's
 * checked position into selectedIndex, which hasAnswer and buildAnswerParams then read; saveAnswer
 * stores the index, but submission sends the chosen label's text.
 */
package com.melnofen.android.learn.util.assessment;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melnofen.android.R;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.learn.activity.AssessmentAnswerQuestionActivity;
import com.melnofen.android.learn.uiwrapper.FlaggedPointsItem;
import com.melnofen.android.learn.util.ActivityLoadingHelper;

import java.util.List;

public class TrueFalseAnswer implements AssessmentQuestion
{
	private ListView listView;
	private int selectedIndex = -1;

	public TrueFalseAnswer(int answer)
	{
		this.selectedIndex = answer;
	}

	public void clearSelection()
	{
		listView.setItemChecked(listView.getCheckedItemPosition(), false);
		selectedIndex = -1;
	}

	@Override
	public boolean hasAnswer()
	{
		return selectedIndex > -1;
	}

	@Override
	public void onResume(Activity activity)
	{
		selectedIndex = listView.getCheckedItemPosition();
	}

	@Override
	public void saveAnswer(ActivityLoadingHelper loadingHelper, String prefix)
	{
		loadingHelper.saveTrueFalseAnswer(prefix, listView.getCheckedItemPosition());
	}

	@Override
	public List buildAnswerParams(int page)
	{
		// Unlike multiple choice, the label text is sent rather than the index: selectedIndex 1
		// submits the false label's text, and no answer submits an empty string. The String cast
		// holds because the adapter is built from strings.
		String answerToSubmit = hasAnswer()? (String) listView.getAdapter().getItem(selectedIndex) : "";
		KeyType answerPair = CollectionUtils.pair(AssessmentAnswerQuestionActivity.answerTextKey(page), answerToSubmit);
		return CollectionUtils.listOf(answerPair);
	}

	@Override
	public void setUpView(Activity activity, FlaggedPointsItem question)
	{
		activity.setContentView(R.layout.assessment_question_options);

		// Order fixes the indices, 0 for true and 1 for false, which both selectedIndex and the
		// saved position refer to.
		List<String> answers = CollectionUtils.newArrayList();
		answers.add(question.getTrueLabel());
		answers.add(question.getFalseLabel());

		listView = (ListView) activity.findViewById(android.R.id.list);

		listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.assessment_custom_checkbox, answers)); 

		// setting single choice selected
		listView.setItemChecked(selectedIndex, true);

		listView.setOnItemClickListener(new TrueFalseClickListener(this, activity));
		MenuHelper.showMessageOnce(activity, getClass(), R.string.menu_message_clear_answer_choice);
	}
}
