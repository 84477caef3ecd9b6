/*
 * Tree node for media categories, holding a name that defaults to the empty string and an ordered
 * list of child categories. CategoryParser appends to that list as nested category elements close.
 * The constructor is protected, so instances come from subclasses or the same package.
 */
package com.melnofen.a.d.mediacontent;

import com.melnofen.response.ElementList;

import java.util.Vector;

/**
 * @description Bean for holding Categories info
 */
public class Category {
    protected ElementList children;
    protected String name;

    protected Category() {
        children = new ElementList();
        name = "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasChildren() {
        return (children.size() > 0);
    }

    public Vector getChildren() {
        return children;
    }

    public void addChild(Category child) {
        children.addElement(child);
    }
}
