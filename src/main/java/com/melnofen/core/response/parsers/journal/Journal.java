/*
 * Holds one journal entry as plain strings plus an availability flag, all set in a single populate
 * call rather than through a constructor, so the strings stay null and the flag false until
 * populate runs; toString returns the description, which may be null.
 */
package com.melnofen.core.response.parsers.journal;

/**
 * Simple bean to represent a BB Mobile journal entry.
 */
public class Journal
{
    private String bbid;
    private String name;
    private String dateModified;
    private String description;
    private boolean available;

    public void populate(String bbid, String name, String dateModified, String description, boolean isAvailable)
    {
        this.bbid = bbid;
        this.name = name;
        this.dateModified = dateModified;
        this.description = description;
        this.available = isAvailable;
    }

    public String getBbid() { return bbid; }
    public String getName() { return name; }
    public String getDateModified() { return dateModified; }
    public String getDescription() { return description; }
    public boolean isAvailable() { return available; }

    public String toString() { return description; }
}
