/*
 * Covers the decisions that launch and login depend on, using CourseInfoActivity as the screen
 * that needs a login. openCourseAnswering writes the course answer and waits until the screen
 * either asks for the login dialog or shows a dialog, so each test can check which of the two
 * happened. Later tests count the licence check posts across several school settings, and check
 * how LicenseCheckParser keeps its per-product lists the same length.
 */
package com.melnofen.android.learn.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melnofen.android.central.activity.SpringboardActivity;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.CourseInfoActivity;
import com.melnofen.android.learn.activity.LoginWebActivity;
import com.melnofen.android.learn.dialog.NativeLoginDialogActivity;
import com.melnofen.android.learn.response.license.LicenseCheckParser;
import com.melnofen.android.learn.response.license.LicenseCheckResult;
import com.melnofen.android.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The rules the launch and login rest on: school matching, the server's error codes, the licence check. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest extends LearnTestBase {

  /**
   * Set by openCourseAnswering, which each test calls at most once.
   */
  private CourseInfoActivity screen;

  /** Opens a course screen whose request the Learn server answers with this document. */
  private void openCourseAnswering(String answer) throws Exception {
    write("courseDetail/course_id=_1_1.xml", answer);
    screen = start(CourseInfoActivity.class, new Intent().putExtra("course_bbid", "_1_1"));
    // Either outcome ends the wait, and the test then asserts which one it got.
    idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null || ShadowDialog.getLatestDialog() != null);
  }

  @Test
  public void aLoginEndsUntriedWhenCancelledOrWhenTheSchoolHasMoved() throws Exception {
    // An OK answer with nobody logged in still leads to the login dialog.
    openCourseAnswering("<mobileresponse status=\"OK\"/>");
    ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
    NativeLoginDialogActivity dialog = Robolectric.buildActivity(NativeLoginDialogActivity.class, login.intent).setup().get();
    dialog.findViewById(ViewIds.cancel_login_button).performClick();
    // Cancel finishes the dialog with 5555. Given that code, the course screen goes back to the
    // springboard.
    assertEquals(5555, shadowOf(dialog).getResultCode());
    shadowOf(screen).receiveResult(login.intent, 5555, null);
    assertEquals(SpringboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

    // MLCS now lists the school with another Learn server: the form gives up before logging in
    write("schools.xml", new String(java.nio.file.Files.readAllBytes(data.getRoot().toPath().resolve("schools.xml")),
        StandardCharsets.UTF_8).replace("127.0.0.1:" + learnPort, "127.0.0.2:" + learnPort));
    // With the school list now giving another host, the form is rebuilt from the same intent. It
    // ends with 5555 and posts no login.
    dialog = Robolectric.buildActivity(NativeLoginDialogActivity.class, login.intent).setup().get();
    ((EditText) dialog.findViewById(ViewIds.username_input)).setText(USER);
    ((EditText) dialog.findViewById(ViewIds.password_input)).setText(PASSWORD);
    dialog.findViewById(ViewIds.submit_login_button).performClick();
    NativeLoginDialogActivity moved = dialog;
    idleUntil(moved::isFinishing);
    assertEquals(5555, shadowOf(moved).getResultCode());
    assertTrue(mlcs.posted("learn/login_url").isEmpty());
  }

  @Test
  public void errorCodesOtherThanNotLoggedInShowAnErrorInsteadOfTheLogin() throws Exception {
    // Logged in, so the NOT_ALLOWED status is an error in its own right: an error dialog shows and
    // no login is requested.
    loginAs(USER);
    openCourseAnswering("<mobileresponse status=\"NOT_ALLOWED\">Not for you</mobileresponse>");
    assertNull(shadowOf(screen).peekNextStartedActivityForResult());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void aFailedCallAtASchoolThatForcesTheWebLoginOpensIt() throws Exception {
    // force_web_login names a web login page, and a failed call at such a school opens
    // LoginWebActivity.
    writeSchool(EXEMPT + "<force_web_login>http://127.0.0.1:" + learnPort + "/webLogin</force_web_login>");
    loginAs(USER);
    // A body that is not XML makes the course call fail.
    openCourseAnswering("<not-xml");
    assertEquals(LoginWebActivity.class.getName(),
        shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
  }

  @Test
  public void theLicenceIsCheckedOnlyWhereUsersPayAndNotForTheDemo() throws Exception {
    write("enrollments.xml", "<mobileresponse status=\"OK\"/>");
    loginAs(USER);
    // The default school has no userpay, so this login posts no check.
    assertTrue(mlcs.posted("learn/license_check").isEmpty());
    writeSchool("<userpay>true</userpay>" + EXEMPT);
    loginAs(USER);
    assertEquals(1, mlcs.posted("learn/license_check").size());
    writeSchool("");
    loginAs(USER);
    // Logging in again after writeSchool("") still posts a check, raising the count to two.
    assertEquals(2, mlcs.posted("learn/license_check").size());
    // a school's demo goes without
    writeSchool("<demo_id>DEMO</demo_id><demo_b2_url>http://127.0.0.1:" + learnPort + "/</demo_b2_url>");
    // After the school is applied with true, as a demo, the next login posts no check and the
    // count stays at two.
    DataCallUtil.applySchool(app, school, true);
    loginAs(USER);
    assertEquals(2, mlcs.posted("learn/license_check").size());
  }

  @Test
  public void theLicenceAnswerKeepsTheProductListsAligned() throws Exception {
    // Each array holds one entry that is not an object, 7 and "x". These are skipped rather than
    // given a slot, and missing fields become empty strings, so index i names the same product or
    // image in every list.
    LicenseCheckParser parser = new LicenseCheckParser();
    parser.parseStream(new ByteArrayInputStream(("{\"products_to_sell\":[{\"id\":\"a\",\"price\":\"$1\"},7,"
        + "{\"id\":\"b\",\"name\":\"B\",\"subtitle\":\"sub\",\"price\":\"$2\"}],"
        + "\"walkthrough\":{\"images\":[{\"url\":\"u1\"},\"x\",{\"url\":\"u2\",\"more_info\":\"m2\"}]}}").getBytes(StandardCharsets.UTF_8)));
    LicenseCheckResult result = (LicenseCheckResult) parser.getData();
    // has_valid_product is absent here and reads as false.
    assertFalse(result.isValidProduct());
    assertEquals(Arrays.asList("a", "b"), result.getProductIds());
    assertEquals(Arrays.asList("", "B"), result.getProductNames());
    assertEquals(Arrays.asList("", "sub"), result.getProductSubtitles());
    assertEquals(Arrays.asList("$1", "$2"), result.getProductPrices());
    assertEquals(Arrays.asList("u1", "u2"), result.getWalkthroughImageUrls());
    assertEquals(Arrays.asList("", "m2"), result.getWalkthroughMoreInfo());
    assertEquals("", result.getWalkthroughText());
    // A cut-off document sets the error flag, and parseStream returns without throwing.
    parser.parseStream(new ByteArrayInputStream("{\"has_valid_product\":".getBytes(StandardCharsets.UTF_8)));
    assertTrue(parser.hasError());
  }
}
