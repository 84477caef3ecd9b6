/*
 * Holds a gravity bitmask and a column count for a layout, plus the descriptor that built them.
 * The getters return these values unchanged.
 */
package com.melnofen.android.central.descriptor;

public class LayoutSpec {
    final AppDescriptor descriptor;
    int gravity;
    int columns;

    public LayoutSpec(AppDescriptor descriptor, int gravity, int columns) {
        this.descriptor = descriptor;
        this.gravity = gravity;
        this.columns = columns;
    }

    public int getGravity() {
        return gravity;
    }

    public int getColumns() {
        return columns;
    }

}
