/*
 * Models one discussion post. Its identity, author, text, read flag and date come in one populate
 * call, while the reply and unread counts start at zero and change only through setters and the
 * increment or decrement calls. The replies list is created in the constructor, so populate
 * depends on a Post built with new Post() and hands that list to ListUtil.copyElements along with
 * the given attachments.
 */
package com.melnofen.core.response.parsers.posts;

import com.melnofen.response.ElementList;
import com.melnofen.util.ListUtil;

import java.util.Vector;

/**
 * Bb Post POJO. contains attachments and reply counts
 */
public class Post
{
    private String bbid;
    private String name;
    private String userDisplayName;
    private String parentId;
    private String text;
    private int    replyCount = 0;
    private int    unreadCount = 0;
    private boolean isRead;
    private String postDate;
    private ElementList replies;

    public Post()
    {
        replies = new ElementList();
    }

    public void populate(String bbid, String name, String userDisplayName, boolean isRead,
                         String postDate, String parentId, String text, ElementList attachments) {
        this.bbid = bbid;
        this.name = name;
        this.userDisplayName = userDisplayName;
        this.isRead = isRead;
        this.postDate = postDate;
        this.parentId = parentId;
        this.text = text;
        ListUtil.copyElements(replies, attachments);
    }

    public String getBbid() { return bbid; }

    public String getName() { return name; }

    public String getUserDisplayName() { return userDisplayName; }

    public boolean isRead() { return isRead; }

    /**
     * Only sets the read flag; unreadCount is left as is and must be adjusted separately.
     */
    public void markRead() {
        isRead = true;
    }

    public String getPostDate() { return postDate; }

    public String getText() { return text; }

    public void setReplyCount(int replyCount ) { this.replyCount = replyCount; }

    public int getReplyCount() { return this.replyCount; }

    public void incrementReplyCount() { this.replyCount++; }

    public void setUnreadCount(int unreadCount ) {this.unreadCount = unreadCount; }

    public int getUnreadCount() { return unreadCount; }

    public void incrementUnreadCount() { this.unreadCount++; }

    /**
     * Stops at zero: with unreadCount 1, two calls give 0 and then 0 again, never -1.
     */
    public void decrementUnreadCount() { if ( this.unreadCount > 0 ) this.unreadCount--; }

    /**
     * Returns the internal list itself, so changes made through it alter this post.
     */
    public Vector getReplies() { return replies; }

    public String toString()
    {
        // The counts and replies are left out of this text.
        return  "Post{" +
                "_name='" + name + '\'' +
                ", _bbid='" + bbid + '\'' +
                ", _userDisplayName='" + userDisplayName + '\'' +
                ", _parentId='" + parentId + '\'' +
                ", _text='" + text + '\'' +
                ", _isRead=" + isRead +
                ", _postDate='" + postDate +
                '\'' +
                '}';
    }
}
