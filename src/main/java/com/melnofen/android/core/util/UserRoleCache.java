package com.melnofen.android.core.util;

import com.melnofen.course.Course;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's role in each course seen in a loaded course index, by course bbid.
 */
public class UserRoleCache {
  private static final Map<String, String> roles = new HashMap<String, String>();

  public static void putUserRole(Course course) {
    roles.put(course.getBbid(), course.getRole());
  }

  /**
   * "Unknown" for a course not seen.
   */
  public static String getUserRole(String bbid) {
    String role = roles.get(bbid);
    return role == null ? "Unknown" : role;
  }
}
