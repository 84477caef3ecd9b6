package com.melnofen.calendar.parse;

import com.melnofen.response.ElementList;
import com.melnofen.response.model.AttributeContainer;
import com.melnofen.response.model.LinkGroup;

/**
 * Links associated with a category
 */
public class LinkSection extends AttributeContainer
{
    private String title;
    
    /**
     * Creates a new link section
     * @param items items
     * @param title title
     */
    public LinkSection(ElementList items, String title)
    {
        // items is the inherited list. getLinks expects its first element to be a LinkGroup.
        super(items);
        this.title = title;
    }
    
    /**
     * gets the title for the link section.
     * @return string
     */
    public String getTitle()
    {
        return title;
    }
    /**
     * gets the links list, the 1st element should be a link group, return its elements.
     * @return ElementList null if none found or length is 0 
     */
    public ElementList getLinks()
    {
        // Null when there are no items or the first item is null. A first item that is not a
        // LinkGroup throws ClassCastException.
        ElementList elements = null;
        if (items != null && items.size() > 0)
        {
            LinkGroup linkGroup = (LinkGroup)items.get(0);
            elements = linkGroup != null ? (ElementList)linkGroup.getItems() : null;
        }
        return elements;
    }
}
