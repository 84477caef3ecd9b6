/*
 * Turns a date, or a date string parsed by DateUtils2 in a given zone, into a relative phrase. It
 * measures the milliseconds between the date and now and picks the first range the gap falls
 * below. Counted ranges go through ago, which fills the blank_ago string with the truncated count
 * and the singular or plural unit.
 */
package com.melnofen.android.core.util;

import android.content.Context;

import com.melnofen.android.core.StringResources;
import com.melnofen.util.StringUtils;

import java.util.Date;
import java.util.TimeZone;

/**
 * Says how long ago a date was: "Moments ago", "5 minutes ago", "Yesterday", "2 weeks ago".
 */
public class TimeAgoFormatter {
  private static final long SECOND = 1000L;
  private static final long MINUTE = 60 * SECOND;
  private static final long HOUR = 60 * MINUTE;
  /**
   * Kept as long so that products such as 365 * DAY (31,536,000,000 ms) don't overflow int.
   */
  private static final long DAY = 24 * HOUR;

  /**
   * A date string in one of DateUtils2's formats, read in the given zone. An empty one gives "".
   */
  public static String format(String date, TimeZone timeZone, Context context) {
    return StringUtils.isEmpty(date) ? "" : formatTimeAgo(DateUtils2.parseDate(date, timeZone, true), context);
  }

  /**
   * A null date gives "".
   */
  public static String formatTimeAgo(Date date, Context context) {
    if (date == null) {
      return "";
    }
    // Each range divides by its own unit and truncates: 90 s gives 1 minute, 36 hours gives
    // Yesterday, 29 days gives 4 weeks, 45 days gives 1 month and 400 days gives 1 year.
    long ago = System.currentTimeMillis() - date.getTime();
    if (ago < 0) {
      return context.getString(StringResources.in_the_future);
    } else if (ago < 10 * SECOND) {
      return context.getString(StringResources.moments_ago);
    } else if (ago < MINUTE) {
      return ago(context, ago / SECOND, StringResources.second, StringResources.seconds);
    } else if (ago < HOUR) {
      return ago(context, ago / MINUTE, StringResources.minute, StringResources.minutes);
    } else if (ago < DAY) {
      return ago(context, ago / HOUR, StringResources.hour, StringResources.hours);
    } else if (ago < 2 * DAY) {
      return context.getString(StringResources.yesterday);
    } else if (ago < 7 * DAY) {
      return ago(context, ago / DAY, StringResources.day, StringResources.days);
    } else if (ago < 30 * DAY) {
      return ago(context, ago / (7 * DAY), StringResources.week, StringResources.weeks);
    } else if (ago < 365 * DAY) {
      return ago(context, ago / (30 * DAY), StringResources.month, StringResources.months);
    }
    return ago(context, ago / (365 * DAY), StringResources.year, StringResources.years);
  }

  private static String ago(Context context, long count, int one, int many) {
    // Only a count of exactly 1 takes the singular unit; every counted range yields at least 1,
    // for example weeks start at 7 days.
    return context.getString(StringResources.blank_ago, count, context.getString(count == 1 ? one : many));
  }
}
