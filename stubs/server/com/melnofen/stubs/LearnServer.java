/*
 * Stand-in for a school's Learn server (the school data's b2_url; give it as
 * http://127.0.0.1:<port>/). A DataServer at "/" that serves <dataDir>/<endpoint>[/<params>].xml
 * (courseData/course_id=_1_1&course_section=GRADES.xml, enrollments/course_type=COURSE&
 * include_grades=false.xml, courseMap/course_id=_1_1.xml, ...) and raw files at their own path
 * (attachments), behind a login:
 *  - users come from <dataDir>/users.properties: <user>.password, <user>.userid and, for what the
 *    user posts, <user>.name;
 *  - sslUserLogin (username, password), customAuthDevice (HTTP Basic; 401 and a challenge first)
 *    and deviceLogin (the URL that MlcsServer's learn/login_url hands out: salt = user, arg1 = the
 *    password encoded by the app's FibonacciEncoder, checked by encoding the stored one the same
 *    way) start a session cookie and answer mobileresponse@userid; customAuthDevice with that
 *    cookie and no credentials (a web login that the app polls) redirects to
 *    customAuthSuccess?user_id=<userid>; getSystemTime answers the clock;
 *  - without the cookie every other request gets the NOT_LOGGED_IN envelope; logout ends it;
 *  - the posts (postAnnouncement, postBlogEntry, postBlogComment, discussionBoardPost,
 *    postContentItem, changeTaskStatus, markAsRead, push/setAllSettings) change the stored
 *    documents that the matching courseData, courseMap, contentDetail and push/getAllSettings
 *    GETs serve; the others are only kept (posted(path)).
 */
package com.melnofen.stubs;

