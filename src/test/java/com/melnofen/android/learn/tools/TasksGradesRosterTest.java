/*
 * Robolectric tests for three course tools: tasks, grades and the roster. Each test writes the
 * tool's courseData document, logs in and opens the screen with open, which returns only once the
 * list adapter has at least one row. The test then drives rows, buttons or a dialog. It checks the
 * list order, the fields of each changeTaskStatus post that learn.posted records, or the latest
 * toast.
 */
package com.melnofen.android.learn.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.melnofen.android.R;
import com.melnofen.android.learn.activity.GradesActivity;
import com.melnofen.android.learn.activity.RosterActivity;
import com.melnofen.android.learn.activity.TasksActivity;
import com.melnofen.android.learn.activity.TasksDetailActivity;
import com.melnofen.android.learn.uiwrapper.GradeItem;
import com.melnofen.android.learn.uiwrapper.LinkViewObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Tasks by priority with their status cycle, grades, and the roster's long-press. */
@RunWith(RobolectricTestRunner.class)
public class TasksGradesRosterTest extends ToolsTestBase {

  @Test
  public void tasksInPrioritySectionsAndTheStatusCycle() throws Exception {
    // The tasks are written LOW, HIGH, NORMAL, so the row order checked below can only come from
    // sorting by priority, not from document order.
    courseData("TASKS", null, "<task bbid=\"_k1\" name=\"Read notes\" priority=\"LOW\" status=\"NOT_STARTED\" duedate=\"2026-12-20\">Chapter 1</task>"
        + "<task bbid=\"_k2\" name=\"Lab report\" priority=\"HIGH\" status=\"NOT_STARTED\" duedate=\"2026-12-10\">Two pages</task>"
        + "<task bbid=\"_k3\" name=\"Quiz prep\" priority=\"NORMAL\" status=\"COMPLETED\" duedate=\"2026-12-12\"/>");
    loginAs(USER);
    TasksActivity tasks = open(TasksActivity.class, course());
    ListView rows = tasks.getListView();
    // a header before each task: High, Normal, Low
    assertEquals(6, rows.getAdapter().getCount());
    // Headers sit at positions 0, 2 and 4, so the three tasks land on 1, 3 and 5.
    assertEquals("Lab report", ((LinkViewObject) rows.getAdapter().getItem(1)).getName());
    assertEquals("Quiz prep", ((LinkViewObject) rows.getAdapter().getItem(3)).getName());
    assertEquals("Read notes", ((LinkViewObject) rows.getAdapter().getItem(5)).getName());

    // Position 1 is Lab report, task _k2. The detail screen is started for a result, so the intent
    // is read from the for-result queue and the detail is started by hand.
    shadowOf(rows).performItemClick(1);
    TasksDetailActivity detail = start(TasksDetailActivity.class, shadowOf(tasks).getNextStartedActivityForResult().intent);
    Button status = (Button) detail.findViewById(R.id.task_detail_status_button);
    // Lab report is NOT_STARTED in the document, so the button starts with the tap_to_start label.
    assertEquals(detail.getString(R.string.tap_to_start), status.getText().toString());
    // Three clicks run the whole cycle once. Each click waits until that many posts are recorded,
    // so the later index checks match the click order.
    for (int i = 0; i < 3; i++) {
      status.performClick();
      // i changes on each pass, so the lambda needs this effectively final copy.
      int sent = i + 1;
      idleUntil(() -> learn.posted("changeTaskStatus").size() == sent);
    }
    List<Map<String, String>> sent = learn.posted("changeTaskStatus");
    assertEquals("_k2", sent.get(0).get("task_id"));
    assertEquals("IN_PROGRESS", sent.get(0).get("task_status"));
    assertEquals("COMPLETED", sent.get(1).get("task_status"));
    assertEquals("NOT_STARTED", sent.get(2).get("task_status"));
    // After NOT_STARTED is sent again, the label is back where it started.
    assertEquals(detail.getString(R.string.tap_to_start), status.getText().toString());
  }

  @Test
  public void gradesOfTheCourse() throws Exception {
    courseData("GRADES", null, "<grades disabled=\"false\"><grade-item bbid=\"_g1\" name=\"Midterm\" grade=\"45\" pointspossible=\"50\" duedate=\"2026-11-01\"/></grades>");
    loginAs(USER);
    // the course list on the way here records each course's locale
    com.melnofen.android.learn.activity.CoursesOrgsTabActivity.localeMap = new java.util.HashMap();
    // The grades list has no header row, so item 0 is the only grade item, Midterm, with grade 45
    // of 50 points.
    GradesActivity grades = open(GradesActivity.class, course());
    GradeItem midterm = (GradeItem) grades.getListAdapter().getItem(0);
    assertEquals("Midterm", midterm.getTitle());
    assertEquals("45 / 50", midterm.getSubtitle());
  }

  @Test
  public void longPressOnTheRosterSearchesTheContacts() throws Exception {
    courseData("ROSTER", null, "<student bbid=\"_s1\" firstname=\"Ada\" lastname=\"Byron\" displayname=\"Ada Byron\" email=\"ada@example.edu\"/>"
        + "<student bbid=\"_s2\" firstname=\"Alan\" lastname=\"Turing\" displayname=\"Alan Turing\" email=\"alan@example.edu\"/>");
    loginAs(USER);
    RosterActivity roster = open(RosterActivity.class, course());
    ListView rows = roster.getListView();
    // Adding the header views count skips the headers, and + 1 selects the second student, Alan.
    // The position is also passed as the row id.
    int alan = rows.getHeaderViewsCount() + 1;
    rows.getOnItemLongClickListener().onItemLongClick(rows, null, alan, alan);
    AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
    // The first item of the dialog opened by the long press is chosen. The toast text is also the
    // failure message, so a mismatch shows what was shown.
    shadowOf(picker).clickOnItem(0);
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Alan Turing"));
  }
}
