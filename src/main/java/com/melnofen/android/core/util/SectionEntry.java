package com.melnofen.android.core.util;

import android.widget.Adapter;

/**
 * Represents a section for for the {@link SeparatedListAdapter}
 */
class SectionEntry
{
    final SeparatedListAdapter owner;

    private String title;
    private Adapter adapter;

    /**
     * Create a new section, with the given provided data
     * @param owner the adapter owning this section
     * @param adapter the adapter providing the items of this section
     * @param title the section title
     */
    SectionEntry(SeparatedListAdapter owner, Adapter adapter, String title)
    {
        // The owning adapter is fixed at construction and has no getter here.
        this.owner = owner;
        this.adapter = adapter;
        // The title may be null or empty, and SeparatedListAdapter then draws an untitled
        // separator. None of these fields is reassigned after construction.
        this.title = title;
    }

    public Adapter getAdapter()
    {
        return adapter;
    }

    public String getTitle()
    {
        return title;
    }
}
