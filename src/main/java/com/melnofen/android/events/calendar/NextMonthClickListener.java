/*
 * Advances the month grid one month, redraws it with the event markers cleared, then lets the
 * subclass react through onMonthChanged.
 */
package com.melnofen.android.events.calendar;

import android.view.View;

public class NextMonthClickListener implements View.OnClickListener {

    final BaseCalendarFragment fragment;

    protected NextMonthClickListener(BaseCalendarFragment calendarFragment){
        fragment = calendarFragment;
    }
    @Override
    public void onClick(View v) {
        fragment.monthHelper.nextMonth();
        fragment.refresh();
        fragment.onMonthChanged();
    }
}
