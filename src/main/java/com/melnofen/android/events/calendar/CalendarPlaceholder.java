/*
 * Declares an empty package-private class with no members.
 */
package com.melnofen.android.events.calendar;

class CalendarPlaceholder {
}
