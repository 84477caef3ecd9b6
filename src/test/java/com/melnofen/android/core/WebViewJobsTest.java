/*
 * Checks two screens. GenericWebViewActivity loads a URL in a WebView, reports finished pages
 * through its result code and shows a loading dialog while a page loads. EmbeddedWebViewActivity
 * shows a title, date, user and HTML body taken from its intent. Page events are driven by calling
 * the WebView's client directly, so no page is really fetched.
 */
package com.melnofen.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melnofen.android.core.activity.GenericWebViewActivity;
import com.melnofen.android.core.activity_helpers.EmbeddedWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The in-app browser and the titled HTML view. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobsTest {

  @Test
  public void browserLoadsTheUrlAndReportsEachPageLoad() {
    String page = "http://127.0.0.1:1/page.html";
    GenericWebViewActivity activity = Robolectric.buildActivity(GenericWebViewActivity.class,
        GenericWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), page, "Biology")).setup().get();
    WebView webView = activity.findViewById(IdResources.webview);
    assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    assertTrue(webView.getSettings().getJavaScriptEnabled());

    // A finished page sets result code 5, which the calling activity receives when this screen
    // closes.
    shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
    assertEquals(5, shadowOf(activity).getResultCode());
  }

  @Test
  public void aStoppedScreenDropsItsLoadingDialogAndShowsItAgainOnlyWhileThePageStillLoads() {
    String page = "http://127.0.0.1:1/page.html";
    ActivityController<GenericWebViewActivity> screen = Robolectric.buildActivity(GenericWebViewActivity.class,
        GenericWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), page, "Biology")).setup();
    WebView webView = screen.get().findViewById(IdResources.webview);
    WebViewClient client = shadowOf(webView).getWebViewClient();
    client.onPageStarted(webView, page, null);
    // The page finishes while the screen is stopped, so the dialog must not come back on resume.
    screen.pause().stop();
    client.onPageFinished(webView, page);
    screen.restart().resume();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());

    // This time the page is still loading when the screen stops, so resuming must show the dialog
    // again.
    client.onPageStarted(webView, page, null);
    screen.pause().stop().restart().resume();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void embeddedViewShowsItsFieldsAndHidesEmptyOnes() {
    EmbeddedWebViewActivity activity = Robolectric.buildActivity(EmbeddedWebViewActivity.class,
        EmbeddedWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "Exam moved", "May 2", "", "<p>Room <b>101</b></p>"))
        .setup().get();
    assertEquals("Exam moved", text(activity, IdResources.embedded_web_view_title));
    assertEquals("May 2", text(activity, IdResources.embedded_web_view_date));
    assertEquals(View.GONE, activity.findViewById(IdResources.embedded_web_view_user).getVisibility());
    WebView body = activity.findViewById(IdResources.embedded_web_view_body);
    // The body is loaded as data with a base URL, and the HTML must appear unchanged inside it.
    assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Room <b>101</b>"));
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
