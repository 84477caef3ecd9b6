/*
 * Builds a list of journals from streamed XML. Each journal start tag stores its attributes in
 * fields, and the matching end tag takes a Journal from the factory, fills it with those fields
 * plus the element body as its description, and appends it. Names are also recorded by bbid, and
 * getData wraps both collections, so it belongs after parsing ends.
 */
package com.melnofen.core.response.parsers.journal;

import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;
import com.melnofen.util.ObjectFactory;

import java.util.Hashtable;

import org.xml.sax.Attributes;

/**
 * SAX Handler for journal responses
 */
public class JournalHandler extends ResponseHandler
{    
    private String bbid;
    private String name;
    private String dateModified;
    private boolean available;

    private ObjectFactory factory;
    private ElementList journals;
    private Hashtable journalNames;

    public JournalHandler(ObjectFactory factory) {
        this.factory = factory;
        this.journals = new ElementList();
        this.journalNames = new Hashtable();
    }
    
    private void clearCurrent()
    {
        bbid = null;
        name = null;
        dateModified = null;
    }

    @Override
    public void onStartElement(String tag, String namespaceURI, Attributes attrs)
    {
        if (tag.equals("journal")) {
            bbid = attrs.getValue("bbid");
            name = attrs.getValue("name");
            String isAvail = attrs.getValue("isavailable");
            // A missing isavailable attribute counts as available; any value other than "true",
            // ignoring case, gives false.
            available =  ( isAvail != null ) ? Boolean.parseBoolean(isAvail) : true;
            dateModified = attrs.getValue("datemodified");
        } 
    }

    @Override
    public void onEndElement(String tag, String namespaceURI, String body) 
    {
        if (tag.equals("journal")) {

            Journal journal = (Journal) factory.create();
            journal.populate(bbid, name, dateModified, body, available);

            journals.addElement(journal);
            // Hashtable rejects null keys and values, so a journal without a bbid or name
            // attribute throws NullPointerException here.
            journalNames.put(bbid, name);

            clearCurrent();
        }
    }

    @Override
    public Object getData()
    {        
        return new JournalList(journals, journalNames);
    }
}
