/*
 * Base of the news, score and event lists; it keeps the list passed in, and getItems returns that
 * same list, not a copy.
 */
package com.melnofen.feed.sports;

import java.util.Vector;

import com.melnofen.response.ElementList;

public class ItemList
{

    private ElementList items;

    public ItemList(ElementList items)
    {
        this.items = items;
    }

    public Vector getItems()
    {
        return items;
    }

}
