/*
 * Shows a month grid of day cells and a list of events, with buttons that step the month and cells
 * that change the selected day. A MonthDisplayHelper holds the displayed month, and selectedDate
 * holds the chosen day. selectedDate is written to the shared EventDateUtil date on pause and read
 * back from it on resume. refresh clears the event markers and redraws the header and grid;
 * subclasses later supply markers through setEventDays, which redraws the grid again. Subclasses
 * implement onMonthChanged, called after a month button moves the grid, and scrollToToday, called
 * by reloadMonth.
 */
package com.melnofen.android.events.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.util.MonthDisplayHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.DrawableResourceIds;
import com.melnofen.android.events.LayoutIds;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.data.DayEvents;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.android.events.navigation.EventColors;
import com.melnofen.android.events.navigation.EventDateUtil;
import com.melnofen.android.events.navigation.EventListAdapters;
import com.melnofen.android.events.view.CalendarCellView;
import com.melnofen.analytics.events.CalendarEvents;
import com.melnofen.util.Emptyable;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public abstract class BaseCalendarFragment extends DataListFragment {

    protected static final int calendarLayoutId = LayoutIds.calendar;

    /**
     * Tracks which year and month the grid shows and maps grid positions to day numbers; it is
     * replaced whenever a date is set through setSelectedDate.
     */
    protected MonthDisplayHelper monthHelper;
    /**
     * Day the user chose; on each redraw, the cell whose date matches it is drawn selected.
     */
    protected Calendar selectedDate;
    protected ImageButton previousMonthButton;
    protected ImageButton nextMonthButton;



    /**
     * Palette code read from the fragment arguments; it is combined with each event's category
     * order to pick that event's color index.
     */
    protected int colorCode;

    /**
     * Cell currently drawn as selected, kept so that a later click can restyle it back to normal
     * before another cell is selected.
     */
    CalendarCellView selectedCell;
    private TextView monthYearLabel;
    private TableLayout calendarGrid;
    /**
     * Days of the displayed month that have events, matched by bare day-of-month number; null
     * means no cell gets an event background.
     */
    private Emptyable eventDays;

    @Override
    public void onFragmentCreate(Bundle savedState){
        // Starts on the current month so the grid has a month to show before any date is chosen;
        // selectedDate stays unset until setSelectedDate runs.
        final Calendar today = Calendar.getInstance();
        monthHelper = new MonthDisplayHelper(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
    }

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState){

        View view = inflater.inflate(calendarLayoutId, container, false);

        previousMonthButton = (ImageButton) view.findViewById(ViewIdResources.get_previous_month);
        previousMonthButton.setOnClickListener(new PreviousMonthClickListener(this));

        nextMonthButton = (ImageButton) view.findViewById(ViewIdResources.get_next_month);
        nextMonthButton.setOnClickListener(new NextMonthClickListener(this));

        monthYearLabel = (TextView) view.findViewById(ViewIdResources.current_month_year);
        // The grid must hold six TableRow children, each with one CalendarCellView per weekday,
        // because populateGrid reads rows 0 to 5 by index and casts each child.
        calendarGrid = (TableLayout) view.findViewById(ViewIdResources.calendar_cell_grid);

        return view;
    }

    @Override
    public void  onArgumentsSet(Bundle bundle) {
        // Bundle.getInt yields 0 when color_code is missing.
        colorCode = bundle.getInt("color_code");
        super.onArgumentsSet(bundle);
    }

   /**
    * Moves the grid to the month of the given date and redraws it; the date must not be null,
    * since its fields are read at once.
    */
   public void setSelectedDate(Calendar date) {
        selectedDate = date;
       monthHelper = new MonthDisplayHelper(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH));

        refresh();
    }

    // Draw the days in the grid.
    private void populateGrid() {
        // Six rows cover every month layout: with weeks starting on Sunday, a 31-day month that
        // starts on a Saturday fills row 0 with day 1 and row 5 with days 30 and 31. Days from the
        // neighbouring months fill the rest of the first and last rows.
        for (int week = 0; week < 6; week++) {
            TableRow row = ((TableRow)calendarGrid.getChildAt(week));
            int[] digits = monthHelper.getDigitsForRow(week);

            for (int day = 0; day < digits.length; day++) {
                CalendarCellView cell = ((CalendarCellView)row.getChildAt(day));
                cell.setText(Integer.toString(digits[day]));
                cell.setIsWithinCurrentMonth(monthHelper.isWithinCurrentMonth(week, day));
                // A new listener is attached on every redraw; each one holds only this fragment.
                cell.setOnClickListener(new CalendarCellClickListener(this));
                int calMonth = getCellMonth(week, day, digits[day]);

                Calendar cellDate = Calendar.getInstance();
                // Calendar is lenient by default, so a month of 12 or -1 from getCellMonth rolls
                // into January of the next year or December of the previous year.
                cellDate.set(monthHelper.getYear(), calMonth, digits[day]);
                cell.setDate(cellDate);

                // Only the cell that matches selectedDate goes through selectCell, which also
                // makes it selectedCell; every other cell gets the normal style.
                if (DateUtils2.isSameDay(selectedDate, cell.getDate())) {
                    selectCell(cell);
                } else {
                    styleCell(cell);
                }
            }
        }
    }

    /**
     * Works out which month a cell's day number belongs to, as a zero-based value like
     * Calendar.MONTH. Out-of-month cells appear only in the first or last row, so a number below
     * 14 must come from the next month and a larger one from the previous month. For example, a
     * first row of 29, 30, 31, 1… gives month minus 1 for the first three cells. The result can be
     * 12 or -1 at the ends of the year.
     */
    public int getCellMonth(int week, int day, int numberDay) {
        int calMonth = 0;
        if (monthHelper.isWithinCurrentMonth(week, day)) {
            calMonth = monthHelper.getMonth();
        }
        else {
            if (numberDay < 14) {
                calMonth = monthHelper.getMonth()+1;
            } else {
                calMonth = monthHelper.getMonth()-1;
            }
        }
        return calMonth;
    }

    /**
     * Clears the inherited populated flag and hands over to the subclass's scrollToToday.
     */
    public void reloadMonth(){
        populated = false;
        scrollToToday();
    }

    /**
     * Draws a cell in its unselected state. Today's cell gets white text; other cells get black
     * text inside the month and light gray outside it. The event variant of each background is
     * used only inside the displayed month, because eventDays holds bare day numbers and day 3 of
     * the next month would otherwise match day 3 of the displayed month.
     */
    void styleCell(CalendarCellView cell) {
        if (cell == null) {
            return;
        }

        if (DateUtils2.isSameDay(cell.getDate(), Calendar.getInstance())) {
            // Style the current day's cell
            cell.setTextColor(getResources().getColor(ColorIds.white));
            if(null != eventDays && eventDays.contains(cell.getDate().get(Calendar.DAY_OF_MONTH)) && cell.isWithinCurrentMonth())
                cell.setBackgroundResource(DrawableResourceIds.today_default_events);
            else
                cell.setBackgroundResource(DrawableResourceIds.today_default);
        } else {
            // Style days other than today
            if(null != eventDays && eventDays.contains(cell.getDate().get(Calendar.DAY_OF_MONTH)) && cell.isWithinCurrentMonth())
                cell.setBackgroundResource(DrawableResourceIds.day_default_events);
            else
                cell.setBackgroundResource(DrawableResourceIds.day_default);
            if (cell.isWithinCurrentMonth()) {
                cell.setTextColor(getResources().getColor(ColorIds.black));
            } else {
                cell.setTextColor(getResources().getColor(ColorIds.light_gray));
            }
        }
    }

    // The user has selected a cell.
    void selectCell(CalendarCellView cell) {
        if (cell == null) {
            return;
        }

        // The cell is recorded first so the next click can restyle it, and selectedDate is then
        // taken from the cell, so later redraws and the pause hook use the chosen day.
        selectedCell = cell;
        if (DateUtils2.isSameDay(cell.getDate(), Calendar.getInstance())) {
            // Cell is the current day.
            if(null != eventDays && eventDays.contains(cell.getDate().get(Calendar.DAY_OF_MONTH)) && cell.isWithinCurrentMonth())
                cell.setBackgroundResource(DrawableResourceIds.today_selected_events);
            else
                cell.setBackgroundResource(DrawableResourceIds.today_selected);
        } else {
            // Event backgrounds follow the same in-month rule as in styleCell.
            if(null != eventDays && eventDays.contains(cell.getDate().get(Calendar.DAY_OF_MONTH)) && cell.isWithinCurrentMonth())
                cell.setBackgroundResource(DrawableResourceIds.day_selected_events);
            else
                cell.setBackgroundResource(DrawableResourceIds.day_selected);
        }
        // Selected cells always get white text, on today's cell and on other days alike.
        cell.setTextColor(getResources().getColor(ColorIds.white));
        selectedDate = cell.getDate();
    }

    // Refreshes the month names, and the day numbers.
    void refresh() {
        // Clear the days marked as having events.
        eventDays = null;

        // Markers are dropped before the redraw so that the previous set does not show on a new
        // month until setEventDays supplies a fresh one.
        updateMonthLabel();
        populateGrid();


    }

    // Set the Month and Year in the calendar header
    private void updateMonthLabel() {

        // The label always uses the first day of the displayed month, and the header string
        // resource serves as the date pattern.
        GregorianCalendar gc = new GregorianCalendar(monthHelper.getYear(), monthHelper.getMonth(), 1);

        String header = getString(StringIds.events_calendar_header);
        String headerDate = DateUtils2.formatWithCustomPattern(DateUtils2.toDate(gc), header);

        monthYearLabel.setText(headerDate);
    }

    @Override
    public void onFragmentPause(){
        // Stores the selected day in the shared EventDateUtil date, which onFragmentResume reads
        // back.
        EventDateUtil.setNow(selectedDate);
    }

    /**
     * Called after a month button has moved monthHelper and refresh has redrawn the grid with no
     * event markers.
     */
    public abstract void onMonthChanged();

    @Override
    public void onFragmentResume(){
        // Restores the saved day, which also moves the grid to that day's month, then reloads
        // through the subclass.
        setSelectedDate(EventDateUtil.getNow());
        reloadMonth();
    }

    @Override
    public void onFragmentListItemClick(ListView l, View v, int position, long id){
        EventItem item = (EventItem)l.getItemAtPosition(position);
        // PARENT_CLASS is added to the activity's own intent, and that intent's extras are then
        // forwarded as the bundle for the detail screen.
        Intent intent = getActivity().getIntent();
        intent.putExtra("PARENT_CLASS", getActivity().getClass().getName());
        Bundle bundle = intent.getExtras();
        ActivityLauncher.startEventsOldDetail(getActivity(),
                EventColors.resolveIndex(colorCode, item.getCategoryOrder()),
                item.getId(), item.getTitle(), item.getLocationAddress(),
                item.getStartDate().date, item.getEndDate().date, item.getAllDay(),
                EventDateUtil.formatEventDateTime(getActivity(), item), bundle);
        CalendarEvents.sendDetailFromMonthView(AnalyticsSession.getInstance(getActivity()), item.getTitle());
    }

    abstract protected void scrollToToday();

    /**
     * Replaces the event markers and redraws the grid so cells pick up event backgrounds; refresh
     * clears them again on the next month change.
     */
    protected void setEventDays(Emptyable emptyable){
       eventDays = emptyable;
        populateGrid();
    }

    @Override
    public void populateView(Object data){
        // Removes the dividers between event rows.
        getListView().setDivider(null);
        DayEvents events = (DayEvents) data;
        List<EventItem> includeAll = null;
        if (events != null) {
                includeAll = events.getEvents();

        }
        // A null DayEvents and an empty event list both show the no-events message.
        if (CollectionUtils.isNullOrEmpty(includeAll)) {
            showResultsResId(StringIds.no_events, ColorIds.black);
        } else {
            View v = getView();
            // The fragment view may not exist yet, so the results text is hidden only when both
            // the view and the text are present.
            if(v != null){
                TextView tv = (TextView)v.findViewById(ViewIdResources.results_text);
                if(tv != null)
                    tv.setVisibility(View.GONE);
            }

            EventListAdapters.showEventList(this, includeAll, colorCode);
        }
    }
}
