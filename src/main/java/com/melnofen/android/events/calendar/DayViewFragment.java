package com.melnofen.android.events.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.DeviceUtils;
import com.melnofen.android.events.LayoutIds;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.data.DayEvents;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.EventColors;
import com.melnofen.android.events.navigation.EventDateUtil;
import com.melnofen.android.events.navigation.EventListAdapters;
import com.melnofen.analytics.events.CalendarEvents;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.TimeZoneHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Day grid of timed events placed by time of day, with all-day events listed above it.
 */
public abstract class DayViewFragment extends DataListFragment {

    private static final int layoutId = LayoutIds.events_day_view;
    /**
     * Pixel height of one hour, taken from 50 dp once the activity exists.
     */
    private int hourHeight;
    private int eventPadding;
    protected ListView eventList;
    private TextView subHeaderView;
    protected LayoutInflater inflater;
    private FrameLayout eventsLayout;
    ScrollView scrollView;
    /**
     * Offset the next layout scrolls to. 0 means that no offset has been picked yet.
     */
    int scrollTarget = 0;
    protected int colorCode;
    // The date selected. Note: not necessarily today's date. This is 'static' so that everyone will be on the same page as to what date is currently selected
    protected static Calendar calendarDay;

    /**
     * Load the day view and attach the click listeners to the previous and next buttons
     */
    @Override
    public View createFragmentView(LayoutInflater theInflater, ViewGroup container, Bundle savedInstanceState) {
        inflater = theInflater; // we need this later for loading other resources.

        View view = inflater.inflate(layoutId, container, false);

        ((ImageButton) view.findViewById(ViewIdResources.day_view_previous_day)).setOnClickListener(new PreviousDayClickListener(this));
        ((ImageButton) view.findViewById(ViewIdResources.day_view_next_day)).setOnClickListener(new NextDayClickListener(this));

        subHeaderView = (TextView) view.findViewById(ViewIdResources.events_search_view_sub_header);
        eventsLayout = (FrameLayout) view.findViewById(ViewIdResources.events_layout);
        eventList = (ListView) view.findViewById(android.R.id.list);
        scrollView = (ScrollView) view.findViewById(ViewIdResources.events_layout_scroll_view);

        addHourLines();

        return view;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState){
        hourHeight = DeviceUtils.dipToPixels(getActivity(), 50);
        eventPadding = DeviceUtils.dipToPixels(getActivity(), 5);
    }

    @Override
    public void onArgumentsSet(Bundle arguments){
        colorCode = arguments.getInt("color_code");
    }

    /**
     * Change the selected date/time-slot
     * 
     * @param tempCalendarDay The date/time-slot to be made current.
     */
    public void setSelectedDate(Calendar tempCalendarDay) {
        if (tempCalendarDay != null) {
            // A null argument keeps the current date but still clears the grid and reloads.
            calendarDay = tempCalendarDay;

            Date date = DateUtils2.toDate(calendarDay);
            final String dow = DateUtils2.formatShortDayOfWeek(getActivity(), date);
            final String shortDate = DateUtils2.formatLongDate(getActivity(), date);
            final String label = getString(StringIds.date_dayofweek_then_date, dow, shortDate);
            subHeaderView.setText(label);
        }

        // Clears the old event views and hour lines, so the grid is drawn again before new events
        // are added.
        eventsLayout.removeAllViews();

        addHourLines();

        // Cleared so the next result is populated again.
        populated = false;
        loadEvents();
    }

