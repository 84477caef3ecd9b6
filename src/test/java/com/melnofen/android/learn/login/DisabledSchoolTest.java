/*
 * Covers a school whose own server address is empty, which the launch screen sends to the
 * disabled-school dialog. The setup writes that school with an error message and demo details,
 * starts the launch screen, and builds the dialog from the intent the launch screen asked to
 * start. Each test then presses one of the dialog's two buttons. The demo test follows the demo's
 * login through to the saved user id.
 */
package com.melnofen.android.learn.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.CourseInfoActivity;
import com.melnofen.android.learn.activity.CoursesOrgsTabActivity;
import com.melnofen.android.learn.activity.LaunchSchoolDialogActivity;
import com.melnofen.android.learn.dialog.DisabledSchoolDialogActivity;
import com.melnofen.android.learn.dialog.NativeLoginDialogActivity;
import com.melnofen.android.learn.dialog.NotifyMeDialogActivity;
import com.melnofen.android.resources.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A school without a Learn server of its own: notify me when it comes, or try its demo. */
@RunWith(RobolectricTestRunner.class)
public class DisabledSchoolTest extends LearnTestBase {

  /**
   * Built again in the setup for each test.
   */
  private DisabledSchoolDialogActivity dialog;

  @Before
  public void openTheDisabledSchool() throws Exception {
    // An empty b2_url alongside a demo_b2_url on the local server: the school has no server of its
    // own, but its demo does.
    writeSchool("<b2_url></b2_url><error_message>Coming this autumn</error_message><demo_id>DEMO</demo_id>"
        + "<demo_user>demo</demo_user><demo_password>demo1</demo_password><demo_name>Demo U</demo_name>"
        + "<demo_b2_url>http://127.0.0.1:" + learnPort + "/</demo_b2_url>");
    // The demo account on the server, with the same password as demo_password.
    write("users.properties", "demo.password=demo1\ndemo.userid=_9_1\n");
    // Clears the school info the class holds statically, so the launch screen reads the school
    // written above.
    LaunchSchoolDialogActivity.setSchoolInfo(null);
    LaunchSchoolDialogActivity launch = start(LaunchSchoolDialogActivity.class);
    idleUntil(() -> shadowOf(launch).peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult next = shadowOf(launch).getNextStartedActivityForResult();
    // The request code the launch screen uses for this dialog.
    assertEquals(17585, next.requestCode);
    // Built by hand because Robolectric only records the launch screen's start and does not carry
    // it out.
    dialog = Robolectric.buildActivity(DisabledSchoolDialogActivity.class, next.intent).setup().get();
    assertEquals("Test University", ((TextView) dialog.findViewById(ViewIds.school_name)).getText().toString());
    assertEquals("Coming this autumn", ((TextView) dialog.findViewById(ViewIds.error_message)).getText().toString());
  }

  @Test
  public void notifyMeSignsTheDeviceUpForTheSchool() throws Exception {
    dialog.findViewById(ViewIds.notify_me).performClick();
    Intent next = shadowOf(dialog).getNextStartedActivity();
    assertEquals(NotifyMeDialogActivity.class.getName(), next.getComponent().getClassName());
    NotifyMeDialogActivity notify = start(NotifyMeDialogActivity.class, next);
    // OK posts the device's client id and token to the mlcs server's push/add_user_for_school,
    // then finishes.
    notify.findViewById(ViewIds.notify_me_ok).performClick();
    idleUntil(() -> !mlcs.posted("push/add_user_for_school").isEmpty());
    assertEquals(CLIENT_ID, mlcs.posted("push/add_user_for_school").get(0).get("client_id"));
    assertEquals(DEVICE_TOKEN, mlcs.posted("push/add_user_for_school").get(0).get("device_token"));
    assertTrue(notify.isFinishing());
  }

  @Test
  public void theDemoLogsInByItself() throws Exception {
    // View demo switches on demo mode at once and opens the course tabs for a result.
    dialog.findViewById(ViewIds.view_demo).performClick();
    assertTrue(DataCallUtil.isDemoMode());
    ShadowActivity.IntentForResult courses = shadowOf(dialog).getNextStartedActivityForResult();
    assertEquals(CoursesOrgsTabActivity.class.getName(), courses.intent.getComponent().getClassName());

    write("courseDetail/course_id=_1_1.xml", "<mobileresponse status=\"OK\"><course bbid=\"_1_1\" courseName=\"Demo 101\"/></mobileresponse>");
    // The course screen then asks for a login. The demo login form fills in the demo user and
    // submits without any click.
    CourseInfoActivity screen = start(CourseInfoActivity.class, new Intent().putExtra("course_bbid", "_1_1"));
    idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
    NativeLoginDialogActivity login = Robolectric.buildActivity(NativeLoginDialogActivity.class,
        shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
    assertEquals("demo", ((TextView) login.findViewById(ViewIds.username_input)).getText().toString());
    idleUntil(login::isFinishing);
    // The form finishes with code 7777. The user id comes from the users file, and the login_url
    // request carries the demo user as salt.
    assertEquals(7777, shadowOf(login).getResultCode());
    assertEquals("_9_1", new AppPreferences(app).getLearnUserId());
    assertEquals("demo", mlcs.posted("learn/login_url").get(0).get("salt"));
  }
}
