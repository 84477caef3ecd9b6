package com.melnofen.calendar.parse;

import java.util.Vector;

import com.melnofen.response.ElementList;

/**
 * calendars and the initial date to display lists
 */
public class CalendarResult
{

    private String initialDate;
    /**
     * Returned where a Vector is declared, so ElementList must be a Vector subtype.
     */
    private ElementList calendars;

    /**
     * @param initialDate initial date
     * @param calendars calendars
     */
    public CalendarResult(String initialDate, ElementList calendars)
    {
        this.initialDate = initialDate;
        this.calendars = calendars;
    }

    /**
     * Gets the initial date
     * @return initial date
     */
    public String getInitialDate()
    {
        return initialDate;
    }

    /**
     * Gets all the calendars
     * 
     * @return vector of <code>Calendar2</code> objects
     */
    public Vector getCalendars()
    {
        // Returns the list the handler built, not a copy; its elements are Calendar2 objects.
        return calendars;
    }
}
