package com.melnofen.android.events.calendar;

/**
 * Every activity that hosts CalendarListFragment must implement this, or attaching fails.
 */
public interface OnCalendarSelectedListener {

    /**
     * Called by CalendarListFragment when a list item is selected
     */
    public void onCalendarSelected(int index, String calendarId, String calendarName, String categoryId);
}
