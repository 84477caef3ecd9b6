/*
 * Holds the result of a posts request: a flag for whether a message may be added, the post list
 * and two tables supplied by the caller. Each getter returns the very object given to the
 * constructor; the threads and postsAndIndices arguments are stored as repliesByParent and
 * indexById.
 */
package com.melnofen.core.response.parsers.posts;

import com.melnofen.response.ElementList;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Encapsulates a list of posts. Groups them into threads
 */
public class PostList
{
    private boolean canAddMessage;
    private ElementList posts;
    private Hashtable repliesByParent;
    private Hashtable indexById;

    public PostList(boolean canAddMessage, ElementList posts, Hashtable threads,
                    Hashtable postsAndIndices) {
        this.canAddMessage = canAddMessage;
        this.posts = posts;
        this.repliesByParent = threads;
        this.indexById = postsAndIndices;
    }

    public boolean isCanAddMessage() {
        return canAddMessage;
    }

    public Vector getPosts() {
        return posts;
    }

    public Hashtable getRepliesByParent() { return repliesByParent; }

    public Hashtable getIndexById() { return indexById; }
}
