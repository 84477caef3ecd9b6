/*
 * Covers the settings screens. GeneralActivity logs out, which removes the push registration on
 * the Learn server and clears the stored id, and it links Dropbox through
 * DropboxFilePickerActivity. HelpActivity opens the MLCS help page with the client and device
 * details in its query. NotificationSettingsActivity lists the known push setting keys under an
 * All entry and sends changes to push/setAllSettings. Each test starts its screens fresh and reads
 * what the Learn server received.
 */
package com.melnofen.android.learn.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.DropboxFilePickerActivity;
import com.melnofen.android.learn.activity.GeneralActivity;
import com.melnofen.android.learn.activity.HelpActivity;
import com.melnofen.android.learn.activity.NotificationSettingsActivity;
import com.melnofen.android.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Map;

/** The settings tabs: general (logout, Dropbox), help and the push notification settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LearnTestBase {

  @Test
  public void logoutEndsTheSessionAndTakesTheDeviceOffPush() throws Exception {
    loginAs(USER);
    // Set before the screen starts, because the removal post carries it as device_id.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    GeneralActivity general = start(GeneralActivity.class);
    general.findViewById(ViewIds.logout_button).performClick();
    idleUntil(general::isFinishing);
    Map<String, String> removal = learn.posted("push/remove_user").get(0);
    assertEquals(DEVICE_TOKEN, removal.get("device_token"));
    assertEquals("_tu_1", removal.get("learn_instance_id"));
    assertEquals("device-1", removal.get("device_id"));
    AppPreferences prefs = new AppPreferences(app);
    assertFalse(prefs.isUserLoggedIn());
    // The stored push registration id is cleared together with the session.
    assertEquals("", prefs.getPushRegistrationId());
  }

  @Test
  public void dropboxButtonLinksThroughThePicker() throws Exception {
    GeneralActivity general = start(GeneralActivity.class);
    Button dropbox = general.findViewById(ViewIds.link_unlink_dropbox_button);
    assertEquals("Link Dropbox", dropbox.getText().toString());
    dropbox.performClick();
    // The click starts the picker for a result; the test then sends that result back itself.
    IntentForResult picker = shadowOf(general).getNextStartedActivityForResult();
    assertEquals(DropboxFilePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
    assertTrue(picker.intent.getBooleanExtra("finish_activity_on_linking_to_dropbox", false));
    // Getting result code 5 back with no data intent switches the button label to Unlink Dropbox.
    shadowOf(general).receiveResult(picker.intent, 5, null);
    assertEquals("Unlink Dropbox", dropbox.getText().toString());
  }

  @Test
  public void feedbackOpensTheHelpPageOnMlcs() throws Exception {
    // The location extra reappears as the help URL's location parameter.
    HelpActivity help = start(HelpActivity.class, new Intent().putExtra("location", "settings"));
    help.findViewById(ViewIds.send_feedback).performClick();
    Intent view = shadowOf(help).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    Uri page = view.getData();
    assertEquals("127.0.0.1", page.getHost());
    assertEquals("/api/learn/help", page.getPath());
    assertEquals("settings", page.getQueryParameter("location"));
    assertEquals(CLIENT_ID, page.getQueryParameter("client_id"));
    // Only the last 40 characters of the device token go into the URL; for a 50-character token
    // that is substring(10).
    assertEquals(DEVICE_TOKEN.substring(DEVICE_TOKEN.length() - 40), page.getQueryParameter("device_token"));
  }

  @Test
  public void notificationSettingsKeepTheKnownKeysAndTheAllEntry() throws Exception {
    loginAs(USER);
    // Three settings, of which XX:OTHER has an unknown key and is dropped, so the list holds All
    // plus the two known entries.
    write("push/getAllSettings.xml", "<mobileresponse status=\"OK\">"
        + "<s key=\"TE:DUE\" name=\"Due dates\" enabled=\"enabled\"/>"
        + "<s key=\"XX:OTHER\" name=\"Other\" enabled=\"enabled\"/>"
        + "<s key=\"GB:GB_GRA_UPDATED\" name=\"Grades\" enabled=\"disabled\"/></mobileresponse>");
    NotificationSettingsActivity settings = start(NotificationSettingsActivity.class);
    idleUntil(() -> settings.getListAdapter() != null);
    ListView list = settings.getListView();
    assertEquals(3, list.getCount());
    assertEquals("All", list.getItemAtPosition(0).toString());
    assertEquals("Due dates", list.getItemAtPosition(1).toString());
    assertEquals("Grades", list.getItemAtPosition(2).toString());
    // All is unchecked because Grades is disabled, while Due dates is checked because it is
    // enabled.
    assertFalse(list.isItemChecked(0));
    assertTrue(list.isItemChecked(1));

    // "All" switches every other entry
    shadowOf(list).performItemClick(0);
    // Switching All on sends a single setAllSettings post and checks the Grades row.
    idleUntil(() -> learn.posted("push/setAllSettings").size() == 1);
    assertTrue(list.isItemChecked(2));
    // A second screen started afterwards also shows All and Grades checked, so the change outlives
    // the first screen.
    NotificationSettingsActivity again = start(NotificationSettingsActivity.class);
    idleUntil(() -> again.getListAdapter() != null);
    assertTrue(again.getListView().isItemChecked(0));
    assertTrue(again.getListView().isItemChecked(2));

    // one entry off: only its key is sent, and "All" is no longer checked
    shadowOf(again.getListView()).performItemClick(2);
    idleUntil(() -> learn.posted("push/setAllSettings").size() == 2);
    // The second post is at index 1 and holds only an off key, the one for the entry switched off.
    Map<String, String> sent = learn.posted("push/setAllSettings").get(1);
    assertEquals("GB:GB_GRA_UPDATED", sent.get("off"));
    assertFalse(sent.containsKey("on"));
    assertFalse(again.getListView().isItemChecked(0));
  }
}
