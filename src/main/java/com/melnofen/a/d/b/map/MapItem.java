/*
 * Holds one node of the course map tree: identifiers, display data, a numeric level, posting and
 * attaching permissions, availability, an optional linked folder id and a list of child nodes.
 * populate fills most fields at once and creates a fresh children list. The setters let MapHandler
 * copy a linked folder's settings onto the item afterwards.
 */
package com.melnofen.a.d.b.map;

import com.melnofen.response.ElementList;

public class MapItem {
    private String contentId;
    private String name;
    private String viewUrl;
    private String linkType;
    private String linkTarget;
    private boolean isFolder;
    private String dateModified;
    private int level;
    private boolean canPost;
    private boolean canAttach = false;
    private boolean available;
    private boolean hasId;

    private String linkedFolder;

    /**
     * Null until populate runs, so addChild, addChildren and any use of getChildren need populate
     * first.
     */
    private ElementList children;

    public void populate(String contentId, String name, String viewUrl, String linkType, String linkTarget, boolean isFolder, String dateModified, int level, boolean hasId, boolean available, String linkedFolder) {
        this.contentId = contentId;
        this.name = name;
        this.viewUrl = viewUrl;
        this.linkType = linkType;
        this.linkTarget = linkTarget;
        this.isFolder = isFolder;
        this.dateModified = dateModified;
        this.level = level;
        this.available = available;
        this.hasId = hasId;
        this.linkedFolder = linkedFolder;
        // Calling populate again drops any children added before.
        this.children = new ElementList();
    }

    public void addChild(MapItem item) {
        children.addElement(item);
    }

    public void addChildren(ElementList list) {
        // Copies the references one by one from the given list, which must hold only MapItem
        // objects or the cast fails; the given list itself is left unchanged.
        for(int i = 0; i < list.size(); i++) {
            MapItem item = (MapItem) list.get(i);
            children.addElement(item);
        }
    }

    /**
     * Returns the live list, so a caller that adds to it changes this item's children.
     */
    public ElementList getChildren() {
        return children;
    }

    public String getContentId() {
        return contentId;
    }

    public String getName() {
        return name;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    public String getLinkTarget() { return linkTarget; }

    public boolean isFolder() {
        return isFolder;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() { return level; }

    public void setHasId(boolean hasId) {
        this.hasId = hasId;
    }

    public boolean hasId() { return hasId; }

    /**
     * Printing an item shows its name.
     */
    @Override
    public String toString() {
        return name;
    }

    public boolean canPost() {
        return canPost;
    }

    public void setCanPost(boolean canPost) {
        this.canPost = canPost;
    }

    public boolean canAttach() {
        return canAttach;
    }

    public void setCanAttach(boolean canAttach) {
        this.canAttach = canAttach;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getLinkedFolder() {
        return linkedFolder;
    }
}
