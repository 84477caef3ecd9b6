/*
 * Covers two parts. The opt-in dialog's continue button stays disabled until the checkbox is
 * ticked, and a stored preference stops the dialog from showing twice. Events recorded through
 * AnalyticsEventRunnable reach a local HTTP receiver that keeps each POST body and answers with a
 * word the test controls. The test points the app's analytics host at that receiver and resets the
 * event store by reflection, then restores the host and stops the receiver however the test ends.
 */
package com.melnofen.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.CheckBox;

import com.melnofen.analytics.EventFactory;
import com.melnofen.android.core.analytics.AnalyticsEventDao;
import com.melnofen.android.core.request.AnalyticsEventRunnable;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.util.PropertyMap;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.HttpHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The analytics opt-in dialog, and the event store with its upload rule. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

  @Test
  public void optInDialogNeedsTheCheckboxAndIsShownOnce() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    DialogHelper.showOptInDialog(activity);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    Button continueButton = dialog.findViewById(IdResources.continue_button);
    assertFalse(continueButton.isEnabled());
    ((CheckBox) dialog.findViewById(IdResources.accept)).setChecked(true);
    assertTrue(continueButton.isEnabled());
    continueButton.performClick();
    assertFalse(dialog.isShowing());
    assertTrue(new AppPreferences(activity).isOptInDialogDisplayed());

    // Clearing the shadow's latest dialog lets null prove the second call showed nothing, because
    // the preference is now set.
    ShadowAlertDialog.reset();
    DialogHelper.showOptInDialog(activity);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void eventsAreStoredAndSentOnceMoreThanFiveAreQueued() throws Exception {
    List<String> posts = new ArrayList<>();
    // A one-element array lets the handler lambda read a reply the test changes later, which a
    // plain local could not do.
    String[] answer = {"ERROR"};
    // Port 0 lets the system pick a free port, which is read back through getAddress.
    HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    receiver.createContext("/Receiver/index", ex -> {
      posts.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      byte[] out = answer[0].getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(200, out.length);
      try (OutputStream os = ex.getResponseBody()) {
        os.write(out);
      }
    });
    receiver.start();
    // The analytics host has no setter in the app; the test points it at its receiver.
    Field host = HostConfig.class.getDeclaredField("activeAnalyticsHost");
    host.setAccessible(true);
    Object analyticsHost = host.get(null);
    host.set(null, new HttpHost("127.0.0.1", receiver.getAddress().getPort(), "http"));
    // The store is an app-wide singleton: this test starts it afresh, without other tests' events.
    Field store = AnalyticsEventDao.class.getDeclaredField("instance");
    store.setAccessible(true);
    store.set(null, null);
    try {
      AnalyticsEventDao dao = AnalyticsEventDao.getInstance(RuntimeEnvironment.getApplication());
      for (int i = 1; i <= 5; i++) {
        record(i);
      }
      // Five events are stored and nothing has been sent yet.
      assertEquals(5, dao.countEvents());
      assertTrue(posts.isEmpty());

      record(6);
      // The sixth event triggers one POST. The ERROR reply leaves every event stored, so six
      // remain.
      assertEquals(1, posts.size());
      assertTrue(posts.get(0).contains("Maps Find Me"));
      assertEquals(6, dao.countEvents());

      answer[0] = "SUCCESS";
      record(7);
      assertEquals(2, posts.size());
      // With a SUCCESS reply, the POST after the seventh event empties the store.
      assertEquals(0, dao.countEvents());
    } finally {
      // The host is put back and the receiver stopped even if an assertion fails, so later tests
      // do not post to this port.
      host.set(null, analyticsHost);
      receiver.stop(0);
    }
  }

  private static void record(int sequence) {
    // run is called directly on the test thread, so each assertion after record already sees its
    // effect.
    new AnalyticsEventRunnable(EventFactory.createEvent(sequence, "Maps Find Me", "session-1", new PropertyMap())).run();
  }
}
