/*
 * Wraps a list of comment items and hands back that same list, not a copy, as a Vector.
 */
package com.melnofen.a.d.b.comment;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class CommentList {
    private ElementList items;

    public CommentList(ElementList items) {
        this.items = items;
    }

    public Vector getItems() {
        return items;
    }
}
