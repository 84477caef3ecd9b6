package com.melnofen.android.learn.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.melnofen.android.R;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.AddPostActivity;

import org.robolectric.shadows.ShadowActivity;

/** What the course-tool tests share: course data documents, row clicks and AddPost. */
abstract class ToolsTestBase extends LearnTestBase {

  static final String COURSE = "_1_1";

  /** Writes the courseData document for section with the given parameters (besides course_id). */
  void courseData(String section, String params, String body) throws Exception {
    String p = "course_id=" + COURSE + "&course_section=" + section;
    if (params != null) {
      java.util.TreeMap<String, String> all = new java.util.TreeMap<>();
      for (String kv : (p + "&" + params).split("&")) {
        all.put(kv.split("=")[0], kv);
      }
      p = String.join("&", all.values());
    }
    write("courseData/" + p + ".xml", "<mobileresponse status=\"OK\">" + body + "</mobileresponse>");
  }

  static Intent course() {
    return new Intent().putExtra("course_bbid", COURSE).putExtra("course_name", "Biology");
  }

  <T extends ListActivity> T open(Class<T> screen, Intent intent) throws Exception {
    T list = start(screen, intent);
    idleUntil(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
    return list;
  }

  /** Clicks data row i (after the list's header views) and returns what the screen started. */
  static Intent click(ListActivity list, int i) {
    ListView view = list.getListView();
    shadowOf(view).performItemClick(view.getHeaderViewsCount() + i);
    return shadowOf(list).getNextStartedActivity();
  }

  /** Picks the menu item, fills AddPost from the intent it started, posts, and reports the result. */
  AddPostActivity post(Activity from, int menuItem, String subject, String body, boolean anonymous) throws Exception {
    shadowOf(from).clickMenuItem(menuItem);
    ShadowActivity.IntentForResult add = shadowOf(from).getNextStartedActivityForResult();
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
    AddPostActivity post = start(AddPostActivity.class, new Intent(add.intent));
    if (subject != null) {
      ((EditText) post.findViewById(R.id.subject)).setText(subject);
    }
    ((EditText) post.findViewById(R.id.body)).setText(body);
    ((android.widget.CheckBox) post.findViewById(R.id.post_anon)).setChecked(anonymous);
    ((Button) post.findViewById(R.id.post)).performClick();
    idleUntil(post::isFinishing);
    shadowOf(from).receiveResult(add.intent, Activity.RESULT_OK, null);
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(from);
    return post;
  }
}
