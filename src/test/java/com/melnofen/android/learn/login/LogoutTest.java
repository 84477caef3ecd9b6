/*
 * Checks that logging out from the settings screen ends the session for good. Once the screen
 * finishes, the user is marked logged out, the push token has been removed on the Learn server and
 * the Springboard screen has been started. A fresh enrollments request with the old cookie then
 * fails with a login error. assertLoggedOut holds these checks so that any logout path can share
 * them.
 */
package com.melnofen.android.learn.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melnofen.android.central.activity.SpringboardActivity;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.GeneralActivity;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logout ends the session on the Learn server, takes the device off push and returns to the start. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends LearnTestBase {

  private void assertLoggedOut(Activity from) throws Exception {
    idleUntil(from::isFinishing);
    assertFalse(new AppPreferences(app).isUserLoggedIn());
    assertEquals(DEVICE_TOKEN, learn.posted("push/remove_user").get(0).get("device_token"));
    Intent main = shadowOf(from).getNextStartedActivity();
    assertEquals(SpringboardActivity.class.getName(), main.getComponent().getClassName());
    // the server ended the session: a request with the old cookie is not logged in
    write("enrollments.xml", "<mobileresponse status=\"OK\"/>");
    // The request with the old cookie must throw. AssertionError is an Error, not an Exception, so
    // the catch below does not swallow it, and the catch only accepts an error whose text names
    // LoginException.
    try {
      LearnRequests.getEnrollmentsSync(app, true);
      throw new AssertionError("still logged in");
    } catch (Exception e) {
      assertTrue(String.valueOf(e), String.valueOf(e).contains("LoginException"));
    }
  }

  @Test
  public void theLogoutButtonLogsOut() throws Exception {
    loginAs(USER);
    GeneralActivity settings = start(GeneralActivity.class);
    settings.findViewById(ViewIds.logout_button).performClick();
    assertLoggedOut(settings);
  }
}
