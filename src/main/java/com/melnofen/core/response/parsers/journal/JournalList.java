/*
 * Wraps the journal elements and the bbid-to-name table collected by the handler; getJournals
 * returns the same list object it was given, typed as Vector.
 */
package com.melnofen.core.response.parsers.journal;

import com.melnofen.response.ElementList;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Encapsulates a collection of journal entries
 */
public class JournalList
{
    private ElementList journals;
    private Hashtable   journalNames;

    public JournalList(ElementList journals, Hashtable names) 
    {
        this.journals = journals;
        this.journalNames = names;
    }

    public Vector getJournals() { return journals; }
}
