package com.melnofen.calendar.parse;

import java.util.Hashtable;

import com.melnofen.response.ElementList;

/**
 * The parsed events, also grouped by category
 */
public class EventResult
{

    /**
     * all the events
     */
    private ElementList events;
    
    /**
     * A hash table with
     * <Key: Category ids, Value: ElementList of EVEvent>
     */
    private final Hashtable eventsByCategory;
    
    /**
     * Creates an event result with all events and the events by category
     * @param events all events
     * @param eventsByCategory events keyed by category id
     */
    public EventResult(ElementList events, Hashtable eventsByCategory)
    {
        this.events = events;
        // Both are kept as given, not copied, so they are the handler's own collections.
        this.eventsByCategory = eventsByCategory;
    }
    
    /**
     * Gets the event details of the first event element
     * @return detail, or null if not found
     */
    public EventDetail getDetail()
    {
        // Only the first event is consulted. An empty list gives null, and so does a first event
        // that has no detail.
        return !events.isEmpty() ? ((Event)events.get(0)).getDetail() : null;
    }
    
    /**
     * Gets the links associated with the first event
     * @return links list, or null if there is no event
     */
    public ElementList getLinks()
    {
        // Same rule as getDetail: only the first event counts, and an empty list gives null.
        return !events.isEmpty() ? ((Event)events.get(0)).getLinks() : null;
    }
    
    /**
     * Gets the events for a particular category
     * @param key category id
     * @return event
     */
    public ElementList getEventsForCategory(String key)
    {
        // Returns null when no parsed event carried that category id.
        return (ElementList)eventsByCategory.get(key);
    }
    
    /**
     * Gets all events in the result
     * @return events
     */
    public ElementList getEvents()
    {
        return events;
    }
}
