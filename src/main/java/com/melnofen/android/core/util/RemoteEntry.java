/*
 * Defines an abstract entry with size, time, name, path, type and stream accessors, and orders
 * entries so that directories sort before other entries and ties fall to the name.
 */
package com.melnofen.android.core.util;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Date;

public abstract class RemoteEntry implements Comparable {
    public abstract long getSize();

    public abstract Date getModified();

    public abstract String getName();

    public abstract String getDisplayName();

    public abstract boolean isDirectory();

    public abstract InputStream openStream() throws FileNotFoundException;

    public abstract String getPath();

    private boolean hidden = false;

    @Override
    public int compareTo(Object another) {
       return compareEntries((RemoteEntry) another);
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Name order is case-sensitive String order, so "B.txt" sorts before "a.txt"; two directories
     * compare only by name.
     */
    public int compareEntries(RemoteEntry another) {
        if (isDirectory() && !another.isDirectory()) {
            return -1;
        } else if (!isDirectory() && another.isDirectory()) {
            return +1;
        } else {
            return getName().compareTo(another.getName());
        }
    }
}
