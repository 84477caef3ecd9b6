/*
 * Moves the month grid's selection to the clicked cell and reloads the month through its fragment.
 */
package com.melnofen.android.events.calendar;

import android.view.View;

import com.melnofen.android.events.view.CalendarCellView;

class CalendarCellClickListener implements View.OnClickListener {

    final BaseCalendarFragment fragment;

    CalendarCellClickListener(BaseCalendarFragment calendarFragment){
        fragment = calendarFragment;
    }

    @Override
    public void onClick(View v) {
        // Restyling the old cell must come before selectCell, which replaces selectedCell.
        fragment.styleCell(fragment.selectedCell);
        fragment.selectCell((CalendarCellView) v);
        fragment.reloadMonth();

    }

}
