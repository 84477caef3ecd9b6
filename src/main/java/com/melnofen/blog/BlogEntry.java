/*
 * Carries one blog or journal entry. BlogParser creates it through an object factory, fills it
 * with populate when the entry element closes, then hands it the attachments gathered for that
 * entry. Every value is the raw attribute string, so flags such as canComment stay strings and are
 * null when the attribute was absent.
 */
package com.melnofen.blog;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class BlogEntry {

    /**
     * elementName is filled from the closing tag's qualified name, not from an attribute.
     */
    private String entryBbid, entryName, numComments, userId, userDisplayName, canComment, dateCreated, elementName;
    private ElementList attachments;
    private String canCommentAnonymously;

    /**
     * Overwrites all nine text fields in one call; attachments are set separately and are not
     * touched here.
     */
    public void populate(String entryBbid, String entryName, String numComments, String userId,
                         String userDisplayName, String canComment, String dateCreated, String elementName,
                         String canCommentAnonymously)
    {
        this.entryBbid        = entryBbid;
        this.entryName        = entryName;
        this.numComments      = numComments;
        this.userId           = userId;
        this.userDisplayName  = userDisplayName;
        this.canComment       = canComment;
        this.dateCreated      = dateCreated;
        this.elementName      = elementName;
        this.canCommentAnonymously = canCommentAnonymously;
    }

    public void setAttachments(ElementList attachments) {
        this.attachments = attachments;
    }

    public String getEntryBbid() {
        return entryBbid;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public String getCanComment() {
        return canComment;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    /**
     * Returns the list given to setAttachments, or null if that was never called.
     */
    public Vector getAttachments() {
        return attachments;
    }

    public String getElementName() {
        return elementName;
    }

    public String getCanCommentAnonymously() {
        return canCommentAnonymously;
    }

    @Override
    public String toString() {
        return entryName;
    }

}
