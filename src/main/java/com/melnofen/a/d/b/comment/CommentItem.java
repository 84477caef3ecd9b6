/*
 * Holds one comment's identifier, author id, author display name, creation date and text as
 * strings, all set by one populate call rather than by a constructor.
 */
package com.melnofen.a.d.b.comment;

public class CommentItem {
    private String bbid;
    private String userId;
    private String userDisplayName;
    private String dateCreated;
    private String text;

    public void populate(String bbid, String userId, String userDisplayName, String dateCreated, String text) {
        this.bbid = bbid;
        this.userId = userId;
        this.userDisplayName = userDisplayName;
        this.dateCreated = dateCreated;
        this.text = text;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getText() {
        return text;
    }

    /**
     * Printing an item gives only the comment text, which is null until populate runs.
     */
    @Override
    public String toString() {
        return text;
    }
}