    /**
     * Method to paint the hour-lines and update the size of the framelayout
     */
    private void addHourLines() {
        //For drawing the 24 hour lines
        for (int i = 0; i <= 24; i++) {
            FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY);
            linearLayoutParams.setMargins(0, hourHeight * i, 0, 0);
            View v = inflater.inflate(LayoutIds.horizontal_line_view, null);
            eventsLayout.addView((ImageView) v, linearLayoutParams);
        }
    }

    /**
     * Store the selected date when the fragment pauses
     */
    @Override
    public void onFragmentPause() {
        // The static date is handed to EventDateUtil, and onFragmentResume reads it back and
        // reloads.
        EventDateUtil.setNow(calendarDay);
    }

    @Override
    public void onFragmentResume() {
        setSelectedDate(EventDateUtil.getNow());
    }

    /**
     * Open the Event details screen for the corresponding event item
     */
    @Override
    public void onFragmentListItemClick(ListView l, View v, int position, long id) {
        EventItem event = (EventItem) l.getItemAtPosition(position);
        Intent intent = getActivity().getIntent();
        // This changes the activity's own intent. Its extras, including PARENT_CLASS, are passed
        // on to the detail screen.
        intent.putExtra("PARENT_CLASS", getActivity().getClass().getName());
        Bundle bundle = intent.getExtras();

        int index = EventColors.resolveIndex(colorCode, event.getCategoryOrder());

        ActivityLauncher.startEventsOldDetail(getActivity(), index, event.getId(), event.getTitle(), 
                event.getLocationAddress(), event.getStartDate().date, event.getEndDate().date, event.getAllDay(), 
                EventDateUtil.formatEventDateTime(getActivity(), event), bundle);
        CalendarEvents.sendDetailFromDayView(AnalyticsSession.getInstance(getActivity()), event.getTitle());

    }

    /**
     * Method to draw the event view
     * 
     * @param event Event Instance
     * @return rv event view
     */
    private TextView createEventView(EventItem event) {
        TextView rv = (TextView) inflater.inflate(LayoutIds.event_view, null);

        rv.setText(event.getTitle());
        rv.setOnClickListener(new EventClickListener(this));
        //apply the event's color
        EventColors.applyRectBackground(rv, colorCode, event.getCategoryOrder());

        // The tags carry the event data that the click listener and eventsOverlap read back. The
        // date tags are strings parsed in getEventCalendar.
        rv.setTag(ViewIdResources.event_id, event.getId());
        rv.setTag(ViewIdResources.event_color_code, EventColors.resolveIndex(colorCode, event.getCategoryOrder()));
        rv.setTag(ViewIdResources.event_title, event.getTitle());
        rv.setTag(ViewIdResources.event_location, event.getLocationAddress());
        rv.setTag(ViewIdResources.event_start_date, event.getStartDate().date);
        rv.setTag(ViewIdResources.event_end_date, event.getEndDate().date);
        rv.setTag(ViewIdResources.event_all_day_string, event.getAllDay());
        rv.setTag(ViewIdResources.event_date_to_display_in_events_details, EventDateUtil.formatEventDateTime(getActivity(), event));

        //Set the height from the event's duration. Align it on the framelayout based on Start-time
        double hCount = DateUtils2.hoursBetween(event.getStartDate(), event.getEndDate());
        double hoursIntoDay = DateUtils2.hoursIntoDay(event.getStartDate());
        // An event with zero or negative length is drawn as half an hour. One that runs past
        // midnight is cut off at 24:00.
        if (hCount <= 0) {
            hCount = 0.50;
        } else if (hCount + hoursIntoDay > 24.00) {
            hCount = 24 - hoursIntoDay;
        }
        // For example, a 9:00 to 10:30 event with hourHeight 100 px and padding 10 px gets 1.5 *
        // 100 + 10 = 160 px and a top margin of 900 px.
        int height = (int) (hCount * hourHeight) + eventPadding;
        int topMargin = getTopOffset(event.getStartDate());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 1.0f);
        params.setMargins(0, topMargin, 0, 0);
        rv.setLayoutParams(params);

        return rv;
    }

    /**
     * Method to calculate the top margin of the event view
     * 
     * @param startDate Start date of event
     * @return The margin
     */
    private int getTopOffset(DateObject startDate) {
        // For example, a 9:30 start with hourHeight 100 px gives 9.5 * 100 = 950 px.
        return (int) (DateUtils2.hoursIntoDay(startDate) * hourHeight);
    }

    /**
     * Method to draw the group layout for the overlapping events
     * 
     * @param events List of overlapping Event views
     * @return  groupLayout
     */
    private LinearLayout createGroupLayout(List<TextView> events) {
        LinearLayout groupLayout = (LinearLayout) inflater.inflate(LayoutIds.events_day_view_linear_layout, null);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        groupLayout.setLayoutParams(frameLayoutParams);
        for (TextView event : events) {
            groupLayout.addView(event);
        }
        return groupLayout;
    }

    private Calendar getEventCalendar(TextView event, int tag) {
        String string = (String) event.getTag(tag);
        // The date is read in TimeZoneHolder's time zone, so overlap checks use the same zone as the
        // stored strings.
        TimeZone timeZone = TimeZoneHolder.getTimeZone();
        DateObject dateObject = new DateObject(string, timeZone);
        return DateUtils2.toCalendar(dateObject);
    }

    /**
     * Method to check if the two headlines are overlapping
     * 
     * @param eventOne Event instance
     * @param eventTwo Event instance
     * @return rv true or false depending on whether the events overlap
     */
    private boolean eventsOverlap(TextView eventOne, TextView eventTwo) {
        Calendar start1 = getEventCalendar(eventOne, ViewIdResources.event_start_date);
        Calendar end1 = getEventCalendar(eventOne, ViewIdResources.event_end_date);
        Calendar start2 = getEventCalendar(eventTwo, ViewIdResources.event_start_date);
        Calendar end2 = getEventCalendar(eventTwo, ViewIdResources.event_end_date);
        return DateUtils2.isInRange(start1, end1, start2, end2);
    }

    private boolean overlapsAnyInGroup(List<TextView> group, TextView event) {
        for (TextView member : group) {
            if (eventsOverlap(member, event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Method to layout the events onto the calendar
     * 
     * @param events Non-All-day events
     */
    private void layoutEvents(List<EventItem> events) {
        List<TextView> group = CollectionUtils.newArrayList();
        for (EventItem ed : events) {
            // Picks the first event with a non-zero offset. An event starting at midnight leaves
            // it at 0, so a later event sets it.
            if (scrollTarget == 0) {
                scrollTarget = getTopOffset(ed.getStartDate());
            }
            TextView currentEvent = createEventView(ed);
            //Checking for overlaps
            if (CollectionUtils.isNotEmpty(group) && !overlapsAnyInGroup(group, currentEvent)) {
                LinearLayout groupLayout = createGroupLayout(group);
                eventsLayout.addView(groupLayout);
                group.clear();
            }
            group.add(currentEvent);
        }

        // The last group is still open after the loop and is added here. It is not empty because
        // this method only gets non-empty lists.
        final LinearLayout groupLayout = createGroupLayout(group);
        eventsLayout.addView(groupLayout);

        // posted so the views are laid out before scrolling
        scrollView.post(new ScrollToPositionTask(this));
    }

    /**
     * Method to load All-day Events and call the methods to layout the non-all-day events
     */
    @Override
    public void doPopulateView(Object result) {
        eventList.setDivider(null);
        eventList.setEnabled(true);
        eventList.setOnItemClickListener(getListView().getOnItemClickListener());
        // Set before population so that the view is marked as populated.
        populated = true;
        setProgressVisible(false);
        populateView(result);
    }

    /**
     * Displays the result.
     * 
     * @param result The DayEvents object to be displayed.
     */
    @Override
    public void populateView(Object result) {
        DayEvents theResults = (DayEvents) result;
        List<EventItem> allDayEvents = null;
        List<EventItem> nonAllDayEvents = null;
        // A null result hides the all-day list and lays out no timed events.
        if (theResults != null) {
            allDayEvents = theResults.getAllDayEvents();
            nonAllDayEvents = theResults.getTimedEvents();
        }
        //Display the all-day events at the top and hide the listview if there is no result
        if (CollectionUtils.isNullOrEmpty(allDayEvents)) {
            eventList.setVisibility(View.GONE);
        } else {
            eventList.setVisibility(View.VISIBLE);
            EventListAdapters.bindEventList(this, eventList, allDayEvents, colorCode);
        }
        //Layout the timed-events if there are any
        if (CollectionUtils.isNotEmpty(nonAllDayEvents)) {
            layoutEvents(nonAllDayEvents);
        }
    }

    protected abstract void loadEvents();
}
