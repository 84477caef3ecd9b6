/*
 * Follows a user at a school where users pay, from a course screen through login and a licence
 * check that finds no product, to the purchase walkthrough and out again through logout. The login
 * dialog posts the check to mlcs and returns has_valid_product=false in its result. Given that
 * result, the course screen opens the walkthrough, built from the check's products and text. Back
 * on the walkthrough asks to log out, and confirming removes the login and the device's push
 * registration.
 */
package com.melnofen.android.learn.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.CourseInfoActivity;
import com.melnofen.android.learn.activity.PurchaseWalkthroughActivity;
import com.melnofen.android.learn.dialog.ConfirmLogoutDialogActivity;
import com.melnofen.android.learn.dialog.NativeLoginDialogActivity;
import com.melnofen.android.learn.util.PurchaseUtils;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** The licence check after login at a school where users pay: the stand-in refuses, the walkthrough sells. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest extends LearnTestBase {

  /**
   * Base64 bytes for the walkthrough image file.
   */
  private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGUlEQVR4nGM4USH3nxLMMGrAqAGjBgwXAwAOk10fNCJA1wAAAABJRU5ErkJggg==";

  @Test
  public void anUnlicensedUserGetsTheWalkthroughAndBackLogsOut() throws Exception {
    // userpay marks the school as one where users pay, which turns the licence check on.
    writeSchool("<userpay>true</userpay>");
    write("enrollments.xml", "<mobileresponse status=\"OK\"/>");
    write("courseDetail/course_id=_1_1.xml", "<mobileresponse status=\"OK\"><course bbid=\"_1_1\" courseName=\"Biology\"/></mobileresponse>");
    // write creates the file from a string, and its content is then replaced with the decoded
    // image bytes.
    File image = write("walkthrough/one.png", "");
    Files.write(image.toPath(), Base64.getDecoder().decode(PNG));
    // The check's answer: one product, and a walkthrough whose only image is served from the mlcs
    // port.
    write("learn/license_check.json", "{\"products_to_sell\":[{\"id\":\"learn.year\",\"name\":\"One year\","
        + "\"subtitle\":\"All your courses\",\"price\":\"$1.99\"}],\"walkthrough\":{\"text\":\"Subscribe to go on\","
        + "\"images\":[{\"url\":\"http://127.0.0.1:" + mlcsPort + "/api/walkthrough/one.png\",\"more_info\":\"http://127.0.0.1/\"}]}}");

    CourseInfoActivity screen = start(CourseInfoActivity.class, new Intent().putExtra("course_bbid", "_1_1"));
    // With nobody logged in, the course screen asks for the login dialog.
    idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
    NativeLoginDialogActivity dialog = Robolectric.buildActivity(NativeLoginDialogActivity.class, login.intent).setup().get();
    ((EditText) dialog.findViewById(ViewIds.username_input)).setText(USER);
    ((EditText) dialog.findViewById(ViewIds.password_input)).setText(PASSWORD);
    dialog.findViewById(ViewIds.submit_login_button).performClick();
    idleUntil(dialog::isFinishing);

    // the licence check asked MLCS about this user at this school, and the answer was no
    JSONObject asked = new JSONObject(mlcs.posted("learn/license_check").get(0).get("json"));
    // The check names the school by its id and the user by the id learned at login.
    assertEquals(school.getId(), asked.getString("learn_instance_id"));
    assertEquals(USER_ID, asked.getString("learn_pk"));
    Intent result = shadowOf(dialog).getResultIntent();
    assertEquals(7777, shadowOf(dialog).getResultCode());
    // The default passed here is true, so only an explicit false makes this pass.
    assertFalse(result.getBooleanExtra("has_valid_product", true));

    // Handing the dialog's result back is what makes the course screen act on the missing licence.
    shadowOf(screen).receiveResult(login.intent, 7777, result);
    shadowOf(screen).getNextStartedActivity(); // the login screen's start
    // The walkthrough starts only after further work, so the test waits for it.
    idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
    Intent offer = shadowOf(screen).getNextStartedActivity();
    assertEquals(PurchaseWalkthroughActivity.class.getName(), offer.getComponent().getClassName());
    PurchaseWalkthroughActivity walkthrough = Robolectric.buildActivity(PurchaseWalkthroughActivity.class, offer).setup().get();
    assertEquals("Subscribe to go on", ((TextView) walkthrough.findViewById(ViewIds.description_text)).getText().toString());
    assertEquals("One year", ((TextView) walkthrough.findViewById(ViewIds.product_one_name)).getText().toString());

    // buying goes to the store stand-in, which grants nothing
    Button buy = (Button) walkthrough.findViewById(ViewIds.product_one_price);
    assertEquals("$1.99", buy.getText().toString());
    buy.performClick();
    // No purchase is recorded, and the walkthrough stays open.
    assertTrue(PurchaseUtils.getPurchasedItems(walkthrough).isEmpty());
    assertFalse(walkthrough.isFinishing());

    // Back does not just leave the walkthrough; it asks for logout confirmation with the
    // walkthrough's own message.
    walkthrough.onBackPressed();
    Intent confirm = shadowOf(walkthrough).getNextStartedActivity();
    assertEquals(ConfirmLogoutDialogActivity.class.getName(), confirm.getComponent().getClassName());
    ConfirmLogoutDialogActivity logout = Robolectric.buildActivity(ConfirmLogoutDialogActivity.class, confirm).setup().get();
    assertEquals(app.getString(ResourceIds2.walkthrough_logout_message),
        ((TextView) logout.findViewById(ViewIds.confirm_message)).getText().toString());
    logout.findViewById(ViewIds.submit_logout_button).performClick();
    idleUntil(logout::isFinishing);
    assertFalse(new AppPreferences(app).isUserLoggedIn());
    // Logout sends the device token to push/remove_user on the learn server.
    assertEquals(DEVICE_TOKEN, learn.posted("push/remove_user").get(0).get("device_token"));
  }
}
