/*
 * Collects comment elements from a parsed response into a list of comment items. A comment's start
 * tag stores its four attributes in fields. Its end tag builds an item from those fields plus the
 * element text, appends the item and clears the fields, so one comment's values never carry into
 * the next. getData wraps whatever has been gathered so far.
 */
package com.melnofen.a.d.b.comment;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

public class CommentHandler extends ResponseHandler {
    private String bbid;
    private String userId;
    private String userDisplayName;
    private String dateCreated;

    private ElementList comments = new ElementList();
    private ObjectFactory factory;

    public CommentHandler(ObjectFactory factory) {
        this.factory = factory;
    }

    private void reset() {
        bbid = null;
        userId = null;
        userDisplayName = null;
        dateCreated = null;
    }

    @Override
    public void onStartElement(String name, String uri, Attributes attributes) {
        if (name.equals("comment")) {
            bbid = attributes.getValue("bbid");
            userId = attributes.getValue("userid");
            userDisplayName = attributes.getValue("userdisplayname");
            dateCreated = attributes.getValue("datecreated");
        }
    }

    @Override
    public void onEndElement(String name, String uri, String text) {
        if (name.equals("comment")) {
            // The factory must return a CommentItem here, or the cast throws ClassCastException.
            CommentItem item = (CommentItem) factory.create();
            item.populate(bbid, userId, userDisplayName, dateCreated, text);
            comments.addElement(item);
            reset();
        }
    }

    @Override
    public Object getData() {
        return new CommentList(comments);
    }
}
