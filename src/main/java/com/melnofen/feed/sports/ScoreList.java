/*
 * Marks a list of parsed score items; its behaviour comes entirely from ItemList.
 */
package com.melnofen.feed.sports;

import com.melnofen.response.ElementList;

public class ScoreList extends ItemList
{

    public ScoreList(ElementList items)
    {
        super(items);
    }

}
