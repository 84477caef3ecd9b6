/*
 * Bundles parsed tasks with a map of tasks by bbid; getTasks returns the stored list itself as a
 * Vector, not a copy.
 */
package com.melnofen.tasks;

import com.melnofen.response.ElementList;

import java.util.Hashtable;
import java.util.Vector;

public class TaskList {
    private ElementList tasks;
    private Hashtable taskMap;

    public TaskList(ElementList tasks, Hashtable taskMap) {
        this.tasks = tasks;
        this.taskMap = taskMap;
    }

    public Vector getTasks() {
        return tasks;
    }
}
