/*
 * Shows an assessment's details before an attempt begins and hands off to the question list.
 * safeOnCreate reads the ids that createIntent stores as extras, shows a spinner layout and starts
 * loading for both AssessmentInfo and AssessmentQuestionsData responses, and populateView handles
 * each of them. When AssessmentInfo arrives, it rebuilds the details screen and sets up the start
 * button. When AssessmentQuestionsData arrives, it opens AssessmentQuestionListActivity with
 * request code 5. safeOnActivityResult then passes result 10 on to its own caller, drops the
 * cached info request and finishes. handleTaskException turns two server error codes on the
 * questions request into messages.
 */
package com.melnofen.android.learn.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.android.core.exception.CoreRuntimeException;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.learn.base.LearnActivity;
import com.melnofen.android.learn.response.assessment.AssessmentInfo;
import com.melnofen.android.learn.response.assessment.AssessmentQuestionsData;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.resources.AnimIds;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.api.LoginException;
import com.melnofen.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AssessmentInfoActivity extends LearnActivity {
    String courseId;
    String contentId;
    private String contentName;
    /**
     * Assigned only when populateView shows the password row; in every other case it stays null.
     */
    EditText passwordView;
    /**
     * Copied from AssessmentInfo on each populateView call; nothing else in this activity reads
     * it.
     */
    String password;
    String assessmentId;
    /**
     * The request built by startDataLoad, kept so that safeOnStart2 can remove its cached response
     * before this activity finishes.
     */
    private RequestSpec loadTask;
    ProgressDialog progressDialog;
    /**
     * True only when the last AssessmentInfo reported that a password is required.
     */
    boolean requiresPassword;

    @Override
    public void safeOnCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.assessment_info_view);
        Intent intent = getIntent();
        this.courseId = intent.getStringExtra("course_bbid");
        this.contentName = intent.getStringExtra("content_name");
        this.contentId = intent.getStringExtra("content_id");
        this.assessmentId = intent.getStringExtra("assessment_id");
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle("");
        this.progressDialog.setMessage(getString(ResourceIds2.loading));
        // The loading layout replaces the assessment layout set above. populateView sets the
        // assessment layout again when AssessmentInfo arrives.
        hasParentActivity();
        // Both classes are registered here because populateView handles AssessmentInfo and
        // AssessmentQuestionsData responses alike.
        this._dataLoadHelper.startLoading(this, AssessmentInfo.class, AssessmentQuestionsData.class);
    }

    /**
     * Puts up the full-screen loading layout with a spinner that runs the rotate animation until
     * populateView replaces the layout.
     */
    private void hasParentActivity() {
        setContentView(LayoutIds.loading_dialog_activity);
        ((LinearLayout) findViewById(ViewIds.loading_dialog_root_layout)).setBackgroundResource(DrawableIds.application_background);
        ImageView spinner = (ImageView) findViewById(ViewIds.loading_spinner);
        spinner.startAnimation(AnimationUtils.loadAnimation(this, AnimIds.rotate));
    }

    @Override
    protected void safeOnActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 5) {
            if (resultCode == 10) {
                // Passes the submitted state on to whichever activity started this one.
                setResult(10);
            }
            // Drops the cached AssessmentInfo so that the next open of this assessment fetches
            // fresh attempt counts.
            safeOnStart2();
            finish();
        }
    }

    @Override
    public void startDataLoad() {
        this.loadTask = LearnRequests.getAssessmentInfo(this, this.courseId, this.contentId, this.assessmentId);
        this._dataLoadHelper.listeners.requestData(this.loadTask);
    }

    /**
     * Removes the cached response of loadTask; it does nothing useful before startDataLoad has
     * run.
     */
    private void safeOnStart2() {
        this._dataLoadHelper.listeners.removeFromCache(this.loadTask);
    }

    /**
     * Writes the same four extra keys that safeOnCreate reads back.
     */
    public static Intent createIntent(Context context, String courseId, String contentId, String contentName, String assessmentId) {
        Intent intent = new Intent(context, AssessmentInfoActivity.class);
        intent.putExtra("course_bbid", courseId);
        intent.putExtra("content_id", contentId);
        intent.putExtra("content_name", contentName);
        intent.putExtra("assessment_id", assessmentId);
        return intent;
    }

    @Override
    public void handleTaskException(Throwable throwable, Class callingClass, RequestSpec requestSpec) {
        if (throwable instanceof CoreRuntimeException) {
            if (AssessmentQuestionsData.class.getName().equals(callingClass.getName())) {
                Throwable cause = ((CoreRuntimeException) throwable).getCause();
                if (cause instanceof LoginException) {
                    String errorCode = ((LoginException) cause).getCode();
                    if ("BAD_PASSWORD".equals(errorCode)) {
                        safeOnStop2();
                        DialogHelper.showMessage(this, getString(ResourceIds2.invalid_password));
                        return;
                    } else if ("NO_ATTEMPTS_REMAINING".equals(errorCode)) {
                        safeOnStop2();
                        DialogHelper.showMessageWithIcon(this, getString(ResourceIds2.no_attempts_remaining), ResourceIds2.dismiss);
                        return;
                    }
                }
            }
        }
        super.handleTaskException(throwable, callingClass, requestSpec);
    }

    /**
     * Dismisses the progress dialog only when it exists and is showing, so it can be called on any
     * response or error path.
     */
    private void safeOnStop2() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    protected void populateView(Object responseData) {
        if (responseData instanceof AssessmentInfo) {
            // Replaces the spinner layout set in safeOnCreate; the finds below only work after
            // this call.
            setContentView(LayoutIds.assessment_info_view);
            AssessmentInfo assessmentInfo = (AssessmentInfo) responseData;
            this.password = assessmentInfo.getPassword();
            boolean canStartAttempt = assessmentInfo.canStartAttempt();
            TextView titleView = (TextView) findViewById(ViewIds.assessment_info_header);
            // A name passed in the intent takes priority; the server's assessment name is used
            // only when that extra is empty.
            if (StringUtils.isEmpty(this.contentName)) {
                this.contentName = assessmentInfo.getName();
            }
            titleView.setText(this.contentName);
            int questionsCount = assessmentInfo.getQuestionCount();
            ((TextView) findViewById(ViewIds.number_of_questions)).setText(getString(questionsCount == 1 ? ResourceIds2.number_of_question : ResourceIds2.number_of_questions, new Object[]{Integer.valueOf(questionsCount)}));
            String info = assessmentInfo.getDescription();
            TextView infoView = (TextView) findViewById(ViewIds.assessment_info_description);
            infoView.setText(info);
            infoView.setMovementMethod(ScrollingMovementMethod.getInstance());
            Map<String, String> attributes = new HashMap<>();
            // The direction text goes into analytics only as a length bucket together with the
            // screen orientation.
            attributes.put("length", LocalyticsUtil.getLengthBucket(info));
            attributes.put("orientation", LocalyticsUtil.getOrientationName(this));
            LocalyticsUtil.logEventWithAttributes(this, "assessments.directionTextLength -- Number of characters in directions", this.courseId, attributes);
            this.requiresPassword = assessmentInfo.isPasswordRequired();
            LinearLayout passwordLayout = (LinearLayout) findViewById(ViewIds.password_layout);
            // The password row is shown only when a password is required and an attempt can be
            // started in the app; in every other case it is hidden and passwordView keeps its old
            // value.
            if (!this.requiresPassword || !canStartAttempt) {
                passwordLayout.setVisibility(View.GONE);
            } else {
                passwordLayout.setVisibility(View.VISIBLE);
                this.passwordView = (EditText) findViewById(ViewIds.password_view);
            }
            String availTo = assessmentInfo.getAvailableUntil();
            // The availability line stays as the layout defines it unless the server sent a
            // non-empty date string.
            if (StringUtils.isNotEmpty(availTo)) {
                TextView availToView = (TextView) findViewById(ViewIds.available_until_view);
                availToView.setText(getString(ResourceIds2.available_until, new Object[]{availTo}));
                availToView.setVisibility(View.VISIBLE);
            }
            int remainingAttempts;
            boolean unlimitedAttempts;
            if (canStartAttempt) {
                int attemptsUsed = assessmentInfo.getAttemptsUsed();
                int attemptsUsedTextId;
                if (attemptsUsed == 1) {
                    attemptsUsedTextId = ResourceIds2.number_of_attempts_used_singular;
                } else {
                    attemptsUsedTextId = ResourceIds2.number_of_attempts_used_plural;
                }
                TextView attemptUsedView = (TextView) findViewById(ViewIds.number_of_attempts_used_view);
                attemptUsedView.setText(getString(attemptsUsedTextId, new Object[]{Integer.valueOf(attemptsUsed)}));
                attemptUsedView.setVisibility(View.VISIBLE);
                int maxAttempts = assessmentInfo.getMaxAttempts();
                // For example, a maximum of 3 with 1 used gives 2, shown with the plural string
                // and the normal color. A maximum of 3 with 3 used gives 0, which picks
                // zero_attempts and later disables the button.
                remainingAttempts = maxAttempts - attemptsUsed;
                int attemptsRemainColor;
                if (remainingAttempts <= 0) {
                    attemptsRemainColor = ColorIds.zero_attempts;
                } else {
                    attemptsRemainColor = ColorIds.attempts;
                }
                // a maximum of zero means the number of attempts is not limited
                unlimitedAttempts = maxAttempts == 0;
                TextView remainingAttemptsView = (TextView) findViewById(ViewIds.number_of_remaining_attempts_view);
                // With unlimited attempts, remainingAttempts is 0 minus the attempts used, so it
                // can be negative. The view is hidden rather than showing that number.
                if (unlimitedAttempts) {
                    remainingAttemptsView.setVisibility(View.GONE);
                } else {
                    if (remainingAttempts == 1) {
                        remainingAttemptsView.setText(getString(ResourceIds2.number_of_remaining_attempts_singular, new Object[]{Integer.valueOf(remainingAttempts)}));
                    } else {
                        remainingAttemptsView.setText(getString(ResourceIds2.number_of_remaining_attempts_plural, new Object[]{Integer.valueOf(remainingAttempts)}));
                    }
                    remainingAttemptsView.setTextColor(getResources().getColor(attemptsRemainColor));
                    remainingAttemptsView.setVisibility(View.VISIBLE);
                }
            } else {
                // Placeholder values that keep both locals definitely assigned. The branch that
                // runs when an attempt cannot start does not read them.
                remainingAttempts = 0;
                unlimitedAttempts = false;
            }
            Button startButton = (Button) findViewById(ViewIds.start_assessment_button);
            if (canStartAttempt) {
                startButton.setText(assessmentInfo.isInProgress() ? ResourceIds2.resume_assessment : ResourceIds2.start_assessment);
                // The tag is true for a new attempt and false for a resume. The
                // AssessmentQuestionsData branch reads it back to pick the analytics event name.
                startButton.setTag(ResourceIds2.start_assessment, Boolean.valueOf(!assessmentInfo.isInProgress()));
                // The unlimited check matters because remainingAttempts is zero or negative when
                // maxAttempts is 0. For example, max 0 with 2 used gives -2, yet the button still
                // becomes active.
                if (remainingAttempts <= 0 && !unlimitedAttempts) {
                    // No listener is attached and the visibility is not changed here, so the
                    // button keeps its layout visibility and cannot be used.
                    startButton.setEnabled(false);
                    return;
                } else {
                    startButton.setOnClickListener(new RetryLoadClickListener(this));
                    startButton.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                // When an attempt cannot start in the app, the button is always shown and given
                // the web label and OpenUrlClickListener.
                startButton.setText(ResourceIds2.take_assessment_on_web);
                startButton.setVisibility(View.VISIBLE);
                startButton.setOnClickListener(new OpenUrlClickListener(this));
                return;
            }
        } else if (responseData instanceof AssessmentQuestionsData) {
            safeOnStop2();
            Map<String, String> attributes2 = new HashMap<>();
            attributes2.put("orientation", LocalyticsUtil.getOrientationName(this));
            // Reads the start button tag set in the AssessmentInfo branch, so this branch relies
            // on that branch having run first.
            LocalyticsUtil.logEventWithAttributes(this, Boolean.TRUE.equals(((Button) findViewById(ViewIds.start_assessment_button)).getTag(ResourceIds2.start_assessment)) ? "assessments.openNewAssessment -- Open a new assessment" : "assessments.reOpenAssessment -- Open in progress assessment", this.courseId, attributes2);
            Intent intent = new Intent(this, AssessmentQuestionListActivity.class);
            intent.putExtra("course_bbid", this.courseId);
            intent.putExtra("content_name", this.contentName);
            intent.putExtra("content_id", this.contentId);
            intent.putExtra("assessment_id", this.assessmentId);
            // Request code 5 ties the result of this call to safeOnActivityResult. The extras use
            // the keys that AssessmentQuestionListActivity reads in safeOnCreate2.
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public String getLocalyticsTag() {
        return "Assessments";
    }
}
