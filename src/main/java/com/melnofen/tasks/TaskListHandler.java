/*
 * Builds a TaskList from XML events: a task start tag stores its attributes in fields, and the
 * matching end tag combines them with the element text into a factory-made TaskItem, adds it to
 * both list and map, and clears the fields.
 */
package com.melnofen.tasks;

import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;
import com.melnofen.util.ObjectFactory;

import java.util.Hashtable;

import org.xml.sax.Attributes;

public class TaskListHandler extends ResponseHandler {

    private String bbid;
    private String name;
    private String priority;
    private String status;
    private String dueDate;

    private ObjectFactory factory;
    private ElementList tasks;
    private Hashtable taskMap;

    public TaskListHandler(ObjectFactory factory) {
        this.factory = factory;
        this.tasks = new ElementList();
        this.taskMap = new Hashtable();
    }

    private void reset() {
        bbid = null;
        name = null;
        priority = null;
        status = null;
        dueDate = null;
    }
    /**
     * Only task elements are read; an attribute missing from the tag comes back as null and is
     * passed through to the item.
     */
    @Override
    public void onStartElement(String localName, String qName, Attributes atts) {
        if (localName.equals("task")) {
            bbid = atts.getValue("bbid");
            name = atts.getValue("name");
            priority = atts.getValue("priority");
            status = atts.getValue("status");
            dueDate = atts.getValue("duedate");
        }
    }

    @Override
    public void onEndElement(String localName, String qName, String text){
        if (localName.equals("task")) {
            TaskItem tItem = (TaskItem)factory.create();
            tItem.populate(bbid, name, priority, status, dueDate, text);
            tasks.addElement(tItem);
            // Hashtable rejects a null key, so a task without a bbid attribute throws
            // NullPointerException here; a repeated bbid replaces the earlier map entry while the
            // list keeps both items.
            taskMap.put(bbid, tItem);
            reset();
        }
    }

    @Override
    public Object getData() {
        // Each call wraps the same list and map, so events handled later also change results
        // returned earlier.
        return new TaskList(tasks, taskMap);
    }
}
