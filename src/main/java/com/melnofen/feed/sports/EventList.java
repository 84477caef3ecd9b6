/*
 * Marks a list of parsed event items; its behaviour comes entirely from ItemList.
 */
package com.melnofen.feed.sports;

import com.melnofen.response.ElementList;

public class EventList extends ItemList
{

    public EventList(ElementList items)
    {
        super(items);
    }

}
