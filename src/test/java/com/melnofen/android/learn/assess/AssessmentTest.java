/*
 * Drives the assessment screens under Robolectric against canned server responses. Each test
 * writes the XML a request should get back, opens the info screen, and follows the intents it
 * starts into the question list and the answer screen. startAttempt turns a click on the start
 * button into a live question list controller, so it must come after openInfo and after the start
 * response has been written. Answers are checked at the end through the form fields captured for
 * the submit request, and through the local answer store, which is keyed by assessment, content,
 * question and user.
 */
package com.melnofen.android.learn.assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.AssessmentAnswerQuestionActivity;
import com.melnofen.android.learn.activity.AssessmentInfoActivity;
import com.melnofen.android.learn.activity.AssessmentQuestionListActivity;
import com.melnofen.android.learn.activity.GeneralPurposeWebViewActivity;
import com.melnofen.android.learn.util.ActivityLoadingHelper;
import com.melnofen.android.learn.view.HotSpotImageView;
import com.melnofen.android.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import javax.imageio.ImageIO;

/** An assessment from its info screen through the seven answer views to the submit. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest extends LearnTestBase {

  /**
   * Query string shared by the info and start-attempt response file names, so each file lines up
   * with the request the screens make for assessment _a1 in content _c1 of course _1_1.
   */
  private static final String IDS = "assessment_id=_a1&content_id=_c1&course_id=_1_1";
  /**
   * Seven questions, one per answer type, in the order the answer screen steps through them. The
   * submit fields answer0 to answer6 follow this order, and the hot spot's imageURL must match the
   * PNG written under images/ in the data root.
   */
  private static final String QUESTIONS = "<mobileresponse status=\"OK\"><assessment instructions=\"Answer all.\">"
      + "<q text=\"The [b1] is [b2].\" points=\"2\" type=\"FIB_PLUS\" typeName=\"Fill in\" questionId=\"q1\"/>"
      + "<q text=\"Upload the report\" points=\"5\" type=\"FILE_UPLOAD\" typeName=\"File\" questionId=\"q2\"/>"
      + "<q text=\"Tap the nucleus\" points=\"1\" type=\"HOTSPOT\" typeName=\"Hot spot\" questionId=\"q3\" imageURL=\"/images/cell.png\"/>"
      + "<q text=\"Pick one\" points=\"1\" type=\"MULTIPLE_CHOICE\" typeName=\"Choice\" questionId=\"q4\">"
      + "<ans text=\"Red\"/><ans text=\"Green\"/><ans text=\"Blue\"/></q>"
      + "<q text=\"How many?\" points=\"1\" type=\"NUMERIC\" typeName=\"Numeric\" questionId=\"q5\"/>"
      + "<q text=\"Which pigment?\" points=\"1\" type=\"SHORT_ANSWER\" typeName=\"Short\" questionId=\"q6\"/>"
      + "<q text=\"Cells divide.\" points=\"1\" type=\"TRUE_FALSE\" typeName=\"True/false\" questionId=\"q7\" trueLabel=\"Yes\" falseLabel=\"No\"/>"
      + "</assessment></mobileresponse>";

  /**
   * Writes the info response with a fixed title, description and seven questions. attrs adds the
   * per-test attributes such as attempts, password and mobile-friendliness.
   */
  private void writeInfo(String attrs) throws Exception {
    write("assessment/info/" + IDS + ".xml", "<mobileresponse status=\"OK\"><assessment bbid=\"_a1\" title=\"Cell quiz\""
        + " description=\"Chapter 3\" num_questions=\"7\" " + attrs + "/></mobileresponse>");
  }

  private AssessmentInfoActivity openInfo() throws Exception {
    AssessmentInfoActivity info = start(AssessmentInfoActivity.class,
        AssessmentInfoActivity.createIntent(app, "_1_1", "_c1", "", "_a1"));
    // The screen fills in only after the info response has been read, so the header view appearing
    // is the point at which the test can read it.
    idleUntil(() -> info.findViewById(ViewIds.assessment_info_header) != null);
    return info;
  }

  /**
   * Casts without checking, so the id must belong to a TextView on the current layout.
   */
  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** Starts the attempt with a password and returns the question list the info screen opens. */
  private ActivityController<AssessmentQuestionListActivity> startAttempt(AssessmentInfoActivity info, String password)
      throws Exception {
    ((EditText) info.findViewById(ViewIds.password_view)).setText(password);
    // The start request has to finish before the list intent exists, hence the wait. peek leaves
    // the intent queued, so the get on the next line can still take it.
    info.findViewById(ViewIds.start_assessment_button).performClick();
    idleUntil(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
    Intent list = shadowOf(info).getNextStartedActivityForResult().intent;
    // Robolectric only records started activities and does not launch them, so the list is built
    // by hand from the captured intent; setup runs it through create, start and resume.
    ActivityController<AssessmentQuestionListActivity> c = Robolectric.buildActivity(AssessmentQuestionListActivity.class, list);
    c.setup();
    return c;
  }

  @Test
  public void infoShowsSummaryAndAWrongPasswordIsRefused() throws Exception {
    loginAs(USER);
    // One attempt taken out of a total of three gives the expected 2 attempts remaining, and
    // has_password makes the password layout visible.
    writeInfo("has_password=\"true\" taken_attempts=\"1\" total_attempts=\"3\" availUntil=\"2026-12-31\""
        + " is_assessment_mobile_friendly=\"true\"");
    write("assessment/start_attempt.xml", "<mobileresponse status=\"BAD_PASSWORD\">Bad password</mobileresponse>");
    AssessmentInfoActivity info = openInfo();
    assertEquals("Cell quiz", text(info, ViewIds.assessment_info_header));
    assertEquals("7 questions", text(info, ViewIds.number_of_questions));
    assertEquals("Available until 2026-12-31", text(info, ViewIds.available_until_view));
    assertEquals("1 attempt used", text(info, ViewIds.number_of_attempts_used_view));
    assertEquals("2 attempts remaining", text(info, ViewIds.number_of_remaining_attempts_view));
    assertEquals(View.VISIBLE, info.findViewById(ViewIds.password_layout).getVisibility());

    ((EditText) info.findViewById(ViewIds.password_view)).setText("guess");
    info.findViewById(ViewIds.start_assessment_button).performClick();
    // ProgressDialog is an AlertDialog, so while the start request runs the latest alert is the
    // progress one. Waiting for a different alert catches the error message.
    idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
    assertEquals("The password is not correct", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }

  @Test
  public void usedUpAttemptsAndNoAttemptsRemaining() throws Exception {
    loginAs(USER);
    // Two attempts taken out of two leaves 0, which disables the start button before any request
    // is made.
    writeInfo("taken_attempts=\"2\" total_attempts=\"2\" is_assessment_mobile_friendly=\"true\"");
    AssessmentInfoActivity info = openInfo();
    assertEquals("0 attempts remaining", text(info, ViewIds.number_of_remaining_attempts_view));
    assertFalse(info.findViewById(ViewIds.start_assessment_button).isEnabled());

    // the server has the last word: an attempt it refuses shows why
    DataRequestManager.getInstance().clearCache();
    // With total_attempts 0 the remaining count is hidden and the start button still works, so
    // only the server's NO_ATTEMPTS_REMAINING status stops the attempt.
    writeInfo("taken_attempts=\"1\" total_attempts=\"0\" is_assessment_mobile_friendly=\"true\"");
    write("assessment/start_attempt.xml", "<mobileresponse status=\"NO_ATTEMPTS_REMAINING\">None left</mobileresponse>");
    AssessmentInfoActivity again = openInfo();
    assertEquals(View.GONE, again.findViewById(ViewIds.number_of_remaining_attempts_view).getVisibility());
    again.findViewById(ViewIds.start_assessment_button).performClick();
    idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
    assertEquals("You have no attempts remaining", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }

  @Test
  public void notMobileFriendlyIsTakenOnTheWeb() throws Exception {
    loginAs(USER);
    // When the assessment is not mobile friendly, the start button becomes a web link and the
    // password field is hidden even though has_password is set. viewurl is what the web screen
    // receives.
    writeInfo("has_password=\"true\" is_assessment_mobile_friendly=\"false\" viewurl=\"/webapps/assessment/take?id=_a1\"");
    AssessmentInfoActivity info = openInfo();
    Button button = info.findViewById(ViewIds.start_assessment_button);
    assertEquals("Take it on the web", button.getText().toString());
    assertEquals(View.GONE, info.findViewById(ViewIds.password_layout).getVisibility());
    button.performClick();
    // The web screen is started normally rather than for result, so it is read from the plain
    // started-activity queue.
    Intent web = shadowOf(info).getNextStartedActivity();
    assertEquals(GeneralPurposeWebViewActivity.class.getName(), web.getComponent().getClassName());
    assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("/webapps/assessment/take?id=_a1"));
  }

  @Test
  public void answerEveryQuestionTypeAndSubmit() throws Exception {
    loginAs(USER);
    writeInfo("has_password=\"true\" taken_attempts=\"0\" total_attempts=\"0\" is_assessment_mobile_friendly=\"true\"");
    // The file name includes password=open, so the attempt must be started with the password open
    // for the questions to load.
    write("assessment/start_attempt/" + IDS + "&password=open.xml", QUESTIONS);
    new File(data.getRoot(), "images").mkdirs();
    // A 40 by 30 PNG at the path given in the hot spot's imageURL, so the image view has something
    // to load and tap.
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(data.getRoot(), "images/cell.png"));
    // write returns the File. Its Uri later stands for the picked upload, and its name is what
    // answer1.fileName must carry.
    File report = write("report.txt", "lab report");

    ActivityController<AssessmentQuestionListActivity> listController = startAttempt(openInfo(), "open");
    AssessmentQuestionListActivity list = listController.get();
    assertEquals(7, list.getListAdapter().getCount());
    // Nothing is stored yet, so all 7 questions count as unanswered.
    assertEquals("Unanswered (7)", ((Button) list.findViewById(ViewIds.unanswered_questions_button)).getText().toString());

    // Tapping row 0 opens the first question. The answer activity is likewise built from the
    // recorded intent.
    shadowOf(list.getListView()).performItemClick(0);
    AssessmentAnswerQuestionActivity answer = Robolectric.buildActivity(AssessmentAnswerQuestionActivity.class,
        shadowOf(list).getNextStartedActivity()).setup().get();
    assertEquals("Question 1 of 7", text(answer, ViewIds.assessment_question_indicator));

    // fill in the blanks: the page calls Android.saveAnswerChoice, which the bridge must have
    WebView page = answer.findViewById(ViewIds.assessment_question_text);
    // The fill-in-the-blank HTML must call the bridge. Robolectric's WebView runs no script, so
    // the test then calls the bridge itself, as the page's inputs would.
    assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Android.saveAnswerChoice(input.name, input.value)"));
    Object bridge = shadowOf(page).getJavascriptInterface("Android");
    Method save = bridge.getClass().getMethod("saveAnswerChoice", String.class, String.class);
    // setAccessible lets invoke succeed even when the bridge's class itself is not public.
    save.setAccessible(true);
    // The names b1 and b2 match the [b1] and [b2] markers in the question text, and they come back
    // as answer0.id0 with answer0.text0 and text1.
    save.invoke(bridge, "b1", "sky");
    save.invoke(bridge, "b2", "blue");
    next(answer);

    // file upload: choose an existing file
    answer.findViewById(ViewIds.assessment_take_choose_existing).performClick();
    ListView sources = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
    // Item 1 of the source dialog starts a picker for result. The test answers it with RESULT_OK
    // and the report's file Uri.
    shadowOf(sources).performItemClick(1);
    shadowOf(answer).receiveResult(shadowOf(answer).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(report)));
    next(answer);

    // hot spot: a tap on the loaded image drops the pin
    HotSpotImageView image = answer.findViewById(ViewIds.assessment_image_view);
    // A non-zero response width shows the image has loaded, so the tap that follows lands on it.
    idleUntil(() -> image.getResponseWidth() > 0);
    // A tap at (10, 8) in view pixels is sent back as the answer text 10,8.
    tap(image, 10, 8);
    next(answer);

    ListView choices = answer.findViewById(android.R.id.list);
    // Clicks the third choice, Blue; the submit sends its zero-based index, 2.
    shadowOf(choices).performItemClick(2);
    next(answer);
    ((EditText) answer.findViewById(ViewIds.assessment_question_numeric)).setText("42");
    next(answer);
    ((EditText) answer.findViewById(ViewIds.assessment_question_short_answer)).setText("Chlorophyll");
    next(answer);
    ListView trueFalse = answer.findViewById(android.R.id.list);
    // Row 1 is the false option. The submit sends its label No, taken from falseLabel, rather than
    // a boolean.
    shadowOf(trueFalse).performItemClick(1);
    next(answer);
    // Pressing next on the last question finishes the answer screen instead of opening another
    // one.
    assertTrue(answer.isFinishing());

    // Pausing and resuming makes the list reread the stored answers, which drops the unanswered
    // count to 0.
    listController.pause().resume();
    assertEquals("Unanswered (0)", ((Button) list.findViewById(ViewIds.unanswered_questions_button)).getText().toString());

    list.findViewById(ViewIds.assessment_submit_button).performClick();
    // In this confirm dialog, the negative button is the one that goes on with the submit.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idleUntil(list::isFinishing);
    // A submit finishes the list with result code 10, while quitting gives 11.
    assertEquals(10, shadowOf(list).getResultCode());
    // Takes the first form captured for the submit request. Answers are numbered in question
    // order, with parts and file details as extra keys.
    Map<String, String> sent = learn.posted("assessment/submit").get(0);
    assertEquals("_a1", sent.get("assessment_id"));
    assertEquals("q1", sent.get("answer0.id"));
    assertEquals("2", sent.get("answer0.numParts"));
    assertEquals("b1", sent.get("answer0.id0"));
    assertEquals("sky", sent.get("answer0.text0"));
    assertEquals("blue", sent.get("answer0.text1"));
    assertEquals("report.txt", sent.get("answer1.fileName"));
    assertEquals("10,8", sent.get("answer2.text"));
    assertEquals("2", sent.get("answer3.text"));
    assertEquals("42", sent.get("answer4.text"));
    assertEquals("Chlorophyll", sent.get("answer5.text"));
    assertEquals("No", sent.get("answer6.text"));
    assertEquals("7", sent.get("numAnswers"));
    // a submitted attempt leaves no stored answers behind
    String key = AssessmentQuestionListActivity.buildResponseKey("_a1", "_c1", "q4", USER_ID);
    // An empty multiple choice slot reads as -1, the same value sent for an unanswered choice.
    assertEquals(-1, new ActivityLoadingHelper(app).getMultipleChoiceAnswer(key));
  }

  @Test
  public void storedAnswersAreKeptPerUserFiltersAndQuit() throws Exception {
    loginAs(USER);
    writeInfo("has_password=\"true\" is_assessment_mobile_friendly=\"true\"");
    write("assessment/start_attempt/" + IDS + "&password=open.xml", QUESTIONS);
    ActivityLoadingHelper store = new ActivityLoadingHelper(app);
    String mine = AssessmentQuestionListActivity.buildResponseKey("_a1", "_c1", "q5", USER_ID);
    // Stores one answer for this user (q5) and one under another user id (q6). Only the first
    // counts, so 6 of the 7 questions stay unanswered.
    store.saveNumericAnswer(mine, "42");
    store.saveShortAnswer(AssessmentQuestionListActivity.buildResponseKey("_a1", "_c1", "q6", "_9_1"), "not mine");

    AssessmentQuestionListActivity list = startAttempt(openInfo(), "open").get();
    Button unanswered = list.findViewById(ViewIds.unanswered_questions_button);
    assertEquals("Unanswered (6)", unanswered.getText().toString());
    assertEquals("Flagged (0)", ((Button) list.findViewById(ViewIds.flagged_questions_button)).getText().toString());
    // The unanswered filter shows the 6 rows and disables its own button while it is active.
    unanswered.performClick();
    assertEquals(6, list.getListAdapter().getCount());
    assertFalse(unanswered.isEnabled());
    list.findViewById(ViewIds.flagged_questions_button).performClick();
    assertEquals(0, list.getListAdapter().getCount());
    list.findViewById(ViewIds.all_questions_button).performClick();
    assertEquals(7, list.getListAdapter().getCount());

    // quitting discards the attempt's stored answers
    list.findViewById(ViewIds.assessment_cancel_button).performClick();
    // Here the positive button confirms quitting.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idleUntil(list::isFinishing);
    assertEquals(11, shadowOf(list).getResultCode());
    // Once the attempt is quit, the stored numeric answer reads back empty.
    assertEquals("", store.getNumericAnswer(mine));
  }

  @Test
  public void unansweredQuestionsAreSentEmpty() throws Exception {
    loginAs(USER);
    writeInfo("has_password=\"true\" is_assessment_mobile_friendly=\"true\"");
    write("assessment/start_attempt/" + IDS + "&password=open.xml", QUESTIONS);
    AssessmentQuestionListActivity list = startAttempt(openInfo(), "open").get();
    list.findViewById(ViewIds.assessment_submit_button).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idleUntil(list::isFinishing);
    Map<String, String> sent = learn.posted("assessment/submit").get(0);
    // With nothing stored, each type falls back to its empty value: blank text for text and file
    // fields, -1,-1 for the hot spot and -1 for the choice.
    assertEquals("", sent.get("answer0.text0"));
    assertEquals("", sent.get("answer1.upload"));
    assertEquals("", sent.get("answer1.fileName"));
    assertEquals("-1,-1", sent.get("answer2.text"));
    assertEquals("-1", sent.get("answer3.text"));
    assertEquals("", sent.get("answer4.text"));
    assertEquals("", sent.get("answer5.text"));
    assertEquals("", sent.get("answer6.text"));
  }

  @Test
  public void aRefusedSubmitTakesDownTheProgressDialog() throws Exception {
    loginAs(USER);
    writeInfo("has_password=\"true\" is_assessment_mobile_friendly=\"true\"");
    write("assessment/start_attempt/" + IDS + "&password=open.xml", QUESTIONS);
    // The submit is refused with NOT_ALLOWED, so the run takes the error path instead of
    // finishing.
    write("assessment/submit.xml", "<mobileresponse status=\"NOT_ALLOWED\">Closed</mobileresponse>");
    AssessmentQuestionListActivity list = startAttempt(openInfo(), "open").get();
    list.findViewById(ViewIds.assessment_submit_button).performClick();
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    // The progress dialog is a private field with no view exposing it, so it is read by
    // reflection.
    Field field = AssessmentQuestionListActivity.class.getDeclaredField("progressDialog");
    field.setAccessible(true);
    ProgressDialog progress = (ProgressDialog) field.get(list);
    // Waits until a third dialog, the refusal, is the latest one, then checks that the progress
    // dialog was dismissed rather than left showing behind it.
    idleUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() != progress);
    assertFalse(progress.isShowing());
  }

  private static void next(AssessmentAnswerQuestionActivity answer) {
    answer.findViewById(ViewIds.assessment_next_question_button).performClick();
  }

  private static void tap(View v, float x, float y) throws Exception {
    // Sends a down and an up at the same point 50 ms apart, then advances the main looper by a
    // second so any posted tap handling runs.
    long t = android.os.SystemClock.uptimeMillis();
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
  }
}
