/*
 * Presents one question of an assessment at a time and keeps the user's answer with it. After
 * AssessmentQuestionsData loads, populateView stores the questions and showQuestion renders the
 * one at questionIndex, wiring previous, next and flag listeners that receive this activity. The
 * answer handler is taken from the question's attachment, and persistAnswer stores it under a key
 * built from the assessment, content, question and user ids and reattaches it, which happens
 * whenever the activity pauses. The options menu shows a clear action that matches the handler's
 * type, and activity results feed a picked file or photo to a file upload handler.
 */
package com.melnofen.android.learn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnofen.android.core.request.AttachmentRequestSpec;
import com.melnofen.android.core.util.HtmlLoader;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.learn.base.LearnActivity;
import com.melnofen.android.learn.response.assessment.AssessmentQuestionsData;
import com.melnofen.android.learn.uiwrapper.FlaggedPointsItem;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.assessment.AssessmentQuestion;
import com.melnofen.android.learn.util.assessment.FileUploadQuestion;
import com.melnofen.android.learn.util.assessment.FillInBlanksQuestion;
import com.melnofen.android.learn.util.assessment.HotSpotQuestion;
import com.melnofen.android.learn.util.assessment.MultipleChoiceAnswer;
import com.melnofen.android.learn.util.assessment.NumericAnswer;
import com.melnofen.android.learn.util.assessment.ShortAnswer;
import com.melnofen.android.learn.util.assessment.TrueFalseAnswer;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.logging.Logger;

import java.util.List;

public class AssessmentAnswerQuestionActivity extends LearnActivity
{
	/**
	 * Set in showQuestion; its text switches between unflag and flag for later with the question's
	 * flag state.
	 */
	TextView flagLabel;
    /**
     * Read the intent extras and set up the data loading.
     */
    @Override
    public void safeOnCreate( Bundle savedInstanceState )
    {
        Intent intent = getIntent();
        // A zero-based position in the loaded question list, defaulting to the first question; the
        // question's own getIndex is one-based.
        questionIndex = intent.getIntExtra( "selected_question_index", 0 );
        contentId = intent.getStringExtra( "content_id" );
        assessmentId = intent.getStringExtra( "assessment_id" );
        courseBbid = intent.getStringExtra( "course_bbid" );

        // Supplies the user id for the response key and is passed to saveAnswer.
        assessmentHelper = new ActivityLoadingHelper( this );

        _dataLoadHelper.startLoading(this, AssessmentQuestionsData.class);
    }

    /**
     * Request the assessment questions.
     */
    @Override
    public void startDataLoad()
    {
        AttachmentRequestSpec spec = LearnRequests.getAssessmentQuestions( this, courseBbid, contentId, assessmentId, null );
        _dataLoadHelper.listeners.requestData( spec );
    }

    @Override
    protected void safeOnPause()
    {
        // currentQuestion is set only by showQuestion, and answerHandler only when a shown
        // question carries an attachment, so nothing is saved before that.
        if( answerHandler != null && currentQuestion != null )
            persistAnswer();
    }

