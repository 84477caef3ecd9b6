/*
 * Drives a multiple choice question: setUpView fills a list with the question's answer strings,
 * checks the stored index and attaches a click listener, and the other methods read back from that
 * list. setUpView must run first, since clearSelection, onResume and saveAnswer all dereference
 * listView. The choice lives in two places, the list's checked position and selectedIndex, and
 * only onResume and clearSelection copy one into the other, while hasAnswer and buildAnswerParams
 * read only selectedIndex.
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

/**
 * Answer for multiple choice question
 * 
 */
public class MultipleChoiceAnswer implements AssessmentQuestion
{
	private ListView listView;
	/**
	 * -1 means no choice, the same value ListView reports as INVALID_POSITION when nothing is
	 * checked.
	 */
	private int selectedIndex = -1;

	public MultipleChoiceAnswer(int answer)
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
		loadingHelper.saveMultipleChoiceAnswer(prefix, listView.getCheckedItemPosition());
	}

	@Override
	public List buildAnswerParams(int page)
	{
		// Sends the index as text under the page's key: the second option checked gives "1", and
		// no choice sends "-1".
		KeyType answerPair = CollectionUtils.pair(AssessmentAnswerQuestionActivity.answerTextKey(page), Integer.toString(selectedIndex));
		return CollectionUtils.listOf(answerPair);
	}

	@Override
	public void setUpView(Activity activity, FlaggedPointsItem question)
	{
		activity.setContentView(R.layout.assessment_question_options);

		List<String> answers = question.getAnswers();

		listView = (ListView) activity.findViewById(android.R.id.list);

		listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.assessment_custom_checkbox, answers));

		// setting single choice selected
		listView.setItemChecked(selectedIndex, true);

		listView.setOnItemClickListener(new MultipleChoiceClickListener(this, activity));
		MenuHelper.showMessageOnce(activity, getClass(), R.string.menu_message_clear_answer_choice);
	}
}
