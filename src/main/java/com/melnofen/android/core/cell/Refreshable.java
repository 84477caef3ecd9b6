/*
 * Declares a single no-argument refresh method for implementers to act on.
 */
package com.melnofen.android.core.cell;

public interface Refreshable {
    public void refresh();
}
