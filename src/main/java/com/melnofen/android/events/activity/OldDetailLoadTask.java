/*
 * Checks on a background thread whether an event is already in the device calendar and stores the
 * answer in the static EventsOldDetailActivity.addedToCalendar. It then asks refreshActivity to
 * rebuild its options menu so the menu reflects the flag.
 */
package com.melnofen.android.events.activity;

import android.os.AsyncTask;

import com.melnofen.android.core.util.CalendarHelper;

class OldDetailLoadTask extends AsyncTask<String, Void, Void> {
    final EventsOldDetailActivity activity;
    EventsOldDetailActivity refreshActivity;

    public OldDetailLoadTask(EventsOldDetailActivity activity, EventsOldDetailActivity refreshActivity) {
        super();
        this.activity = activity;
        this.refreshActivity = refreshActivity;
    }

    @Override
    protected Void doInBackground(String... value) {
        return checkEventExists(value);
    }

    protected Void checkEventExists(String... value) {
        // Needs at least three strings, passed in order to CalendarHelper.eventExists; fewer throw
        // ArrayIndexOutOfBoundsException on the worker thread.
        EventsOldDetailActivity.addedToCalendar = CalendarHelper.eventExists(activity, value[0], value[1], value[2]);
        return null;
    }

    @Override
    protected void onPostExecute(Void theValue) {
        refreshOptionsMenu(theValue);
    }

    protected void refreshOptionsMenu(Void theValue) {
        refreshActivity.supportInvalidateOptionsMenu();
    }
}
