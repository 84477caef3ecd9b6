/*
 * Lists the questions of an assessment attempt with all, unanswered and flagged filters, restores
 * the answers stored on the device for each question, and submits them. safeOnCreate2 wires up the
 * buttons and registers for AssessmentQuestionsData and PlaceholderItem responses, and every
 * resume requests the questions again through startDataLoad. populateView2 builds an answer object
 * for each question from responseStore, using keys from buildResponseKey, and refills the filter
 * lists. submitAssessment sends all answers. A PlaceholderItem response then runs saveAnswers,
 * sets result 10 for AssessmentInfoActivity and finishes. questions, responseStore, currentFilter
 * and startTime are filled by populateView2 and read by the other methods.
 */
package com.melnofen.android.learn.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.android.core.dialog.MessageAlertDialog;
import com.melnofen.android.core.exception.CoreRuntimeException;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.response.assessment.AssessmentQuestionsData;
import com.melnofen.android.learn.uiwrapper.FlaggedPointsItem;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.QuestionAdapter;
import com.melnofen.android.learn.util.assessment.AssessmentQuestion;
import com.melnofen.android.learn.util.assessment.FileUploadQuestion;
import com.melnofen.android.learn.util.assessment.FillInBlanksQuestion;
import com.melnofen.android.learn.util.assessment.HotSpotQuestion;
import com.melnofen.android.learn.util.assessment.MultipleChoiceAnswer;
import com.melnofen.android.learn.util.assessment.NumericAnswer;
import com.melnofen.android.learn.util.assessment.ShortAnswer;
import com.melnofen.android.learn.util.assessment.TrueFalseAnswer;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.api.LoginException;
import com.melnofen.a.d.placeholder.PlaceholderItem;
import com.melnofen.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AssessmentQuestionListActivity extends LearnBaseActivity {
    String courseId;
    String assessmentName;
    private String contentId;
    private String assessmentId;
    /**
     * Items from the last AssessmentQuestionsData, used everywhere as FlaggedPointsItem;
     * unansweredQuestions and flaggedQuestions are subsets rebuilt from it.
     */
    List questions;
    private List unansweredQuestions;
    private List flaggedQuestions;
    private Button allQuestionsButton;
    /**
     * The button view ids are cached so that selectFilter and showFilteredList can compare filters
     * as plain ints.
     */
    int allQuestionsButtonId;
    private Button unansweredQuestionsButton;
    int unansweredQuestionsButtonId;
    private Button flaggedQuestionsButton;
    int flaggedQuestionsButtonId;
    private RequestSpec loadTask;
    /**
     * Id of the chosen filter button, set by selectFilter and reapplied by populateView2 after
     * every reload.
     */
    private int currentFilter;
    /**
     * Created in populateView2 and used by saveAnswers, so saveAnswers needs at least one question
     * load to have finished.
     */
    private ActivityLoadingHelper responseStore;
    private ProgressDialog progressDialog;
    /**
     * Set each time the question list is populated; the submit analytics event reports the time
     * elapsed since then.
     */
    long startTime;

    @Override
    public void safeOnCreate2(Bundle savedInstanceState) {
        setContentView(LayoutIds.assessment_question_list_view);
        Intent intent = getIntent();
        this.courseId = intent.getStringExtra("course_bbid");
        String title = intent.getStringExtra("content_name");
        this.contentId = intent.getStringExtra("content_id");
        this.assessmentId = intent.getStringExtra("assessment_id");
        ((TextView) findViewById(ViewIds.list_header_title)).setText(title);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle("");
        this.progressDialog.setMessage(getString(ResourceIds2.submitting));
        this.allQuestionsButton = (Button) findViewById(ViewIds.all_questions_button);
        this.unansweredQuestionsButton = (Button) findViewById(ViewIds.unanswered_questions_button);
        this.flaggedQuestionsButton = (Button) findViewById(ViewIds.flagged_questions_button);
        this.allQuestionsButton.setOnClickListener(new FilterTabClickListener(this));
        this.unansweredQuestionsButton.setOnClickListener(new FilterTabClickListener(this));
        this.flaggedQuestionsButton.setOnClickListener(new FilterTabClickListener(this));
        this.allQuestionsButtonId = this.allQuestionsButton.getId();
        this.unansweredQuestionsButtonId = this.unansweredQuestionsButton.getId();
        this.flaggedQuestionsButtonId = this.flaggedQuestionsButton.getId();
        // Starts on the all-questions filter before any data arrives; populateView2 later shows
        // the list for whichever filter is chosen then.
        selectFilter(this.allQuestionsButtonId);
        ((Button) findViewById(ViewIds.info_button)).setOnClickListener(new AssessmentInstructionsClickListener(this));
        ((Button) findViewById(ViewIds.assessment_cancel_button)).setOnClickListener(new ShowFilterClickListener(this));
        ((Button) findViewById(ViewIds.assessment_submit_button)).setOnClickListener(new AssessmentSubmitClickListener(this));
        // These are the two response types that populateView2 handles: the question list and the
        // reply to a submit.
        this.dataLoadHelper.setListenerClasses(AssessmentQuestionsData.class, PlaceholderItem.class);
        this.dataLoadHelper.registerListener(this);
    }

    @Override
    public void startDataLoad() {
        // The last argument is null for the question list request.
        this.loadTask = LearnRequests.getAssessmentQuestions(this, this.courseId, this.contentId, this.assessmentId, null);
        this.dataLoadHelper.listeners.requestData(this.loadTask);
    }

    @Override
    protected void safeOnResume2() {
        this.populated = false;
        startDataLoad();
    }

    final void showQuitDialog() {
        ExitUnfinishedAssessmentClickListener onConfirmed = new ExitUnfinishedAssessmentClickListener(this);
        CancelDialogClickListener onCancelled = new CancelDialogClickListener(this);
        // A yes/no dialog with the quit_assessment message; what each choice does is left to the
        // two listeners.
        new MessageAlertDialog(this, 0, ResourceIds2.quit_assessment, false, ResourceIds2.yes, onConfirmed, ResourceIds2.no, onCancelled).show();
    }

    /**
     * Despite the name, this removes the cached question request and deletes each question's
     * locally stored answer by its response key. It runs after a successful submit. The type codes
     * match the ones in populateView2, and a type outside 1 to 7 is skipped.
     */
    final void saveAnswers() {
        this.dataLoadHelper.listeners.removeFromCache(this.loadTask);
        for (FlaggedPointsItem item : (List<FlaggedPointsItem>) this.questions) {
            String responseKey = buildResponseKey(this.assessmentId, this.contentId, item.getQuestionId(), this.responseStore.getUserId());
            switch (item.getType()) {
                case 1:
                    // For fill-in-the-blank questions, only the blank keys of the attached
                    // FillInBlanksQuestion are removed, so the attachment must be set, as
                    // populateView2 does for type 1.
                    this.responseStore.removeFillInBlankAnswers(responseKey, ((FillInBlanksQuestion) item.getAttachment()).getAnswers().keySet());
                    break;
                case 2:
                    this.responseStore.removeFileUploadAnswer(responseKey);
                    break;
                case 3:
                    this.responseStore.removeHotSpotAnswer(responseKey);
                    break;
                case 4:
                    this.responseStore.removeMultipleChoiceAnswer(responseKey);
                    break;
                case 5:
                    this.responseStore.removeNumericAnswer(responseKey);
                    break;
                case 6:
                    this.responseStore.removeShortAnswer(responseKey);
                    break;
                case 7:
                    this.responseStore.removeTrueFalseAnswer(responseKey);
                    break;
            }
        }
    }

    /**
     * Collects the answer parameters and counts for each question, shows the progress dialog and
     * sends the submit request. It then logs one summary analytics event, plus one event per short
     * answer and one per file upload.
     */
    final void submitAssessment() {
        List answerMessageParts = CollectionUtils.newArrayList();
        List uploadedFileNames = CollectionUtils.newArrayList();
        List shortAnswerLengths = new ArrayList();
        List fileUploadSizes = new ArrayList();
        int numShortAnswer = 0;
        int numTrueFalse = 0;
        int numMc = 0;
        int numFillInBlank = 0;
        float numAnswers = 0.0f;
        int numNumeric = 0;
        int numFileUpload = 0;
        int numHotSpot = 0;
        for (FlaggedPointsItem item : (List<FlaggedPointsItem>) this.questions) {
            // Parameter names are zero-based while item indexes start at 1, so the item with index
            // 1 is sent as answer0.id.
            int questionNumber = item.getIndex() - 1;
            answerMessageParts.add(CollectionUtils.pair("answer" + questionNumber + ".id", item.getQuestionId()));
            AssessmentQuestion question = item.getAttachment();
            // A question without an attachment still sends its id but no answer content, and it
            // falls through every type count below.
            if (question != null) {
                List answerContentPart = question.buildAnswerParams(questionNumber);
                if (CollectionUtils.isNotEmpty(answerContentPart)) {
                    answerMessageParts.addAll(answerContentPart);
                }
            }
            if (question instanceof FileUploadQuestion) {
                List fileContentPart = ((FileUploadQuestion) question).buildUploadParams(questionNumber);
                if (CollectionUtils.isNotEmpty(fileContentPart)) {
                    uploadedFileNames.addAll(fileContentPart);
                }
            }
            // Counts items marked selected; populateView2 sets that flag from hasAnswer.
            if (item.getSelected()) {
                numAnswers += 1.0f;
            }
            // The instanceof checks form one chain, so each question adds to at most one type
            // count, taken in this order.
            if (question instanceof FillInBlanksQuestion) {
                numFillInBlank++;
            } else if (question instanceof MultipleChoiceAnswer) {
                numMc++;
            } else if (question instanceof TrueFalseAnswer) {
                numTrueFalse++;
            } else if (question instanceof ShortAnswer) {
                numShortAnswer++;
                shortAnswerLengths.add(LocalyticsUtil.getLengthBucket(((ShortAnswer) question).getAnswer()));
            } else if (question instanceof NumericAnswer) {
                numNumeric++;
            } else if (question instanceof HotSpotQuestion) {
                numHotSpot++;
            } else if (question instanceof FileUploadQuestion) {
                numFileUpload++;
                fileUploadSizes.add(LocalyticsUtil.getSizeBucket(((FileUploadQuestion) question).getFileSize()));
            }
        }
        // The dialog stays up until the submit response or an error dismisses it.
        this.progressDialog.show();
        // Cleared before the request so the PlaceholderItem reply gets handled in populateView2.
        this.populated = false;
        RequestSpec submitAssessment = LearnRequests.submitAssessment(this, this.courseId, this.contentId, this.assessmentId, this.questions.size(), answerMessageParts, uploadedFileNames);
        this.dataLoadHelper.listeners.requestData(submitAssessment);
        // Guards against an empty list by dividing by 1. For example, 3 answered out of 4 gives
        // 0.75, and 0 questions gives 0 / 1.
        String percentageComplete = LocalyticsUtil.getPercentBucket(numAnswers / ((float) (this.questions.size() == 0 ? 1 : this.questions.size())));
        String fillInBlankComplete = LocalyticsUtil.getCountBucket(numFillInBlank);
        String mcComplete = LocalyticsUtil.getCountBucket(numMc);
        String tfComplete = LocalyticsUtil.getCountBucket(numTrueFalse);
        String saComplete = LocalyticsUtil.getCountBucket(numShortAnswer);
        String cnComplete = LocalyticsUtil.getCountBucket(numNumeric);
        String hsComplete = LocalyticsUtil.getCountBucket(numHotSpot);
        String fuComplete = LocalyticsUtil.getCountBucket(numFileUpload);
        Map<String, String> localyticsAttributes = new HashMap<>();
        localyticsAttributes.put("percentage complete", percentageComplete);
        localyticsAttributes.put("number of FiB questions", fillInBlankComplete);
        localyticsAttributes.put("number of MC questions", mcComplete);
        localyticsAttributes.put("number of TF questions", tfComplete);
        localyticsAttributes.put("number of SA questions", saComplete);
        localyticsAttributes.put("number of CN questions", cnComplete);
        localyticsAttributes.put("number of HS questions", hsComplete);
        localyticsAttributes.put("number of FU questions", fuComplete);
        LocalyticsUtil.logEventWithAttributes(this, "assessments.submitAssessment -- Submit the assessment in progress", this.courseId, localyticsAttributes);
        String orientation = LocalyticsUtil.getOrientationName(this);
        // The same map is cleared and reused for each event, so every short-answer event carries
        // only its own length and the orientation.
        Iterator it = shortAnswerLengths.iterator();
        while (it.hasNext()) {
            localyticsAttributes.clear();
            localyticsAttributes.put("length", (String) it.next());
            localyticsAttributes.put("orientation", orientation);
            LocalyticsUtil.logEventWithAttributes(this, "assessments.SA.answerLength -- final size of submitted Short Answer question response", this.courseId, localyticsAttributes);
        }
        Iterator it2 = fileUploadSizes.iterator();
        while (it2.hasNext()) {
            localyticsAttributes.clear();
            localyticsAttributes.put("size", (String) it2.next());
            localyticsAttributes.put("orientation", orientation);
            LocalyticsUtil.logEventWithAttributes(this, "assessments.FU.fileSize -- final size of submitted File Upload file size ", this.courseId, localyticsAttributes);
        }
    }

    @Override
    public void handleTaskException(Throwable t, Class callingClass, RequestSpec requestSpec) {
        if (t instanceof CoreRuntimeException) {
            Throwable cause = ((CoreRuntimeException) t).getCause();
            if (cause instanceof LoginException) {
                String errorCode = ((LoginException) cause).getCode();
                if ("UNEXPECTED_ERROR".equals(errorCode)) {
                    dismissProgressDialog();
                    DialogHelper.showTitledMessage(this, ResourceIds2.error, getString(ResourceIds2.unable_to_submit_answers), ResourceIds2.dismiss);
                    return;
                } else if ("NO_ATTEMPTS_REMAINING".equals(errorCode)) {
                    dismissProgressDialog();
                    DialogHelper.showMessageWithIcon(this, getString(ResourceIds2.no_attempts_remaining), ResourceIds2.dismiss);
                    return;
                }
            }
        }
        dismissProgressDialog();
        super.handleTaskException(t, callingClass, requestSpec);
    }

    /**
     * Safe to call whether or not the dialog was ever shown, because it checks for null and
     * isShowing first.
     */
    private void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void safeOnListItemClick(ListView l, View v, int position, long id) {
        // Uses the item's own index rather than the list position, so it stays correct in a
        // filtered list. For example, the second flagged item with index 5 is passed on as
        // question 4.
        int questionNumber = ((FlaggedPointsItem) l.getAdapter().getItem(position)).getIndex() - 1;
        String orientation = LocalyticsUtil.getOrientationName(this);
        Map<String, String> attributes = new HashMap<>();
        attributes.put("orientation", orientation);
        LocalyticsUtil.logEventWithAttributes(this, "assessments.ToC.directSelection -- selected question via Table of Contents", this.courseId, attributes);
        Intent intent = new Intent(this, AssessmentAnswerQuestionActivity.class);
        intent.putExtra("content_id", this.contentId);
        intent.putExtra("assessment_id", this.assessmentId);
        intent.putExtra("selected_question_index", questionNumber);
        intent.putExtra("course_bbid", this.courseId);
        startActivity(intent);
    }

    /**
     * Concatenates the ids with no separator. For example, assessment "a1", question "q7" and user
     * "u3" give "a1q7u3". When StringUtils reports the assessment id as empty, the content id
     * takes its place, so content "c2" gives "c2q7u3".
     */
    public static String buildResponseKey(String assessmentId, String contentId, String questionId, String userId) {
        if (!StringUtils.isNotEmpty(assessmentId)) {
            assessmentId = contentId;
        }
        return assessmentId + questionId + userId;
    }

    /**
     * Disables the button of the chosen filter and enables the other two. An id that matches none
     * of them is still stored but leaves the buttons unchanged.
     */
    void selectFilter(int filterButtonId) {
        this.currentFilter = filterButtonId;
        if (this.allQuestionsButtonId == filterButtonId) {
            this.allQuestionsButton.setEnabled(false);
            this.unansweredQuestionsButton.setEnabled(true);
            this.flaggedQuestionsButton.setEnabled(true);
        } else if (this.unansweredQuestionsButtonId == filterButtonId) {
            this.allQuestionsButton.setEnabled(true);
            this.unansweredQuestionsButton.setEnabled(false);
            this.flaggedQuestionsButton.setEnabled(true);
        } else if (this.flaggedQuestionsButtonId == filterButtonId) {
            this.allQuestionsButton.setEnabled(true);
            this.unansweredQuestionsButton.setEnabled(true);
            this.flaggedQuestionsButton.setEnabled(false);
        }
    }

    /**
     * Any id other than the unanswered or flagged button shows the full question list.
     */
    void showFilteredList(int filterButtonId) {
        List qList;
        if (this.unansweredQuestionsButtonId == filterButtonId) {
            qList = this.unansweredQuestions;
        } else if (this.flaggedQuestionsButtonId == filterButtonId) {
            qList = this.flaggedQuestions;
        } else {
            qList = this.questions;
        }
        setListAdapter(new QuestionAdapter(this, qList, LayoutIds.assessment_question_list_item));
    }

    @Override
    protected void populateView2(Object responseData) {
        if (responseData instanceof AssessmentQuestionsData) {
            AssessmentQuestionsData data = (AssessmentQuestionsData) responseData;
            this.assessmentName = data.getInstructions();
            this.questions = data.getQuestions();
            this.unansweredQuestions = CollectionUtils.newArrayList();
            this.flaggedQuestions = CollectionUtils.newArrayList();
            // A new store on every load; saveAnswers later uses the instance created here.
            this.responseStore = new ActivityLoadingHelper(this);
            for (FlaggedPointsItem item : (List<FlaggedPointsItem>) this.questions) {
                String responseKey = buildResponseKey(this.assessmentId, this.contentId, item.getQuestionId(), this.responseStore.getUserId());
                // Only items without an attachment get an answer object restored from the store;
                // an item that already has one keeps both it and its selected flag.
                if (item.getAttachment() == null) {
                    AssessmentQuestion mcAnswer = null;
                    switch (item.getType()) {
                        case 1:
                            FillInBlanksQuestion fillInBlanks = new FillInBlanksQuestion(item.getText());
                            // The stored answers are looked up using the blank keys parsed from
                            // the question text.
                            fillInBlanks.setAnswers(this.responseStore.getFillInBlankAnswers(responseKey, fillInBlanks.getAnswers()));
                            mcAnswer = fillInBlanks;
                            break;
                        case 2:
                            mcAnswer = new FileUploadQuestion(this.responseStore.getFileUploadAnswer(responseKey));
                            break;
                        case 3:
                            mcAnswer = new HotSpotQuestion(this.responseStore.getHotSpotAnswer(responseKey));
                            break;
                        case 4:
                            mcAnswer = new MultipleChoiceAnswer(this.responseStore.getMultipleChoiceAnswer(responseKey));
                            break;
                        case 5:
                            mcAnswer = new NumericAnswer(this.responseStore.getNumericAnswer(responseKey));
                            break;
                        case 6:
                            mcAnswer = new ShortAnswer(this.responseStore.getShortAnswer(responseKey));
                            break;
                        case 7:
                            mcAnswer = new TrueFalseAnswer(this.responseStore.getTrueFalseAnswer(responseKey));
                            break;
                    }
                    // Unknown type codes leave the item without an attachment, and its selected
                    // flag is left unchanged.
                    if (mcAnswer != null) {
                        item.setAttachment(mcAnswer);
                        item.setSelected(mcAnswer.hasAnswer());
                    }
                }
                // Unanswered means the item is not selected. A flagged unanswered item goes into
                // both lists.
                if (!item.getSelected()) {
                    this.unansweredQuestions.add(item);
                }
                if (item.isFlagged()) {
                    this.flaggedQuestions.add(item);
                }
            }
            this.unansweredQuestionsButton.setText(getString(ResourceIds2.number_unanswered, new Object[]{Integer.valueOf(this.unansweredQuestions.size())}));
            this.flaggedQuestionsButton.setText(getString(ResourceIds2.number_flagged, new Object[]{Integer.valueOf(this.flaggedQuestions.size())}));
            // Reapplies the current filter, so a reload on resume keeps the tab the user picked.
            showFilteredList(this.currentFilter);
            this.startTime = System.currentTimeMillis();
        } else if (responseData instanceof PlaceholderItem) {
            saveAnswers();
            // Result 10 tells AssessmentInfoActivity that the attempt was submitted, which it then
            // passes to its own caller.
            setResult(10);
            dismissProgressDialog();
            Map<String, String> attributes = new HashMap<>();
            attributes.put("orientation", LocalyticsUtil.getOrientationName(this));
            attributes.put("number of total questions", LocalyticsUtil.getCountBucket(this.questions.size()));
            // Measured from the last question load in populateView2, not from when the attempt
            // began.
            attributes.put("elapsed time", LocalyticsUtil.getDurationBucket(System.currentTimeMillis() - this.startTime));
            LocalyticsUtil.logEventWithAttributes(this, "assessments.exitFinishedAssessment -- Exit a finished assessment", this.courseId, attributes);
            finish();
        }
    }

    @Override
    public String getLocalyticsTag() {
        return "Assessments TOC";
    }
}
