/*
 * Checks that a link into the app is passed straight on: LearnLauncherActivity starts the learn
 * launch screen with the same URI, clears the stack above it and finishes itself.
 */
package com.melnofen.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.melnofen.android.core.activity_helpers.LearnLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A link into the app hands its URI to the learn launch screen. */
@RunWith(RobolectricTestRunner.class)
public class LearnLauncherTest {

  @Test
  public void forwardsItsUriToTheLearnLaunchScreen() {
    Uri link = Uri.parse("utpalearn://open?school=UTPA");
    LearnLauncherActivity activity = Robolectric.buildActivity(LearnLauncherActivity.class,
        new Intent(Intent.ACTION_VIEW, link)).setup().get();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.melnofen.android.learn.activity.LaunchSchoolDialogActivity", next.getComponent().getClassName());
    assertEquals(link, next.getData());
    // CLEAR_TOP makes an already open launch screen take the link instead of a second copy being
    // stacked on top.
    assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    assertTrue(activity.isFinishing());
  }
}
