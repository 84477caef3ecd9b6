/*
 * Adds, finds and removes device calendar events identified by title and start time. Adding
 * prefills an ACTION_EDIT intent for a calendar app and never writes to the provider itself.
 * Lookup queries the calendar events provider for rows whose title and start in milliseconds
 * match, and deletion removes the first exact match by its id. findEventId returns the sentinel
 * -11L when nothing matches, and both eventExists and deleteEvent test for it. toggleEvent chooses
 * between adding and deleting by a flag.
 */
package com.melnofen.android.core.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.widget.Toast;

import com.melnofen.android.core.StringResources;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

public class CalendarHelper {

  /**
   * Both the query and the delete-by-id build on this events table uri.
   */
  private static Uri calendarEventsUri() {
    return Uri.parse("content://com.android.calendar/events");
  }

  /**
   * All-day and timed events convert the date differently in findEventId, so isAllDay must match
   * how the event was stored or the lookup misses.
   */
  public static boolean eventExists(Context context, String title, String date, String isAllDay) {
    return findEventId(context, title, date, isAllDay) != -11L;
  }

  public static void insertEvent(Context context, String date, String isAllDay,
                                 String endDate, String title, String description,
                                 String location) {
    Intent intent = new Intent(Intent.ACTION_EDIT);
    intent.setType("vnd.android.cursor.item/event");

    // Both dates use the same parseToMillis(..., true) conversion that timed lookups use, so a
    // timed event added here can be found again by the same title and date.
    long startTime = DateUtils2.parseToMillis(date, true);
    long endTime = DateUtils2.parseToMillis(endDate, true);

    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
    // Boolean.parseBoolean treats any text other than "true" (case ignored), including null, as
    // false.
    intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, Boolean.parseBoolean(isAllDay));
    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
    // The duration is the millisecond gap, e.g. a start of 1,000,000 and an end of 4,600,000 give
    // 3,600,000.
    intent.putExtra(Events.DURATION, ((endTime - startTime))); //Create a duration
    intent.putExtra(Events.TITLE, title);
    intent.putExtra(Events.DESCRIPTION, description);
    intent.putExtra(Events.EVENT_LOCATION, location);
    // Nothing here catches a failure to start the activity; toggleEvent catches it around this
    // call.
    context.startActivity(intent);
  }

  public static boolean deleteEvent(Context context, String title, String date,
                                 String isAllDay) {
    // A missing match returns false without any toast; only a thrown exception shows the error
    // toast, and it also returns false.
    try {
      long eventId = findEventId(context, title, date, isAllDay);
      if (eventId != -11L) {
        deleteEventById(context, eventId);
        Toast.makeText(context, StringResources.event_deleted, Toast.LENGTH_SHORT).show();
        return true;
      }
    } catch (Exception e) {
      Logger.error("Something went wrong while deleting event from calendar : ", e);
      Toast.makeText(context, StringResources.error_cannot_delete_event , Toast.LENGTH_SHORT).show();
    }
    return false;

  }

  public static boolean toggleEvent(boolean delete, Context context, String title,
                                 String date, String isAllDay, String endDate,
                                 String description, String location) {
    if (delete) {
      // The result is inverted: false after a successful delete, true when no event matched or the
      // delete failed.
      return !deleteEvent(context, title, date, isAllDay);
    } else {
      try {
        insertEvent(context, date, isAllDay, endDate, title, description, location);
      } catch (Exception e) {
        // Failures while building or starting the insert intent end here as a long toast plus a
        // log entry, not as an exception to the caller.
        Toast.makeText(context, StringResources.error_cannot_add_event, Toast.LENGTH_LONG).show();
        Logger.error("Error occurred while adding event to calendar: ", e);
      }
      return delete;
    }
  }

  private static Cursor queryEventsByStart(Context context, String title, String date) {
    // Uses the same parseToMillis(date, true) value as insertEvent, so timed events match on their
    // exact start.
    return queryEventsByStartMillis(context, title, DateUtils2.parseToMillis(date, true));
  }

  private static Cursor queryEventsByStartMillis(Context context, String title, long millis) {
    ContentResolver cr = context.getContentResolver();
    String projection[] = {Events._ID, Events.TITLE, Events.DTSTART, Events.DTEND};
    // Title and start go in as ? arguments, not spliced into the selection; the start is compared
    // as the decimal text of the millis.
    String selection = Events.TITLE + " = ? AND " + Events.DTSTART + " = ?";
    String[] selectionArgs = new String[] {title, String.valueOf(millis)};
    return cr.query(calendarEventsUri(), projection, selection, selectionArgs, null);
  }

  private static void deleteEventById(Context context, long eventId) {
    ContentResolver cr = context.getContentResolver();
    Uri deleteUri = ContentUris.withAppendedId(calendarEventsUri(), eventId);
    // The deleted row count is only logged; deleteEvent reports success whether it is 0 or more.
    int rows = cr.delete(deleteUri, null, null);
    Logger.info("Number of entries deleted = " + rows);
  }

  private static long findEventId(Context context, String title, String date, String isAllDay) {
    Cursor cursor = null;
    long millis;
    // All-day events use DateUtils2.dateMillisWithOffset, timed ones parseToMillis; the chosen
    // millis drives both the query and the row check below.
    if(Boolean.parseBoolean(isAllDay)) {
      millis = DateUtils2.dateMillisWithOffset(date);
      cursor = queryEventsByStartMillis(context, title, millis);
    } else {
      millis = DateUtils2.parseToMillis(date, true);
      // queryEventsByStart parses the date again with the same call, so its start value equals
      // millis.
      cursor = queryEventsByStart(context, title, date);
    }
    try {
    // With an empty title or date the query has still run, but the rows are not scanned and -11L
    // is returned; finally still closes the cursor.
    if (cursor != null && StringUtils.isNotEmpty(title) && StringUtils.isNotEmpty(date)) {
      Logger.info("Found event in calendar. Number of matching events = " + cursor.getCount());
      if (cursor.moveToFirst()) {
        do {
          long id = cursor.getLong(0);
          String resultTitle = cursor.getString(1);
          long resultStartDate = cursor.getLong(2);
            // Each row is rechecked for an exact title and start; the first match in the
            // provider's order wins, so among duplicates only one id is returned.
            if (StringUtils.isNotEmpty(resultTitle) && resultTitle.equals(title) && millis == resultStartDate) {
              return id;
            }
        } while (cursor.moveToNext());
      }
    }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    // -11L is the not-found value that eventExists and deleteEvent compare against.
    return -11L;
  }
}