import com.melnofen.util.FibonacciEncoder;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LearnServer extends DataServer {

  private static final String COOKIE = "learn_session";

  /** Session cookie value to user name. */
  private final Map<String, String> sessions = new ConcurrentHashMap<>();
  private int lastId;
  /** The user of the request being answered (the server answers one request at a time). */
  private String user;

  public LearnServer(File dataDir) {
    super(dataDir, "/", "campus");
  }

  @Override
  protected boolean special(HttpExchange ex, Request r) throws Exception {
    switch (r.path) {
      case "getSystemTime":
        send(ex, 200, "text/plain", now().getBytes(StandardCharsets.UTF_8));
        return true;
      case "sslUserLogin":
        keep(r);
        return login(ex, r.get("username"), r.get("password"), false);
      case "deviceLogin":
        return login(ex, r.get("salt"), r.get("arg1"), true);
      case "customAuthDevice":
        keep(r);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String known = session(ex) == null ? null : sessions.get(session(ex));
        if (auth == null && known != null) {
          ex.getResponseHeaders().set("Location", "http://" + ex.getRequestHeaders().getFirst("Host")
              + "/customAuthSuccess?user_id=" + users().getProperty(known + ".userid", ""));
          send(ex, 302, "text/plain", null);
          return true;
        }
        if (auth == null || !auth.startsWith("Basic ")) {
          ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"learn\"");
          send(ex, 401, "text/xml", envelope("LOGIN_FAILED", "Credentials needed"));
          return true;
        }
        String[] up = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        return login(ex, up[0], up.length > 1 ? up[1] : "", false);
      default:
    }
    String session = session(ex);
    if (session == null || !sessions.containsKey(session)) {
      send(ex, 200, "text/xml", envelope("NOT_LOGGED_IN", "Not logged in"));
      return true;
    }
    if (r.path.equals("logout")) {
      sessions.remove(session);
      send(ex, 200, "text/xml", envelope("OK", ""));
      return true;
    }
    user = sessions.get(session);
    return false;
  }

  /** The session cookie of the request, or null. */
  private static String session(HttpExchange ex) {
    String cookie = ex.getRequestHeaders().getFirst("Cookie");
    return cookie == null || !cookie.contains(COOKIE + "=") ? null : cookie.replaceAll(".*" + COOKIE + "=([^;]*).*", "$1");
  }

  private boolean login(HttpExchange ex, String name, String password, boolean encoded) throws Exception {
    Properties users = users();
    String stored = name == null ? null : users.getProperty(name + ".password");
    boolean ok = stored != null && password != null
        && (encoded ? FibonacciEncoder.encode(stored) : stored).equals(password);
    if (!ok) {
      if (ex.getRequestHeaders().containsKey("Authorization")) {
        ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"learn\"");
      }
      send(ex, ex.getRequestHeaders().containsKey("Authorization") ? 401 : 200, "text/xml",
          envelope("BAD_PASSWORD", "Wrong user name or password"));
      return true;
    }
    String session = UUID.randomUUID().toString();
    sessions.put(session, name);
    ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/");
    send(ex, 200, "text/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><mobileresponse status=\"OK\" userid=\""
        + users.getProperty(name + ".userid", "") + "\"/>").getBytes(StandardCharsets.UTF_8));
    return true;
  }

  private Properties users() throws Exception {
    Properties p = new Properties();
    File f = new File(dataDir, "users.properties");
    if (f.isFile()) {
      try (InputStream in = new FileInputStream(f)) {
        p.load(in);
      }
    }
    return p;
  }

  @Override
  protected void apply(Request r) throws Exception {
    String id = "_p" + (++lastId) + "_1";
    String userId = users().getProperty(user + ".userid");
    String name = users().getProperty(user + ".name", user);
    String course = r.get("course_id");
    String group = r.get("group_id");
    Document doc;
    switch (r.path) {
      case "postAnnouncement":
        doc = doc(courseData("ANNOUNCEMENTS", "course_id", course, "group_id", group));
        add(doc, element(doc, "announcement", r.get("announcement_body"), "bbid", id,
            "subject", r.get("announcement_subject"), "startdate", now(), "isAvail", "true"), null);
        break;
      case "postBlogEntry":
        String[] key = group != null ? new String[] {"group_id", group} : new String[] {"blog_id", r.get("blog_id")};
        doc = doc(either("JOURNAL_ENTRIES", "BLOG_ENTRIES", "course_id", course, key[0], key[1]));
        add(doc, element(doc, "entry", r.get("blog_entry_body"), "bbid", id, "name", r.get("blog_entry_title"),
            "numcomments", "0", "userid", userId, "userdisplayname", name, "datecreated", now()), null);
        break;
      case "postBlogComment":
        doc = doc(either("JOURNAL_ENTRY_COMMENTS", "BLOG_ENTRY_COMMENTS", "course_id", course,
            "blog_entry_id", r.get("blog_entry_id"), "group_id", group));
        add(doc, element(doc, "comment", r.get("blog_comment"), "bbid", id, "userid", userId,
            "userdisplayname", name, "datecreated", now()), null);
        break;
      case "discussionBoardPost":
        String parent = r.get("message_id");
        String thread = id;
        doc = null;
        for (File f : files("courseData", "course_section=POSTS")) {
          doc = parent != null && find(doc(f), "post", "bbid", parent) != null ? doc(f) : doc;
        }
        if (doc == null) {
          Document threads = doc(courseData("THREADS", "course_id", course, "forum_id", r.get("forum_id"), "group_id", group));
          add(threads, element(threads, "thread", null, "bbid", thread, "name", r.get("message_subject"),
              "totalposts", "1", "unreadposts", "0", "postdate", now()), null);
          doc = doc(courseData("POSTS", "course_id", course, "thread_id", thread, "group_id", group));
        }
        add(doc, element(doc, "post", r.get("message_body"), "bbid", id, "name", r.get("message_subject"),
            "userdisplayname", name, "isread", "true", "postdate", now(), "parentid", parent), null);
        break;
      case "postContentItem":
        doc = doc(file("courseMap", map("course_id", course)));
        add(doc, element(doc, "map-item", null, "contentid", id, "name", r.get("content_item_title"),
            "isAvail", r.get("is_available"), "datemodified", now()), find(doc, "map-item", "contentid", r.get("content_id")));
        Document content = doc(file("contentDetail", map("course_id", course, "content_id", id)));
        Element item = element(content, "content", null, "title", r.get("content_item_title"));
        item.appendChild(element(content, "body", r.get("content_item_body")));
        add(content, item, null);
        break;
      case "changeTaskStatus":
        for (File f : files("courseData", "course_section=TASKS")) {
          Element task = find(doc(f), "task", "bbid", r.get("task_id"));
          if (task != null) {
            task.setAttribute("status", r.get("task_status"));
          }
        }
        break;
      case "markAsRead":
        for (String[] field : r.fields) {
          for (File f : files("courseData", "course_section=POSTS")) {
            Element post = find(doc(f), "post", "bbid", field[1]);
            if (post != null && field[0].equals("message_id")) {
              post.setAttribute("isread", "true");
            }
          }
        }
        break;
      case "push/setAllSettings":
        doc = doc(file("push/getAllSettings", map()));
        for (String[] field : r.fields) {
          Element setting = find(doc, "s", "key", field[1]);
          if (setting != null && field[0].matches("on|off")) {
            setting.setAttribute("enabled", field[0].equals("on") ? "enabled" : "disabled");
          }
        }
        break;
      default:
    }
  }

  private File courseData(String section, String... pairs) {
    Map<String, String> m = map(pairs);
    m.put("course_section", section);
    return file("courseData", m);
  }

  /** The journal document when one is stored for these parameters, else the blog one. */
  private File either(String journal, String blog, String... pairs) {
    File f = courseData(journal, pairs);
    return exists(f) ? f : courseData(blog, pairs);
  }

  private static Map<String, String> map(String... pairs) {
    Map<String, String> m = new TreeMap<>();
    for (int i = 0; i < pairs.length; i += 2) {
      if (pairs[i + 1] != null) {
        m.put(pairs[i], pairs[i + 1]);
      }
    }
    return m;
  }
}
