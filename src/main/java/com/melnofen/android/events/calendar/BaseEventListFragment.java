/*
 * Base for lists of events grouped under day headers, keeping a scroll position to apply across
 * pause and resume. On resume it finds the header for the shared EventDateUtil date, stores that
 * position and asks the subclass to load events. populateView then applies a waiting position
 * once. On pause it saves the first visible row and writes that row's day back to the shared date.
 */
package com.melnofen.android.events.calendar;

import android.os.Bundle;

import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.navigation.EventDateUtil;
import com.melnofen.android.events.navigation.EventListAdapter;

import java.util.Calendar;
import java.util.Date;

abstract public class BaseEventListFragment extends DataListFragment {

    protected EventListAdapter adapter;
    /**
     * -1 means no position is waiting to be applied; firstVisiblePosition uses the same rule.
     */
    protected int todayPosition = -1;
    protected int firstVisiblePosition = -1;
    protected boolean pendingScroll = false;
    protected int colorCode;



    @Override
    public void onFragmentCreate(Bundle savedState){
        // Resets the shared date to the current time each time a list fragment is created.
        EventDateUtil.setNow(Calendar.getInstance());
        super.onFragmentCreate(savedState);
    }

    @Override
    public void onArgumentsSet(Bundle bundle) {
        colorCode = bundle.getInt("color_code");
    }

    @Override
    public void onFragmentResume(){
        if(adapter != null){
            Date today = DateUtils2.toDate(EventDateUtil.getNow());
            String dayOfWeek = DateUtils2.formatShortDayOfWeek(getActivity(), today);
            String dateString = DateUtils2.formatMediumDate(getActivity(), today);
            // Builds the header text in the short day-of-week plus medium date form, so
            // getSectionPosition can match it against the section titles; a result below zero
            // counts as no match.
            String todayHeader = getString(StringIds.date_dayofweek_then_date, dayOfWeek, dateString);
            todayPosition = adapter.getSectionPosition(todayHeader);
        }
        loadEvents();
    }

    protected abstract void loadEvents();

    @Override
    public void onFragmentPause(){
        firstVisiblePosition = getListView().getFirstVisiblePosition();
        if(adapter != null){
            int currentPosition = getListView().getFirstVisiblePosition();

            // The shared date becomes the day of the section that holds the top visible row.
            String currentSectionKey = adapter.getSectionTitle(currentPosition);
            EventDateUtil.setNow(adapter.getCalendar(currentSectionKey));
        }
    }

    public void scrollToToday() {
        // Uses the real current date rather than the shared EventDateUtil date, and the adapter
        // set on the list rather than the adapter field.
        Calendar today = Calendar.getInstance();
        Date todayDate = DateUtils2.toDate(today);
        String dayOfWeek = DateUtils2.formatShortDayOfWeek(getActivity(), todayDate);
        String dateString = DateUtils2.formatMediumDate(getActivity(), todayDate);
        String todayHeader = getString(StringIds.date_dayofweek_then_date, dayOfWeek, dateString);

        EventListAdapter adapter = (EventListAdapter)getListAdapter();

        if(adapter != null) {
            int itemPosition = adapter.getSectionPosition(todayHeader);
            if(itemPosition > -1)
                getListView().setSelection(itemPosition);
        }
    }

    @Override
    public void populateView(Object data){
        // A saved position takes precedence and is applied only once; in that case todayPosition
        // is left in place for a later call.
        if(pendingScroll && firstVisiblePosition > -1){
            getListView().setSelection(firstVisiblePosition);
            firstVisiblePosition = -1;
            pendingScroll = false;
            return;
        }
        if(todayPosition > -1){
            getListView().setSelection(todayPosition);
            todayPosition = -1;
        }
    }
}