    /**
     * Save the answer shown in this view and attach it to the current question.
     */
    final void persistAnswer()
    {
        // The handler gets this activity before saving. It is then attached to the question, so
        // showQuestion restores it when the question is shown again, and selected records whether
        // an answer exists.
        answerHandler.onResume( this );
        String key = AssessmentQuestionListActivity.buildResponseKey( assessmentId, contentId, currentQuestion.getQuestionId(), assessmentHelper.getUserId() );
        answerHandler.saveAnswer( assessmentHelper, key );
        currentQuestion.setAttachment( answerHandler );
        currentQuestion.setSelected( answerHandler.hasAnswer() );
    }
    @Override
    protected void safeOnCreateOptionsMenu( Menu menu )
    {
        // Ids 45 and 55 share a title; safeOnPrepareOptionsMenu shows each item only when the
        // handler has the matching type.
        menu.add( 0, 25, 0, ResourceIds2.remove_pin ).setIcon( DrawableIds.menu_remove );
        menu.add( 0, 45, 0, ResourceIds2.clear_answer_choice ).setIcon( DrawableIds.menu_remove );
        menu.add( 0, 55, 0, ResourceIds2.clear_answer_choice ).setIcon( DrawableIds.menu_remove );
    }
    @Override
    protected void safeOnPrepareOptionsMenu( Menu menu )
    {
        menu.findItem( 25 ).setVisible( this.answerHandler instanceof HotSpotQuestion );
        menu.findItem( 45 ).setVisible( this.answerHandler instanceof MultipleChoiceAnswer );
        menu.findItem( 55 ).setVisible( this.answerHandler instanceof TrueFalseAnswer );
    }
    @Override
    protected boolean safeOnOptionsItemSelected( MenuItem item )
    {
        // Each cast relies on that visibility rule, since only the matching item can be chosen.
        // Every item returns true.
        switch( item.getItemId() )
        {
            case 25:
            	((HotSpotQuestion)answerHandler).clearPin();
            	break;
            case 45:
            	((MultipleChoiceAnswer)answerHandler).clearSelection();
            	break;
            case 55:
            	((TrueFalseAnswer)answerHandler).clearSelection();
            	break;
        }
        return true;
    }
    /**
     * Respond to File Upload activity result.
     */
    @Override
    protected void safeOnActivityResult( int requestCode, int resultCode, Intent intent )
    {
        // upload files: pick file or take photo
        if( resultCode == Activity.RESULT_OK && (answerHandler instanceof FileUploadQuestion) )
        {
            FileUploadQuestion fileUpload = (FileUploadQuestion)answerHandler;
            // Request code 33 carries a picked file's Uri, stored before display; 15 uses no
            // intent data. Other codes are ignored.
            if( requestCode == 33 || requestCode == 15 )
            {
                if( requestCode == 33 )
                    fileUpload.setExistingUri( intent.getData() );
                fileUpload.showAttachment( requestCode, this );
                fileUpload.loadFileInfo( requestCode, this );
            }
        }
    }

    /**
     * Key of the stored text for the given answer index.
     */
    public static String answerTextKey( int answerIndex )
    {
        // For example, index 2 gives "answer2.text".
        return "answer" + answerIndex + ".text";
    }


    final boolean isFirstQuestion()
    {
        // getIndex is one-based, so with 5 questions the first has index 1 and the last has index
        // 5.
        return currentQuestion.getIndex() == 1;
    }
    final boolean isLastQuestion()
    {
        return currentQuestion.getIndex() == questions.size();
    }

