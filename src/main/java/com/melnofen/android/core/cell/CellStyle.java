/*
 * Declares layout and behavior hints for a cell: padding, line limits, gravity, minimum size,
 * whether it is clickable, expandable or enabled, and a URL.
 */
package com.melnofen.android.core.cell;

public interface CellStyle {
    public boolean isClickable2();
    public String getUrl2();

    public int getLeftPadding();
    public int getRightPadding();
    public int getTopPadding();
    public boolean isExpandable();
    public int getMaxLines();
    public int getMinLines();
    public int getGravity();
    public int getMinWidth();
    public int getMinHeight();
    public boolean isEnabled();
}
