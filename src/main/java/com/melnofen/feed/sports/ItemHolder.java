/*
 * Carries SportTypeHandler's result list. It starts empty until setItems replaces it, and getItems
 * returns the stored list typed as Object.
 */
package com.melnofen.feed.sports;

import com.melnofen.response.ElementList;

public class ItemHolder
{

    private ElementList items = new ElementList();

    public void setItems(ElementList items)
    {
        this.items = items;
    }
    
    public Object getItems()
    {
        return items;
    }
}
