/*
 * Marks a list of parsed news items; its behaviour comes entirely from ItemList.
 */
package com.melnofen.feed.sports;

import com.melnofen.response.ElementList;

public class NewsList extends ItemList
{

    public NewsList(ElementList items)
    {
        super(items);
    }

}
