/*
 * Holds one task's fields as strings, filled in by populate and read back through getters.
 */
package com.melnofen.tasks;

public class TaskItem {
    private String bbid;
    private String name;
    private String priority;
    private String status;
    private String dueDate;
    private String description; // Stored as content value

    /**
     * Overwrites all six fields at once; any argument may be null, and the matching getter then
     * returns null.
     */
    public void populate(String bbid, String name, String priority, String status, String dueDate, String description) {
        this.bbid = bbid;
        this.name = name;
        this.priority = priority;
        this.status = status;
        this.dueDate = dueDate;
        this.description = description;
    }

    public String getBbid() {
        return bbid;
    }

    public String getName() {
        return name;
    }

    public String getPriority() {
        return priority;
    }

    public String getStatus() {
        return status;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns only the description, so an item never populated, or one built with a null
     * description, yields null here.
     */
    public String toString() {
        return description;
    }
}
