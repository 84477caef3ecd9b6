/*
 * Drives the error-dialog path: a TCAttributeActivity loads a path from the test content server,
 * the load fails, and the dialog that appears is checked for its text, buttons and what they do.
 * The helpers open the screen on a served path and wait for the newest shown dialog. The last test
 * calls ErrorDialogUtil directly to tie each error code to a dialog code, and each dialog code to
 * a dialog type or button layout.
 */
package com.melnofen.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnofen.android.ContentServerTestBase;
import com.melnofen.android.core.activity_helpers.TCAttributeActivity;
import com.melnofen.android.core.dialog.ErrorDialogFragment;
import com.melnofen.android.core.dialog.NetworkErrorRetryDialog;
import com.melnofen.android.core.dialog.NetworkErrorRetryDialogAlt;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ApiRequestFactory;
import com.melnofen.android.core.util.ErrorDialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Failed loads become error dialogs by code; retry loads again. */
@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest extends ContentServerTestBase {

  /**
   * One contact group with a single phone link, so a good load lists two rows: the group header
   * and the link.
   */
  private static final String LINKS = "<TCAttributeGroup><name>Contact</name>"
      + "<TCAttribute><value>Front desk</value><label>Phone</label><URL>tcphone://9565551234</URL><type>3</type></TCAttribute>"
      + "</TCAttributeGroup>";

  private TCAttributeActivity open(String path) {
    Intent intent = new Intent().putExtra("url_for_api_call", url(path));
    return Robolectric.buildActivity(TCAttributeActivity.class, intent).setup().get();
  }

  private static int cancelButtonOf(Dialog dialog) {
    // Showing the dialog first creates its content view, so findViewById can find the cancel
    // button.
    dialog.show();
    return dialog.findViewById(IdResources.cancel_button).getVisibility();
  }

  private static Dialog shownDialog() throws InterruptedException {
    // Both checks matter: the latest dialog may be null before any is created, or created but not
    // yet shown.
    idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    return ShadowDialog.getLatestDialog();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test
  public void serverErrorShowsItsDialogAndOkFinishes() throws Exception {
    // NOT_ALLOWED is an error that comes from the server; the table below maps it to dialog code
    // 2244.
    write("secret.xml", "<mobileresponse status=\"NOT_ALLOWED\">Not for you</mobileresponse>".getBytes());
    TCAttributeActivity activity = open("secret");
    Dialog dialog = shownDialog();
    assertEquals(activity.getString(StringResources.not_allowed_error), text(dialog, IdResources.error_text));
    assertEquals(View.GONE, dialog.findViewById(IdResources.cancel_button).getVisibility());
    dialog.findViewById(IdResources.ok_button).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void fragmentErrorDialogKeepsItsMessageWhenTheScreenIsRecreated() throws Exception {
    ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
    // 1969 is the code that NOT_FOUND_CONTENT and a null error map to, and its dialog shows
    // data_load_error.
    ErrorDialogFragment.show(screen.get(), 1969);
    shownDialog();
    // After recreation the second wait finds a dialog in the new activity, so the message has to
    // come back from the fragment's saved state.
    screen.recreate();
    Dialog dialog = shownDialog();
    assertEquals(screen.get().getString(StringResources.data_load_error), text(dialog, IdResources.error_text));
  }

  @Test
  public void noConnectionOffersRetryThatLoadsAgain() throws Exception {
    write("links.xml", LINKS);
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Saved so the connection can be given back before retrying; setting null makes the app see no
    // active network.
    android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
    shadowOf(cm).setActiveNetworkInfo(null);
    TCAttributeActivity activity = open("links");
    Dialog dialog = shownDialog();
    assertEquals(activity.getString(StringResources.no_connection_error), text(dialog, IdResources.error_text));
    Button retry = dialog.findViewById(IdResources.ok_button);
    assertEquals(activity.getString(StringResources.retry), retry.getText().toString());
    // Unlike the server-error dialog, this one relabels OK as retry and shows a third button.
    assertEquals(View.VISIBLE, dialog.findViewById(IdResources.third_button).getVisibility());

    // The network must be back before the click, or the retry would fail the same way.
    shadowOf(cm).setActiveNetworkInfo(connected);
    retry.performClick();
    idleUntil(() -> activity.getListView().getAdapter() != null);
    assertEquals(2, activity.getListView().getAdapter().getCount());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void errorCodesMapToDialogs() {
    RequestSpec get = ApiRequestFactory.createFetchRequest(RuntimeEnvironment.getApplication(), url("x"));
    // Parallel arrays: codes[i] must map to dialogs[i], e.g. SOCKET_EXCEPTION at index 2 expects
    // 3005, and the trailing null falls back to 1969 like NOT_FOUND_CONTENT.
    String[] codes = {"UNKNOWN_HOST_EXCEPTION", "SSL_EXCEPTION", "SOCKET_EXCEPTION", "NOT_ALLOWED", "API_DISABLED",
        "NO_CONNECTION", "LOGIN_FAILED", "CARRIER_ACCESS_FORBIDDEN", "WIFI_ACCESS_FORBIDDEN", "NOT_FOUND_CONTENT", null};
    int[] dialogs = {3000, 3001, 3005, 2244, 2245, 3008, 3014, 3015, 3016, 1969, 1969};
    for (int i = 0; i < codes.length; i++) {
      assertEquals(codes[i], dialogs[i], ErrorDialogUtil.getDialogCodeForError(codes[i], get));
    }
    // A timeout is 1909 for a GET (retry) and 1910 for anything else.
    assertEquals(1909, ErrorDialogUtil.getDialogCodeForError("CONNECTION_TIMEOUT_ERROR", get));
    // A missing request spec counts as a GET.
    assertEquals(1909, ErrorDialogUtil.getDialogCodeForError("CONNECTION_TIMEOUT_ERROR", null));
    RequestSpec post = new RequestSpec(Object.class, null, url("x"), null, RuntimeEnvironment.getApplication(),
        com.melnofen.android.core.util.ServiceType.NONE, "POST", 1, false);
    assertEquals(1910, ErrorDialogUtil.getDialogCodeForError("CONNECTION_TIMEOUT_ERROR", post));

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The codes for NO_CONNECTION (3008) and WIFI_ACCESS_FORBIDDEN (3016) give retry dialogs of
    // two different classes.
    assertTrue(ErrorDialogUtil.createErrorDialog(3008, activity) instanceof NetworkErrorRetryDialogAlt);
    assertTrue(ErrorDialogUtil.createErrorDialog(3016, activity) instanceof NetworkErrorRetryDialog);
    assertEquals(View.VISIBLE, cancelButtonOf(ErrorDialogUtil.createErrorDialog(3000, activity)));
    assertEquals(View.GONE, cancelButtonOf(ErrorDialogUtil.createErrorDialog(3005, activity)));
    // An unknown dialog code yields no dialog rather than a default one.
    assertNull(ErrorDialogUtil.createErrorDialog(42, activity));
  }
}
