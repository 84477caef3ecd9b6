/*
 * Moves the day view forward one day by adding one day to its calendarDay and passing the result
 * to setSelectedDate.
 */
package com.melnofen.android.events.calendar;

import android.view.View;

import com.melnofen.android.core.util.DateUtils2;

import java.util.Calendar;

class NextDayClickListener implements View.OnClickListener {

    final DayViewFragment fragment;

    NextDayClickListener(DayViewFragment dayViewFragment){
        this.fragment = dayViewFragment;
    }

    @Override
    public void onClick(View v) {
        Calendar nextDay = DateUtils2.addDays(fragment.calendarDay, 1);
        this.fragment.setSelectedDate(nextDay);
    }
}
