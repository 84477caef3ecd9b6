package com.melnofen.android.learn.util;

import java.util.HashSet;

/***
 * This class serves as a central place to keep track of the current search query
 * and allows clients to register for query changes
 */
public class SearchQueryRegistry implements a.a.a.c.a_2
{
    static String cachedQuery;
    private static String query;
    /**
     * This set is static. Adding the same listener twice keeps one entry, and each registration
     * lasts until it is removed.
     */
    private static HashSet<QueryChangeListener> listeners = new HashSet<QueryChangeListener>();

    public static void addListener(QueryChangeListener listener)
    {
        SearchQueryRegistry.listeners.add(listener);
    }

    public static void removeListener(QueryChangeListener listener)
    {
        listeners.remove(listener);
    }

    public static void setQuery(String query)
    {
        SearchQueryRegistry.query = query;
        // Cleared on every new query so that a value cached for the previous query is not reused.
        cachedQuery = null;
    }
}
