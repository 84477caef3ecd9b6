/*
 * Steps the month grid back one month, redraws it with the event markers cleared, then calls
 * onMonthChanged; selectedDate does not change.
 */
package com.melnofen.android.events.calendar;

import android.view.View;

public class PreviousMonthClickListener implements View.OnClickListener {

    final BaseCalendarFragment fragment;


    protected PreviousMonthClickListener(BaseCalendarFragment calendarFragment){
        fragment = calendarFragment;
    }
    @Override
    public void onClick(View v) {
        fragment.monthHelper.previousMonth();
        fragment.refresh();
        fragment.onMonthChanged();
    }
}
