/*
 * Drives the native login flow from start to finish. A course screen opened with no session starts
 * NativeLoginDialogActivity for a result. A test fills in and submits that dialog, then hands the
 * dialog's result back to the screen so the screen loads. failingScreen sets the shared screen
 * field that the later receiveResult calls use, so it must run first. loginAt follows the same
 * path for schools whose settings send the login away from the MLCS login URL, and the tests check
 * the extra each route leaves on the login intent. One test instead covers the school launch that
 * sets the host.
 */
package com.melnofen.android.learn.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melnofen.android.core.util.AccountHelper;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.learn.activity.CourseInfoActivity;
import com.melnofen.android.learn.activity.CoursesOrgsTabActivity;
import com.melnofen.android.learn.activity.LaunchSchoolDialogActivity;
import com.melnofen.android.learn.dialog.NativeLoginDialogActivity;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The native login dialog that a course screen opens when the Learn server answers NOT_LOGGED_IN. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends LearnTestBase {

  /**
   * Set by failingScreen: the screen that asked for a login and later receives the dialog's
   * result.
   */
  private CourseInfoActivity screen;

  /** Opens a course screen without a session and returns the login screen it starts. */
  private ShadowActivity.IntentForResult failingScreen() throws Exception {
    // Course detail for _1_1, so that once the login succeeds the reload has a course to list.
    write("courseDetail/course_id=_1_1.xml", "<mobileresponse status=\"OK\"><course bbid=\"_1_1\" "
        + "courseIdCode=\"BIO1\" courseName=\"Biology\" description=\"Cells and life\"/></mobileresponse>");
    screen = start(CourseInfoActivity.class, new Intent().putExtra("course_bbid", "_1_1").putExtra("course_name", "Biology"));
    // The screen starts the login asynchronously after its request fails, so the test waits for a
    // started-for-result intent instead of checking at once.
    idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
    return shadowOf(screen).getNextStartedActivityForResult();
  }

  /**
   * Builds the dialog from the screen's own intent so it keeps that screen's extras, then types
   * the credentials and presses submit. The login then runs in the background, so callers wait on
   * isFinishing or a toast.
   */
  private NativeLoginDialogActivity submit(Intent intent, String user, String password) throws Exception {
    NativeLoginDialogActivity dialog = Robolectric.buildActivity(NativeLoginDialogActivity.class, intent).setup().get();
    ((EditText) dialog.findViewById(ViewIds.username_input)).setText(user);
    ((EditText) dialog.findViewById(ViewIds.password_input)).setText(password);
    dialog.findViewById(ViewIds.submit_login_button).performClick();
    return dialog;
  }

  @Test
  public void theLearnCellLaunchesTheSchoolThatMlcsFinds() throws Exception {
    // Clearing the stored school and the DataCallUtil state makes the launch screen look the
    // school up again, instead of reusing a host left by an earlier test.
    LaunchSchoolDialogActivity.setSchoolInfo(null);
    DataCallUtil.clearState();
    LaunchSchoolDialogActivity launch = start(LaunchSchoolDialogActivity.class);
    idleUntil(() -> shadowOf(launch).peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult courses = shadowOf(launch).getNextStartedActivityForResult();
    assertEquals(CoursesOrgsTabActivity.class.getName(), courses.intent.getComponent().getClassName());
    assertEquals(1785, courses.requestCode);
    // The host now points at the loopback address on learnPort, which shows the launch adopted the
    // school MLCS returned.
    assertEquals("http://127.0.0.1:" + learnPort, DataCallUtil.getHostString(app));
    assertEquals(school.getId(), new AppPreferences(app).loadLastSchool().getId());
  }

  @Test
  public void theFormLogsInAndReloadsTheScreenThatFailed() throws Exception {
    ShadowActivity.IntentForResult login = failingScreen();
    assertEquals(NativeLoginDialogActivity.class.getName(), login.intent.getComponent().getClassName());
    assertEquals(3333, login.requestCode);
    // The failed request leaves the list empty, which is what makes the count check after login
    // meaningful.
    assertEquals(0, screen.getListView().getCount());

    NativeLoginDialogActivity dialog = submit(login.intent, USER, PASSWORD);
    idleUntil(dialog::isFinishing);
    // On success the dialog finishes with 7777, and the same code is later handed to the screen.
    assertEquals(7777, shadowOf(dialog).getResultCode());
    assertTrue(shadowOf(dialog).getResultIntent().getBooleanExtra("has_valid_product", false));
    assertEquals(USER_ID, new AppPreferences(app).getLearnUserId());
    // the login went through the login URL that MLCS handed out for this school
    assertEquals(USER, mlcs.posted("learn/login_url").get(0).get("salt"));

    // Delivering the dialog's result to the screen is what triggers the reload; without it the
    // list would stay empty.
    shadowOf(screen).receiveResult(login.intent, 7777, shadowOf(dialog).getResultIntent());
    idleUntil(() -> screen.getListView().getCount() > 0);
    assertTrue(screen.getListView().getCount() > 0);
  }

  @Test
  public void badCredentialsShowLoginFailed() throws Exception {
    NativeLoginDialogActivity dialog = submit(failingScreen().intent, USER, "wrong");
    // A failed login reports through a toast and leaves the dialog open, so the test waits for the
    // toast rather than for isFinishing.
    idleUntil(() -> ShadowToast.getLatestToast() != null);
    assertEquals(app.getString(ResourceIds2.login_failed), ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isFinishing());
    assertFalse(new AppPreferences(app).isUserLoggedIn());
  }

  @Test
  public void aRememberedAccountLogsInWithoutTheForm() throws Exception {
    new AccountHelper(app).addAccount(USER, PASSWORD, school.getId());
    // With an account stored for this user and school, the dialog logs in as soon as it is set up,
    // with no field filled in.
    NativeLoginDialogActivity dialog = Robolectric.buildActivity(NativeLoginDialogActivity.class, failingScreen().intent).setup().get();
    idleUntil(dialog::isFinishing);
    assertEquals(7777, shadowOf(dialog).getResultCode());
  }

  /** Logs in at a school with these settings; returns the login screen's intent. */
  private Intent loginAt(String settings) throws Exception {
    // The given settings are appended to EXEMPT before the school is written. The login must then
    // finish with no post at all to the MLCS login URL.
    writeSchool(EXEMPT + settings);
    Intent intent = failingScreen().intent;
    NativeLoginDialogActivity dialog = submit(intent, USER, PASSWORD);
    idleUntil(dialog::isFinishing);
    assertEquals(7777, shadowOf(dialog).getResultCode());
    assertTrue(mlcs.posted("learn/login_url").isEmpty());
    return intent;
  }

  @Test
  public void anHttpAuthSchoolLogsInWithBasicCredentials() throws Exception {
    // For such a school the intent built by the screen carries is_http_auth.
    assertTrue(loginAt("<http_auth>true</http_auth>").getBooleanExtra("is_http_auth", false));
    // a challenge first, then the request with the credentials
    assertEquals(2, learn.posted("customAuthDevice").size());
  }

  @Test
  public void anSslSchoolPostsTheCredentialsDirectly() throws Exception {
    assertTrue(loginAt("<can_has_ssl_login>true</can_has_ssl_login>").getBooleanExtra("can_ssl_direct", false));
    // The password arrives as a plain form field in the first sslUserLogin post.
    assertEquals(PASSWORD, learn.posted("sslUserLogin").get(0).get("password"));
  }
}
