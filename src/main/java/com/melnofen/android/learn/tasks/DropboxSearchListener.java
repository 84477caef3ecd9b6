package com.melnofen.android.learn.tasks;

import android.content.Context;

import java.util.ArrayList;

/**
 * Listener for a task that needs to return filtered files back to an activity.
 *
 * @see DropboxSearchTask
 */
public interface DropboxSearchListener {

    /**
     * Callback to return search results to UI.
     *
     * @param uiResults list of file items for the results
     */
    public void onSearchResults(ArrayList uiResults);

    /**
     * Returns the context associated with the caller.
     *
     * @return the context from the calling activity
     */
    public Context getContext();
}
