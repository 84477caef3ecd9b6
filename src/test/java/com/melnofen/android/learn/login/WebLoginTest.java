/*
 * Covers schools that force a web login. The course screen starts LoginWebActivity, and the test
 * acts as the browser: it posts the credentials and stores the session cookie in the WebView
 * cookie store, then reports a loaded page to the activity. Without polling, a page URL carrying
 * user_id ends the login. With polling, a loaded page makes the activity post customAuthDevice,
 * and the activity only finishes after the cookie is set. In both cases the RESULT_OK result goes
 * back to the screen, which must then list its course.
 */
package com.melnofen.android.learn.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.WebView;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.learn.LearnTestBase;
import com.melnofen.android.learn.activity.CourseInfoActivity;
import com.melnofen.android.learn.activity.LoginWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The web login of a school that forces it: the login page, or polling the Learn server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebLoginTest.ExactHostCookies.class)
public class WebLoginTest extends LearnTestBase {

  /**
   * The WebView's cookie store answers a host with that host's own cookies only (Robolectric's
   * matches any suffix, so "0.1" would get the cookies of 127.0.0.1).
   */
  @Implements(CookieManager.class)
  public static class ExactHostCookies {
    /**
     * Replaced before each test, so no cookie carries over from one test to the next.
     */
    static RoboCookieManager store;

    @Implementation
    protected static CookieManager getInstance() {
      // Every CookieManager.getInstance call, in the app and in signInOnThePage, gets this one
      // store.
      return store;
    }
  }

  @Before
  public void emptyBrowser() {
    // Hosts that have had a cookie set; getCookie checks this set before asking the superclass.
    java.util.Set<String> hosts = new java.util.HashSet<>();
    ExactHostCookies.store = new RoboCookieManager() {
      @Override
      public void setCookie(String url, String value) {
        hosts.add(Uri.parse(url).getHost());
        super.setCookie(url, value);
      }

      @Override
      public String getCookie(String url) {
        return hosts.contains(url.contains("//") ? Uri.parse(url).getHost() : url) ? super.getCookie(url) : null;
      }
    };
  }

  private CourseInfoActivity screen;
  private ShadowActivity.IntentForResult login;

  /**
   * Writes a school whose forced web login page is on the Learn server, plus the course data, then
   * opens the course screen so that it starts the web login.
   */
  private LoginWebActivity openLoginPage(boolean polling) throws Exception {
    writeSchool(EXEMPT + "<force_web_login>http://127.0.0.1:" + learnPort + "/webLogin</force_web_login>"
        + "<force_web_login_polling>" + polling + "</force_web_login_polling>");
    write("courseDetail/course_id=_1_1.xml", "<mobileresponse status=\"OK\"><course bbid=\"_1_1\" "
        + "courseIdCode=\"BIO1\" courseName=\"Biology\" description=\"Cells\"/></mobileresponse>");
    screen = start(CourseInfoActivity.class, new Intent().putExtra("course_bbid", "_1_1"));
    idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
    login = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(LoginWebActivity.class.getName(), login.intent.getComponent().getClassName());
    assertEquals(2222, login.requestCode);
    // The default is the opposite of the expected value, so a missing need_poll extra fails for
    // both values of polling.
    assertEquals(polling, login.intent.getBooleanExtra("need_poll", !polling));
    return Robolectric.buildActivity(LoginWebActivity.class, login.intent).setup().get();
  }

  /** What the browser does on the school's page: posts the form and keeps the session cookie. */
  private void signInOnThePage() throws Exception {
    // Posts straight to sslUserLogin over HttpURLConnection, outside the WebView.
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + learnPort + "/sslUserLogin").openConnection();
    c.setDoOutput(true);
    try (OutputStream out = c.getOutputStream()) {
      out.write(("username=" + USER + "&password=" + PASSWORD).getBytes(StandardCharsets.UTF_8));
    }
    // Keeps only the name=value pair before the first ";" and drops the cookie attributes; a reply
    // without Set-Cookie would throw here.
    String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
    // Stored under the Learn server's root URL, so the activity's later lookup for that host finds
    // it.
    CookieManager.getInstance().setCookie("http://127.0.0.1:" + learnPort + "/", cookie);
  }

  private void assertTheScreenReloads(Activity page) throws Exception {
    idleUntil(page::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    assertEquals(USER_ID, shadowOf(page).getResultIntent().getStringExtra("intent_extra_user_id"));
    // Passing the page's result to the screen is what makes it load its course again.
    shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
    idleUntil(() -> screen.getListView().getCount() > 0);
    assertTrue(screen.getListView().getCount() > 0);
    assertTrue(new AppPreferences(app).isUserLoggedIn());
  }

  @Test
  public void theLoginPageHandsOverTheUser() throws Exception {
    LoginWebActivity page = openLoginPage(false);
    signInOnThePage();
    // The user_id on the success page is what the activity hands back as intent_extra_user_id.
    page.onPageLoaded(new WebView(page), "http://127.0.0.1:" + learnPort + "/customAuthSuccess?user_id=" + USER_ID);
    assertTheScreenReloads(page);
  }

  @Test
  public void aPollingSchoolAsksTheServerAfterEachPage() throws Exception {
    LoginWebActivity page = openLoginPage(true);
    page.onPageLoaded(new WebView(page), "http://127.0.0.1:" + learnPort + "/webLogin");
    // The first loaded page already triggers a poll, but the page stays open because there is no
    // session yet.
    idleUntil(() -> learn.posted("customAuthDevice").size() > 0);
    assertTrue(!page.isFinishing());
    signInOnThePage();
    // A second page load after the cookie is stored lets the next poll succeed.
    page.onPageLoaded(new WebView(page), "http://127.0.0.1:" + learnPort + "/webLogin?step=2");
    assertTheScreenReloads(page);
  }
}
