/*
 * Holds what BlogParser.getData returns: the parsed entries plus three blog-level permission
 * flags, all set once in the constructor and only read afterwards.
 */
package com.melnofen.blog;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class Blog {

    private ElementList entries;
    private boolean canAttachFiles, canCreate, allowAnonymous;

    public Blog(ElementList entries, boolean canAttachFiles, boolean canCreate, boolean allowAnonymous) {
        this.entries        = entries;
        this.canAttachFiles = canAttachFiles;
        this.canCreate      = canCreate;
        this.allowAnonymous = allowAnonymous;
    }

    public boolean isAllowAnonymous() {
        return allowAnonymous;
    }

    /**
     * Returns the ElementList field itself, seen as a Vector, so callers share the parser's list
     * rather than getting a copy.
     */
    public Vector getEntries() {
        return entries;
    }

    public boolean canAttachFiles() {
        return canAttachFiles;
    }

    public boolean canCreate() {
        return canCreate;
    }

}
