/*
 * Checks the home-screen widget by running its update service and reading the views it pushes. The
 * WidgetHost shadow takes over AppWidgetManager.updateAppWidget and inflates each pushed
 * RemoteViews into the static field shown, so text and opens read whatever was pushed last. update
 * clears shown before starting the service. The logged-in test then waits until the feed replaces
 * the refreshing text.
 */
package com.melnofen.android.learn.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.DashboardActivity;
import com.melnofen.android.learn.activity.GradesActivity;
import com.melnofen.android.learn.activity.LaunchSchoolDialogActivity;
import com.melnofen.android.learn.activity.TasksActivity;
import com.melnofen.android.learn.widget.RecentActivityWidget;
import com.melnofen.android.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The recent-activity home-screen widget: refreshing, the newest three feed rows, "please login". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecentActivityWidgetTest.WidgetHost.class)
public class RecentActivityWidgetTest extends LearnTestBase {

  /** The home screen's side: keeps the views the app pushes for its widget provider. */
  @Implements(AppWidgetManager.class)
  public static class WidgetHost extends ShadowAppWidgetManager {
    /**
     * Static because Robolectric creates the shadow instance; tests reach it through the class. It
     * holds only the latest view pushed.
     */
    static View shown;

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
      // apply inflates the remote layout, click intents included, into a real view that can be
      // searched and clicked.
      shown = views.apply(org.robolectric.RuntimeEnvironment.getApplication(), new FrameLayout(
          org.robolectric.RuntimeEnvironment.getApplication()));
    }
  }

  /**
   * Returns null for a hidden view, so a hidden row can be told apart from an empty one.
   */
  private static String text(int id) {
    TextView v = WidgetHost.shown.findViewById(id);
    return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
  }

  /** Taps a row of the widget and returns the screen it starts. */
  private String opens(int rowId) {
    WidgetHost.shown.findViewById(rowId).performClick();
    // The looper is idled so that the click has been handled before the started activity is read.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    Intent started = shadowOf(app).getNextStartedActivity();
    return started == null ? null : started.getComponent().getClassName();
  }

  private void update() {
    WidgetHost.shown = null;
    // Each update runs a fresh service with start id 1; the first push shows the refreshing text
    // at once.
    Robolectric.buildService(RecentActivityWidget.UpdateService.class, new Intent()).create().startCommand(0, 1);
  }

  @Test
  public void loggedInWidgetShowsTheNewestThreeItemsOpeningTheirScreens() throws Exception {
    // Four items on four days. The widget shows the newest three, newest first, so the oldest
    // item, Lab moved, is left out.
    write("dashboard/course_type=COURSE&with_notifications=true.xml", "<mobileresponse status=\"OK\">"
        + "<course bbid=\"_1_1\" name=\"Biology\" courseid=\"BIO1\" role=\"S\"/>"
        + "<feeditem courseid=\"_1_1\" itemid=\"i1\" type=\"ANNOUNCEMENT\" message=\"Lab moved\" startdate=\"2026-03-01 09:00:00\"/>"
        + "<feeditem courseid=\"_1_1\" itemid=\"i2\" type=\"TASK\" message=\"Report due\" startdate=\"2026-03-02 09:00:00\"/>"
        + "<feeditem courseid=\"_1_1\" itemid=\"i3\" type=\"CALENDAR\" message=\"Field trip\" startdate=\"2026-03-03 09:00:00\"/>"
        + "<feeditem courseid=\"_1_1\" itemid=\"i4\" type=\"OTHER\" sourcetype=\"GB\" message=\"Quiz graded\" startdate=\"2026-03-04 09:00:00\"/>"
        + "</mobileresponse>");
    loginAs(USER);
    update();
    assertEquals("Refreshing…", text(ViewIds.text1));
    // Waits for the later push, which replaces the refreshing text with the newest item.
    idleUntil(() -> "Quiz graded".equals(text(ViewIds.text1)));
    assertEquals("Quiz graded", text(ViewIds.text1));
    assertEquals("Biology", text(ViewIds.course1));
    assertEquals("Field trip", text(ViewIds.text2));
    assertEquals("Report due", text(ViewIds.text3));
    // The grade item opens grades, the calendar item opens the dashboard and the task item opens
    // tasks.
    assertEquals(GradesActivity.class.getName(), opens(ViewIds.row1));
    assertEquals(DashboardActivity.class.getName(), opens(ViewIds.row2));
    assertEquals(TasksActivity.class.getName(), opens(ViewIds.row3));
  }

  @Test
  public void loggedOutWidgetAsksToLogIn() throws Exception {
    // Without a login the widget shows only the login prompt, hides the other rows, and a tap on
    // the table opens the school launch screen.
    update();
    assertEquals("Please log in", text(ViewIds.text1));
    assertEquals(View.GONE, WidgetHost.shown.findViewById(ViewIds.row2).getVisibility());
    assertEquals(LaunchSchoolDialogActivity.class.getName(), opens(ViewIds.table));
  }
}
