/*
 * Extends the attribute group parser so it also records a description from TCAttribute elements,
 * then wraps the parsed groups in a LinkSection. The checks run before the superclass handles the
 * end tag, so they read the inherited type, value and label fields as they stand at that point.
 */
package com.melnofen.calendar.parse;

import org.xml.sax.Attributes;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.model.AttributeGroupHandler;

/**
 * parse the LinkSection
 */
public class LinkSectionHandler extends AttributeGroupHandler
{

    /**
     * The value of the last attribute labelled Description, or null if none was seen.
     */
    private String description;

    /**
     * 
     * @param attributeFactory attribute factory
     * @param groupFactory group factory
     */
    public LinkSectionHandler(ObjectFactory attributeFactory, ObjectFactory groupFactory)
    {
        super(attributeFactory, groupFactory);
    }

    /* (non-Javadoc)
     * @see com.melnofen.response.model.AttributeGroupHandler#onStartElement(java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void onStartElement(String localName, String tagName, Attributes attributes)
    {
        super.onStartElement(localName, tagName, attributes);
    }

    
    /* (non-Javadoc)
     * @see com.melnofen.response.model.AttributeGroupHandler#onEndElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void onEndElement(String localName, String tagName, String text)
    {
        if("TCAttribute".equals(localName))
        {
            if(type == 3)
            {
                url = value;
            }
            if("Description".equals(label))
            {
                description = value;
            }
        }
        super.onEndElement(localName, tagName, text);
    }


    /* (non-Javadoc)
     * @see com.melnofen.response.model.AttributeGroupHandler#getData()
     */
    @Override
    public Object getData()
    {    
        // The description becomes the section title; LinkSection.getLinks later reads the items of
        // the first group.
        return new LinkSection(groups, description);
    }

}
