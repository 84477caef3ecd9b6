/*
 * Collects lists of day numbers from days elements. Each list is stored under the category id that
 * ended before it, and every day is also merged into one allDays list covering all categories. A
 * days start opens a fresh list; each day end parses its text into that list and into allDays; the
 * days end files the list by id. getData returns both as a CategoryDays.
 */
package com.melnofen.calendar.parse;

import java.util.Hashtable;

import org.xml.sax.Attributes;

import com.melnofen.util.Emptyable;
import com.melnofen.util.NumberParser;
import com.melnofen.response.ResponseHandler;

/**
 * Parses the designated days by category
 */
public class CategoryDaysHandler extends ResponseHandler
{
    private Emptyable currentDays;
    private String currentDay;
    private String currentCategoryId;
    private Emptyable allDays;
    private Hashtable daysByCategory;
    
    /**
     * Creates a new category days handler
     */
    public CategoryDaysHandler()
    {
        allDays = new Emptyable();
        daysByCategory = new Hashtable();
    }
    
    /*
     * (non-Javadoc)
     * @see com.melnofen.response.ResponseHandler#onStartElement(java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void onStartElement(String localName, String tagName, Attributes attributes)
    {
        if(localName.equals("days"))
        {
            currentDays = new Emptyable();
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.melnofen.response.ResponseHandler#onEndElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void onEndElement(String localName, String tagName, String text)
    {
        // The category id must end before its days element ends, or it is not used as the key.
        if(tagName.equals("EVCategory"))
        {
            if(localName.equals("id"))
            {
                currentCategoryId = text;
            }
        }
        else if(tagName.equals("days"))
        {
             if(localName.equals("day"))
             {
                 currentDay = text;
             }
        }
        
        // This runs after the branch above on the same day end, so currentDay already holds this
        // day's text.
        if(localName.equals("day"))
        {
            currentDays.add(NumberParser.parseInt(currentDay));
            allDays.add(NumberParser.parseInt(currentDay));
            currentDay = null;
        }
        else if(localName.equals("days"))
        {
            // A days list with no id before it is kept only in allDays. Clearing the id stops the
            // next list from being filed under it.
            if(currentCategoryId != null)
            {
                daysByCategory.put(currentCategoryId, currentDays);
            }
            currentCategoryId = null;
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.melnofen.response.ResponseHandler#getData()
     */
    @Override
    public Object getData()
    {
        return new CategoryDays(allDays, daysByCategory);
    }
}
