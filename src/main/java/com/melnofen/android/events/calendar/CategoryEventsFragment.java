/*
 * Shows one day's events for a calendar, optionally limited to one category, by merging the
 * answers of several EventIndex requests. loadEvents or scrollToToday sets pendingRequests to the
 * number of requests sent. Each response adds that day's bucket to mergedEvents, and only when the
 * count reaches zero is the merged list sorted and handed to the parent view.
 */
package com.melnofen.android.events.calendar;

import android.os.Bundle;
import android.view.View;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.events.data.DayEvents;
import com.melnofen.android.events.data.EventIndex;
import com.melnofen.android.events.navigation.CalendarController;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.android.events.navigation.KeyValuePair;
import com.melnofen.util.StringUtils;

import java.util.Set;

public class CategoryEventsFragment extends DayViewFragment {

    private DayEvents mergedEvents;
    private String calendarName;
    private String categoryId;
    private int pendingRequests;

    @Override
    public void onFragmentCreate(Bundle savedState){
        super.onFragmentCreate(savedState);
        // Registers for EventIndex responses, the type that populateView casts its data to.
        helper.setListenerClasses(EventIndex.class);
        helper.registerListener(this);
    }

    @Override
    public void  onArgumentsSet(Bundle bundle) {
        calendarName = bundle.getString("calendar_name");
        categoryId = bundle.getString("category_id");
        super.onArgumentsSet(bundle);
    }

    @Override
    public void onFragmentResume(){
        mergedEvents = new DayEvents();
        super.onFragmentResume();
    }

    @Override
    public void loadEvents(){
        mergedEvents = new DayEvents();
        eventList.setVisibility(View.VISIBLE);
        // extendToDate returns how many requests it queued, or -1; on -1, events are requested for
        // every entry in EventRequests.sortedItems instead.
        int numRequests = CalendarController.extendToDate(helper, getActivity(), calendarDay,
                calendarName);
        if(numRequests == -1)
            scrollToToday();
        else
            pendingRequests = numRequests;
    }

    public void scrollToToday(){
        pendingRequests = CollectionUtils.sizeOf(EventRequests.sortedItems);
        for(KeyValuePair item : (Set<KeyValuePair>) EventRequests.sortedItems){
            RequestSpec request = EventRequests.getEvents(getActivity(), item.getKey(),
                    item.getValue(), calendarName);
            helper.listeners.requestData(request);
        }
    }
    @Override
    public void populateView(Object data){
        DayEvents dayEvents;
        // Buckets are keyed by the day in yyyy-MM-dd form; an empty categoryId selects the whole
        // day's bucket.
        String date = DateUtils2.formatWithPattern(DateUtils2.toDate(calendarDay), "yyyy-MM-dd");
        if (StringUtils.isEmpty(categoryId)) {
            dayEvents = ((EventIndex) data).getBucket(date);
        }else {
            dayEvents = ((EventIndex) data).getCalendarBucket(categoryId, date);
        }
        // With three requests, the first two responses merge and clear the inherited populated
        // flag, the third merges and drops the count to 0, and the sorted list is shown. A
        // response that arrives with the count already at 0 skips merging and shows mergedEvents
        // again.
        if(pendingRequests > 0) {
            mergedEvents.addAll(dayEvents);
            if(pendingRequests > 1)
                populated = false;
            pendingRequests--;
        }
        if(pendingRequests == 0) {
            mergedEvents.sortEvents();
            super.populateView(mergedEvents);
        }
    }
}
