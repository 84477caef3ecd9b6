/*
 * Opens the event detail screen for a tapped event row in the day view, reading every detail from
 * tags stored on the tapped view. Each tag must hold the type it is cast to here, a String except
 * for the Integer color index, or the click fails with a ClassCastException. The activity's own
 * intent gains a PARENT_CLASS extra, its extras are forwarded to the detail screen, and the click
 * is reported to analytics.
 */
package com.melnofen.android.events.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.analytics.events.CalendarEvents;

class EventClickListener implements View.OnClickListener {

    final DayViewFragment fragment;

    EventClickListener(DayViewFragment dayViewFragment){
        this.fragment = dayViewFragment;

    }

    @Override
    public void onClick(View v) {

        String eventId      = (String)v.getTag(ViewIdResources.event_id);
        Integer colorIndex  = (Integer)v.getTag(ViewIdResources.event_color_code);
        String eventTitle   = (String)v.getTag(ViewIdResources.event_title);
        String eventLocation= (String)v.getTag(ViewIdResources.event_location);
        String eventStart   = (String)v.getTag(ViewIdResources.event_start_date);
        String eventEnd     = (String)v.getTag(ViewIdResources.event_end_date);
        String allDayString = (String)v.getTag(ViewIdResources.event_all_day_string);
        String eventDate    = (String)v.getTag(ViewIdResources.event_date_to_display_in_events_details);
        // PARENT_CLASS is written into the intent before its extras are read, so it becomes part
        // of the forwarded bundle.
        Intent intent = fragment.getActivity().getIntent();
        intent.putExtra("PARENT_CLASS", fragment.getActivity().getClass().getName());

        Bundle bundle = intent.getExtras();

        ActivityLauncher.startEventsOldDetail(fragment.getActivity(), colorIndex, eventId,
                eventTitle, eventLocation, eventStart, eventEnd, allDayString, eventDate, bundle);
        CalendarEvents.sendDetailFromDayView(AnalyticsSession.getInstance(this.fragment.getActivity()), eventTitle);
    }

}