    /**
     * Display the current question.
     */
    @SuppressWarnings( "boxing" )
    final void showQuestion()
    {
        // The list is raw, so each entry is cast to FlaggedPointsItem.
        currentQuestion = (FlaggedPointsItem)questions.get( questionIndex );
        String questionHtml = currentQuestion.getText();
        String questionTypeName = currentQuestion.getTypeName();
        int questionPoints = currentQuestion.getPoints();
        int questionType = currentQuestion.getType();
        // Formats the type name and point value into one label; the int is boxed, which the
        // annotation allows.
        String questionTypePoints = getString( ResourceIds2.type_points, questionTypeName, questionPoints );

        // Re-enter the answer persisted during "Back".
        AssessmentQuestion answer = currentQuestion.getAttachment();
        if( answer != null )
        {
            answerHandler = answer;
            answerHandler.setUpView( this, currentQuestion );
        }

        // Wraps the question text in a bold 15pt span. Type 1 questions do not load it into the
        // WebView, and background colour 0 makes the WebView transparent.
        String htmlShade = "<span style='font-size:15pt;font-weight:bold;'>" + questionHtml + "</span>";
        final WebView assessmentQuestion = (WebView)findViewById( ViewIds.assessment_question_text );
        if( assessmentQuestion != null )
        {
            assessmentQuestion.setBackgroundColor( 0 );

            if(  questionType != 1 )
            {
            	int defaultHtml = ResourceIds2.no_text;
            	// no_text is passed to the loader as its default resource.
            	HtmlLoader.loadHtmlIntoView( this, assessmentQuestion, htmlShade.toString(), defaultHtml, null );
            }
        }

        TextView qtPoints = (TextView)findViewById( ViewIds.assessment_question_type_points );
        if( qtPoints != null )
            qtPoints.setText( questionTypePoints );

        TextView qIndicator = (TextView)findViewById( ViewIds.assessment_question_indicator );
        int qIndex = currentQuestion.getIndex();
        int qTotal = questions.size();
        // For example, the third of ten questions gives an indicator built from 3 and 10.
        String question = getString( ResourceIds2.question_indicator, qIndex, qTotal );
        qIndicator.setText(question);


        ImageButton previousButton = (ImageButton)findViewById( ViewIds.assessment_previous_question_button );
        previousButton.setOnClickListener( new PreviousQuestionClickListener( this ) );
        if( isFirstQuestion() )
            previousButton.setEnabled( false );

        ImageButton nextButton = (ImageButton)findViewById( ViewIds.assessment_next_question_button );
        // The last question shows the finish image, but the same next listener is attached in both
        // cases.
        if( isLastQuestion() )
            nextButton.setImageResource( DrawableIds.selector_finish );
        else
            nextButton.setImageResource( DrawableIds.selector_arrow_right );

        nextButton.setOnClickListener( new NextQuestionClickListener( this ) );
        
        flagLabel = (TextView)findViewById( ViewIds.assessment_flag_unflag );
        // The label and the icon each get their own flag listener, so tapping either toggles the
        // flag.
        flagLabel.setOnClickListener( new AssessmentFlagClickListener( this ) );
        ImageView flagResource = (ImageView)findViewById( ViewIds.assessment_flag_resource );
        flagResource.setOnClickListener( new AssessmentFlagClickListener( this ) );
        if ( currentQuestion.isFlagged() )
        {
            currentQuestion.setFlagged( true );
            flagLabel.setText( ResourceIds2.unflag );
        }
        else
        {
            currentQuestion.setFlagged( false );
            flagLabel.setText( ResourceIds2.flag_for_later );
        }
    }

    /**
     * Display the selected question once the questions are loaded.
     */
    @Override
    protected void populateView(Object data) {
        // Assumes data is AssessmentQuestionsData; it shows the selected question and a one-time
        // hint about Back and the question list.
        questions = ((AssessmentQuestionsData)data).getQuestions();
        showQuestion();
        MenuHelper.showMessageOnce( this, ResourceIds2.back_button_for_question_list );
    }

    @Override
    public String getLocalyticsTag()
    {
        // The first matching type wins, so a handler that is an instance of more than one type
        // gets the earlier tag. A null or unmatched handler logs an error and returns null.
        String answerType = null;
        if( answerHandler instanceof FillInBlanksQuestion )
            answerType = "Assessments FIB";
        else if( answerHandler instanceof FileUploadQuestion )
            answerType = "Assessments FU";
        else if( answerHandler instanceof MultipleChoiceAnswer )
            answerType = "Assessments MC";
        else if( answerHandler instanceof TrueFalseAnswer )
            answerType = "Assessments TF";
        else if( answerHandler instanceof HotSpotQuestion )
            answerType = "Assessments HS";
        else if( answerHandler instanceof NumericAnswer )
            answerType = "Assessments CN";
        else if( answerHandler instanceof ShortAnswer )
            answerType = "Assessments SA";

        else
            Logger.error( "Unknown assessment question type for analytics: " + this.answerHandler );

        return answerType;
    }

    /**
     * Set only from the current question's attachment in showQuestion; the menu, pause and result
     * handlers all depend on its runtime type.
     */
    private AssessmentQuestion answerHandler;
    FlaggedPointsItem currentQuestion;
    /** Indicates the particular question that the user selected to answer. */
    int questionIndex;
    private List questions;
    private String contentId;
    private String assessmentId;
    private ActivityLoadingHelper assessmentHelper;
    String courseBbid;
}
