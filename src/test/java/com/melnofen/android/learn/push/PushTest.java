/*
 * Tests C2DM handling by calling the two receivers' onReceive directly. A registration stores the
 * token and starts AddUserForPushService, which the test then runs by hand to see what it posts to
 * the Learn server or to MLCS. A registration error shows a toast and starts no service. For
 * messages, the JSON payload decides whether a notification is posted and what it opens; the test
 * reads the result from the shadow NotificationManager. The ANDROID_ID set before each test comes
 * back as device_id.
 */
package com.melnofen.android.learn.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.LaunchSchoolDialogActivity;
import com.melnofen.android.learn.receiver.C2DMMessageReceiver;
import com.melnofen.android.learn.receiver.C2DMRegistrationReceiver;
import com.melnofen.android.learn.service.AddUserForPushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** C2DM: the registration, the push user on the Learn server, and which messages are shown. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends LearnTestBase {

  /**
   * The registration id given to the receiver; it must come back unchanged as the stored id and as
   * device_token.
   */
  private static final String TOKEN = "APA91b-registration-0123456789abcdefghijklmnopqrstuvwxyz";

  @Before
  public void deviceId() {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
  }

  private void register(Intent registration) {
    // setAction returns the same intent, so callers only supply the extras.
    new C2DMRegistrationReceiver().onReceive(app, registration.setAction("com.google.android.c2dm.intent.REGISTRATION"));
  }

  private List<Notification> receive(String message) {
    new C2DMMessageReceiver().onReceive(app,
        new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message));
    // Returns every notification posted so far in the test, not just the one for this message.
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  @Test
  public void registrationAddsThisUserForPushOnTheLearnServer() throws Exception {
    loginAs(USER);
    register(new Intent().putExtra("registration_id", TOKEN));
    assertEquals(TOKEN, new AppPreferences(app).getPushRegistrationId());
    // The receiver does not post anything itself; it starts the service, which the test builds and
    // runs here.
    Intent service = shadowOf(app).getNextStartedService();
    assertEquals(AddUserForPushService.class.getName(), service.getComponent().getClassName());

    // Start id 1 with no flags; the post happens in the background, hence the wait below.
    Robolectric.buildService(AddUserForPushService.class, service).create().startCommand(0, 1);
    idleUntil(() -> !learn.posted("push/add_user").isEmpty());
    Map<String, String> added = learn.posted("push/add_user").get(0);
    assertEquals(TOKEN, added.get("device_token"));
    // The logged-in school's instance id, the same value the message tests use for "s".
    assertEquals("_tu_1", added.get("learn_instance_id"));
    assertEquals("mobilelearn", added.get("app_name"));
    assertEquals("android", added.get("hardware_platform"));
    assertEquals("device-1", added.get("device_id"));
  }

  @Test
  public void aSchoolWaitingForPushIsAddedOnMlcs() throws Exception {
    // A pending school makes the service go to MLCS instead. The receiver passes it on as
    // NotifyForSchool and clears the field, so it is used only once.
    C2DMRegistrationReceiver.pendingSchool = "OTHERU";
    register(new Intent().putExtra("registration_id", TOKEN));
    Intent service = shadowOf(app).getNextStartedService();
    assertEquals("OTHERU", service.getStringExtra("NotifyForSchool"));
    assertNull(C2DMRegistrationReceiver.pendingSchool);
    Robolectric.buildService(AddUserForPushService.class, service).create().startCommand(0, 1);
    idleUntil(() -> !mlcs.posted("push/add_user_for_school").isEmpty());
    Map<String, String> added = mlcs.posted("push/add_user_for_school").get(0);
    assertEquals("OTHERU", added.get("client_id"));
    assertEquals(TOKEN, added.get("device_token"));
  }

  @Test
  public void registrationErrors() throws Exception {
    // An error extra with no registration_id shows the toast, stores nothing and starts no
    // service.
    register(new Intent().putExtra("error", "AUTHENTICATION_FAILED"));
    assertEquals("Push notifications could not be registered for this account", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(app).getNextStartedService());
  }

  @Test
  public void aSchoolWideMessageOpensTheLaunchScreen() throws Exception {
    // No user is logged in, yet a message with a client value still gives exactly one
    // notification, which opens the launch screen for that client and shows the message text.
    List<Notification> shown = receive("{\"s\":\"_other_1\",\"pk\":\"_9_1\",\"t\":\"10\",\"m\":\"Campus closed\",\"client\":\"OTHERU\"}");
    assertEquals(1, shown.size());
    Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
    assertEquals(LaunchSchoolDialogActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("OTHERU", open.getStringExtra("client_id"));
    assertEquals("Campus closed", shadowOf(shown.get(0)).getContentText().toString());
  }

  @Test
  public void courseToolMessagesNeedTheSchoolListScreen() throws Exception {
    // Logging in makes the first message match the current school and user, so an empty result
    // there comes from the screen it would open.
    loginAs(USER);
    // for this school and user, but the school list screen they open is not part of this app
    assertEquals(0, receive("{\"s\":\"_tu_1\",\"pk\":\"" + USER_ID + "\",\"c\":\"_1_1\",\"t\":\"3\",\"m\":\"New announcement\"}").size());
    // not for this user; an unknown tool type is never shown
    assertEquals(0, receive("{\"s\":\"_tu_1\",\"pk\":\"_9_1\",\"t\":\"10x\",\"m\":\"Other\",\"client\":\"X\"}").size());
  }
}
