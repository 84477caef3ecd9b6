/*
 * Base of the learn tests. Use: extend it, annotate the subclass @RunWith(RobolectricTestRunner.class).
 * Before each test it starts MlcsServer and LearnServer on the TemporaryFolder `data`, points the app
 * at them, writes data/schools.xml with one school (client_id CLIENT_ID, b2_url = the Learn server;
 * the EXEMPT elements: not userpay, wifi and carrier access, which the app's own rule exempts from
 * the licence check; writeSchool("") or writeSchool("<userpay>true</userpay>...") gives a school
 * where the check is in force, and the licence stand-in refuses everyone there) and
 * data/users.properties with USER / PASSWORD (userid USER_ID), stores a push registration id
 * (DEVICE_TOKEN) and an ANDROID_ID, and makes that school the current one,
 * as LaunchSchoolDialogActivity does (field `school`). Write the Learn documents under `data`
 * (see LearnServer's top comment), call loginAs(USER) for a session (the app's LoginTask), then
 * start a screen with start(...) and wait with idleUntil(...). The servers' posted(path) show what
 * the app sent.
 */
package com.melnofen.android.learn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melnofen.android.AppTestBase;
import com.melnofen.android.core.util.AccountUtils;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.learn.activity.LaunchSchoolDialogActivity;
import com.melnofen.android.learn.database.CourseOrgFavorites;
import com.melnofen.android.learn.dialog.NativeLoginDialogActivity;
import com.melnofen.android.learn.tasks.LoginTask;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.school.config.School;
import com.melnofen.school.config.SchoolList;
import com.melnofen.school.config.SchoolListHandler;
import com.melnofen.stubs.LearnServer;
import com.melnofen.util.SchoolStatus;
import com.melnofen.stubs.MlcsServer;

import org.apache.http.HttpHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class LearnTestBase extends AppTestBase {

  protected static final String CLIENT_ID = "TESTU";
  protected static final String USER = "student";
  protected static final String PASSWORD = "secret";
  protected static final String USER_ID = "_7_1";
  protected static final String DEVICE_TOKEN = "APA91b-device-token-1-0123456789abcdefghijklmnopqrstuvwxyz";
  /** School elements of a school the app exempts from the licence check: not userpay, network-limited. */
  protected static final String EXEMPT = "<wifi>true</wifi><carrier>true</carrier>";

  @Rule public TemporaryFolder data = new TemporaryFolder();

  protected Application app;
  protected MlcsServer mlcs;
  protected LearnServer learn;
  protected int learnPort;
  protected int mlcsPort;
  /** The current school, as the app parsed it from schools.xml. */
  protected School school;

  @Before
  public void startServers() throws Exception {
    app = RuntimeEnvironment.getApplication();
    mlcs = new MlcsServer(data.getRoot());
    learn = new LearnServer(data.getRoot());
    mlcsPort = mlcs.start();
    HostConfig.setActiveMlcsHost(new HttpHost("127.0.0.1", mlcsPort, "http"));
    learnPort = learn.start();
    resetStatics();
    ConfigStore.setValue("learn", "client_id", CLIENT_ID);
    write("users.properties", USER + ".password=" + PASSWORD + "\n" + USER + ".userid=" + USER_ID
        + "\n" + USER + ".name=Sam Student\n");
    writeSchool(EXEMPT);
    // this device is registered for push already (the C2DM registration is an implicit service
    // start, which Robolectric refuses)
    new AppPreferences(app).setPushRegistrationId(DEVICE_TOKEN);
    // and has an id, as every device does (Robolectric's has none)
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
  }

  @After
  public void stopServers() throws Exception {
    mlcs.stop();
    learn.stop();
    resetStatics();
    HostConfig.setActiveMlcsHost(HostConfig.mlcsHost);
  }

  /** The process-wide state the learn code keeps between screens. */
  private void resetStatics() throws Exception {
    freshRequestManagers();
    DataCallUtil.clearState();
    DataCallUtil.clearCookieStore();
    DataCallUtil.setSessionKey("");
    LaunchSchoolDialogActivity.setSchoolInfo(null);
    LaunchSchoolDialogActivity._redirectIntent = null;
    NativeLoginDialogActivity.cancelled = false;
    NativeLoginDialogActivity.username = null;
    NativeLoginDialogActivity.password = null;
    NativeLoginDialogActivity.rememberCredentials = false;
    AccountUtils.enabled = false;
    CourseOrgFavorites.instance = null;
    ConfigStore.setValue("learn", "client_id", null);
    setStatic(ActivityLauncher.class, "initialized", false);
  }

  /**
   * Writes schools.xml with the one test school (its Learn server, plus the given elements of
   * learn-2 §1.2's school format) and makes it the current school.
   */
  protected School writeSchool(String elements) throws Exception {
    write("schools.xml", "<mobileresponse status=\"OK\"><s><name>Test University</name><id>_tu_1</id>"
        + "<client_id>" + CLIENT_ID + "</client_id><b2_url>http://127.0.0.1:" + learnPort + "/</b2_url>"
        + elements + "</s></mobileresponse>");
    try (InputStream in = new FileInputStream(new File(data.getRoot(), "schools.xml"))) {
      SchoolList list = (SchoolList) DataCallUtil.parseResponse(
          new SchoolListHandler("", School.createSchoolFactory()), in);
      school = (School) list.getSchools().get(0);
    }
    // as LaunchSchoolDialogActivity does: only a school with a Learn server is applied
    if (SchoolStatus.hasBody(school)) {
      DataCallUtil.applySchool(app, school, false);
    } else {
      DataCallUtil.clearState();
    }
    LaunchSchoolDialogActivity.setSchoolInfo(school);
    return school;
  }

  /** Writes a file of the data folder (path relative to it). */
  protected File write(String path, String content) throws Exception {
    File f = new File(data.getRoot(), path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  /**
   * Logs in as user (password from data/users.properties) through the app's LoginTask, with the login
   * path the current school's settings choose, and waits until it is delivered.
   */
  protected void loginAs(String user) throws Exception {
    java.util.Properties users = new java.util.Properties();
    try (InputStream in = new FileInputStream(new File(data.getRoot(), "users.properties"))) {
      users.load(in);
    }
    String password = users.getProperty(user + ".password");
    LoginTask task = new LoginTask(app, user, password, school.hasHttpAuth(), school.canSslUserLogin());
    task.execute().get(30, TimeUnit.SECONDS);
    shadowOf(Looper.getMainLooper()).idle();
    if (!new AppPreferences(app).isUserLoggedIn()) {
      Field error = LoginTask.class.getDeclaredField("error");
      error.setAccessible(true);
      throw new AssertionError("login of " + user + " failed", (Throwable) error.get(task));
    }
  }

  /** Starts a screen as the app does (created, started, resumed, visible). */
  protected <T extends Activity> T start(Class<T> screen, Intent intent) {
    intent.setClass(app, screen);
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  protected <T extends Activity> T start(Class<T> screen) {
    return start(screen, new Intent());
  }

  /** The visible rows of a list screen: section headers as "[title]", items as their title view's text. */
  protected static List<String> rows(ListActivity list) {
    ListAdapter a = list.getListAdapter();
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < a.getCount(); i++) {
      View v = a.getView(i, null, list.getListView());
      rows.add(v instanceof TextView ? "[" + ((TextView) v).getText() + "]"
          : ((TextView) v.findViewById(ViewIds.list_item_title)).getText().toString());
    }
    return rows;
  }
}
