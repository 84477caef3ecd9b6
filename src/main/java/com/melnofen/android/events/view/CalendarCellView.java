/*
 * A TextView styled as a calendar day cell. Every constructor runs initView, so cells inflated
 * from XML and cells created in code look the same. It also holds a date and a
 * within-current-month flag that callers set and read back; the view only stores them and does not
 * use them for drawing.
 */
package com.melnofen.android.events.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.DrawableResourceIds;

import java.util.Calendar;

public class CalendarCellView extends TextView
{
    private boolean withinCurrentMonth;
    private Calendar date;

    public CalendarCellView(Context context)
    {
        super(context);
        initView();
    }

    public CalendarCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public CalendarCellView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView()
    {
        setBackgroundResource(DrawableResourceIds.day_default);
        // Keeps the current font family and only switches it to bold.
        setTypeface(getTypeface(), Typeface.BOLD);
        setTextColor(getResources().getColor(ColorIds.black));
        setGravity(Gravity.CENTER);
        // Padding is in pixels; only the bottom edge gets 10.
        setPadding(0, 0, 0, 10);
        // The one-argument setTextSize uses scaled sp units.
        setTextSize(25f);
        // The text starts as the fixed "25"; setDate never changes it, so callers must set the day
        // text themselves.
        setText("25");
    }
    
    public void setIsWithinCurrentMonth(boolean value)
    {
        withinCurrentMonth = value;
    }
    
    public boolean isWithinCurrentMonth()
    {
        return withinCurrentMonth;
    }
    
    public void setDate(Calendar date)
    {
        // The Calendar is kept by reference, so later changes to the caller's object show up
        // through getDate.
        this.date = date;
    }
    
    public Calendar getDate()
    {
        return date;
    }
}
