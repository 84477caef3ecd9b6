package com.melnofen.android.learn.tasks;

import android.content.Context;

import java.util.ArrayList;

/**
 * Listener for a task that needs to return files into an activity's contents.
 *
 * @see FileBrowseTask
 */
public interface FileBrowseListener {

    /**
     * Called when new file contents become available.
     *
     * @param files the file items to add to the activity
     *
     * @see FileBrowseTask
     */
    public void onFilesLoaded(ArrayList files);

    /**
     * Returns the context associated with the caller.
     *
     * @return the context from the calling activity
     */
    public Context getContext2();
    
}
