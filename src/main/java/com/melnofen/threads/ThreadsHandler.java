/*
 * Builds a ThreadsResponse from XML events. The threads start tag sets two permission flags. Each
 * thread start tag loads its attributes into fields, and its end tag turns them into a
 * factory-made ForumThread, appends it to the list, records its name under its bbid and clears the
 * fields.
 */
package com.melnofen.threads;

import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;
import com.melnofen.util.NumberParser;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

import java.util.Hashtable;

import org.xml.sax.Attributes;

public class ThreadsHandler extends ResponseHandler {
    /**
     * Set only from the threads element and untouched by reset, so they keep their value across
     * thread entries and stay false if that element never appears.
     */
    private boolean canAddThread;
	private boolean canAttachFiles;
    private String name;
    private String bbid;
    private int totalPosts;
    private int unreadPosts;
    private String postDate;

    private ObjectFactory factory;
    private ElementList threads;
    private Hashtable threadMap;

    public ThreadsHandler(ObjectFactory factory) {
        this.factory = factory;
        this.threads = new ElementList();
        this.threadMap = new Hashtable();
    }

    private void reset() {
        name = null;
        bbid = null;
        totalPosts = 0;
        unreadPosts = 0;
        postDate = null;
    }

    @Override
    public void onStartElement(String localName, String qName, Attributes atts) {
        if (localName.equals("thread")) {
            name = atts.getValue("name");
            bbid = atts.getValue("bbid");
            // Counts are parsed by NumberParser from attribute strings, which are null when the
            // attribute is missing.
            totalPosts = NumberParser.parseInt(atts.getValue("totalposts"));
            unreadPosts = NumberParser.parseInt(atts.getValue("unreadposts"));
            postDate = atts.getValue("postdate");
        }
        else if (localName.equals("threads")) {
            canAddThread = StringUtils.isTrue(atts.getValue("canaddthread"));
			canAttachFiles = StringUtils.isTrue(atts.getValue("canattachfiles.2.5"));
        }
    }

    @Override
    public void onEndElement(String localName, String qName, String text){
        if (localName.equals("thread")) {
            ForumThread tItem = (ForumThread)factory.create();
            tItem.populate(name, bbid, totalPosts, unreadPosts, postDate);
            threads.addElement(tItem);
            // The map holds names, not ForumThread objects; Hashtable rejects null keys and
            // values, so a thread missing its bbid or name throws NullPointerException.
            threadMap.put(bbid, name);
            reset();
        }
    }

    @Override
    public Object getData() {
        return new ThreadsResponse(canAddThread, canAttachFiles, threads, threadMap);
    }
}
