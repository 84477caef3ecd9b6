/*
 * Maps a numeric item type to its course-map drawable through a fixed switch.
 */
package com.melnofen.android.learn.util;

import com.melnofen.android.resources.DrawableIds;

public class CourseMapIcons {

  /**
   * Values 1, 2, 3, 5, 7 and 8 each map to their own icon. Values 4 and 6, and any value not
   * listed, fall back to the dashboard notification drawable.
   */
  public static int iconForType(int l) {
    switch (l) {
      case 1:
        return DrawableIds.coursemap_announcements;
      case 2:
        return DrawableIds.coursemap_calendar;
      case 3:
        return DrawableIds.coursemap_tasks;
      case 4:
        return DrawableIds.dashboard_notification;
      case 5:
        return DrawableIds.coursemap_links;
      case 7:
        return DrawableIds.coursemap_grades;
      case 6:
        return DrawableIds.dashboard_notification;
      case 8:
        return DrawableIds.coursemap_mobile_friendly_tests;
      default:
        return DrawableIds.dashboard_notification;
    }
  }
}
