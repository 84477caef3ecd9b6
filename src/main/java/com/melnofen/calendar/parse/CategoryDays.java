package com.melnofen.calendar.parse;

import java.util.Hashtable;

import com.melnofen.util.Emptyable;

/**
 * holds the days the events are available for
 */
public class CategoryDays
{
    private Emptyable defaultDays;
    /**
     * Keyed by category id. Only days elements closed while an id was pending have an entry.
     */
    private Hashtable daysByCategory;

    /**
     * Creates a new CategoryDays
     * @param defaultDays days of all categories
     * @param daysByCategory days keyed by category id
     */
    public CategoryDays(Emptyable defaultDays, Hashtable daysByCategory)
    {
        this.defaultDays = defaultDays;
        this.daysByCategory = daysByCategory;
    }
    
    /**
     * Gets the default days to display
     * @return days
     */
    public Emptyable getDefaultDays()
    {
        return defaultDays;
    }
    
    /**
     * Gets the days to display for a particular category
     * @param categoryId category id
     * @return days
     */
    public Emptyable getDaysForCategory(String categoryId)
    {
        // Returns null for an id with no entry. A null id makes Hashtable throw.
        return (Emptyable)daysByCategory.get(categoryId);
    }
}
