/*
 * Covers the launcher's create-shortcut flow and the in-app web view. The shortcut screen asks the
 * school launch dialog for a course as a result. It then turns the course intent it gets back into
 * its own shortcut result, and a cancelled pick becomes a cancelled result. The web view test
 * checks only that the URL given in the intent is the one loaded.
 */
package com.melnofen.android.learn.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.CourseTabActivity;
import com.melnofen.android.learn.activity.GeneralPurposeWebViewActivity;
import com.melnofen.android.learn.activity.LaunchSchoolDialogActivity;
import com.melnofen.android.learn.activity.ShortcutCreationActivity;
import com.melnofen.android.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The launcher's create-shortcut flow and the in-app web view. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutAndWebViewTest extends LearnTestBase {

  @Test
  public void createShortcutPicksACourseThroughTheSchoolDialog() throws Exception {
    // Started as the launcher would start it, with ACTION_CREATE_SHORTCUT.
    ShortcutCreationActivity shortcut = start(ShortcutCreationActivity.class, new Intent(Intent.ACTION_CREATE_SHORTCUT));
    shortcut.findViewById(ViewIds.shortcut_landing_btn).performClick();
    ShadowActivity.IntentForResult pick = shadowOf(shortcut).getNextStartedActivityForResult();
    assertEquals(LaunchSchoolDialogActivity.class.getName(), pick.intent.getComponent().getClassName());
    // This extra tells the launch dialog to hand back the chosen course instead of opening it.
    assertTrue(pick.intent.getBooleanExtra("collect_result_for_shortcut", false));

    Intent course = CourseTabActivity.createIntent(app, "_1_1", "Biology", true, false);
    // The pick answers with code 111 and a course intent, as the course list does in shortcut
    // mode. The screen copies the course name and intent into an OK result and finishes.
    shadowOf(shortcut).receiveResult(pick.intent, 111, course);
    assertEquals(Activity.RESULT_OK, shadowOf(shortcut).getResultCode());
    Intent made = shadowOf(shortcut).getResultIntent();
    assertEquals("Biology", made.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    assertEquals("_1_1", ((Intent) made.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getStringExtra("course_bbid"));
    assertTrue(shortcut.isFinishing());

    // A new screen is needed because the first one has already finished.
    ShortcutCreationActivity cancelled = start(ShortcutCreationActivity.class, new Intent(Intent.ACTION_CREATE_SHORTCUT));
    cancelled.findViewById(ViewIds.shortcut_landing_btn).performClick();
    shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent,
        Activity.RESULT_CANCELED, null);
    assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
  }

  @Test
  public void webViewOpensTheGivenPage() throws Exception {
    // learnPort is the port of the local server; the WebView shadow records the URL that was
    // loaded.
    String url = "http://127.0.0.1:" + learnPort + "/webapps/more-info";
    Intent intent = new Intent();
    intent.putExtra("url", url);
    GeneralPurposeWebViewActivity web = start(GeneralPurposeWebViewActivity.class, intent);
    WebView view = web.findViewById(IdResources.webview);
    assertEquals(url, shadowOf(view).getLastLoadedUrl());
  }
}
