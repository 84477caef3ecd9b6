package com.melnofen.calendar.parse;

import com.melnofen.response.ElementList;

/**
 * Represents a group of calendar events.
 */
public class Calendar2
{
    /**
     * Starts as an empty list. CalendarHandler replaces it as a whole when a categoriesToHide
     * element closes.
     */
    private ElementList hiddenCategories;
    private ElementList events;
    private String name;

    /**
     * Creates a new calendar
     */
    public Calendar2()
    {
        // Both lists start empty, so a calendar with no hidden categories or events holds empty
        // lists rather than null, unless a setter passes null.
        hiddenCategories = new ElementList();
        events = new ElementList();
    }

    /**
     * Sets the name of the calendar
     * 
     * @param name
     *            display name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Gets the calendar name
     * 
     * @return calendar's display name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the categories to hide
     * 
     * @param hiddenCategories
     *            hidden categories
     */
    public void setHiddenCategories(ElementList hiddenCategories)
    {
        this.hiddenCategories = hiddenCategories;
    }

    /**
     * Sets the list of events
     * 
     * @param events
     *            events
     */
    public void setEvents(ElementList events)
    {
        this.events = events;
    }

    /**
     * Gets the list of events
     * 
     * @return events
     */
    public ElementList getEvents()
    {
        return events;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Returns the display name, which is null until setName is called.
        return name;
    }
}
