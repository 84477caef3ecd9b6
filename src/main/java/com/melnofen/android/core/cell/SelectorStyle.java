/*
 * Supplies int values for the cell, image and three text view selectors, each in a clickable and a
 * non-clickable variant. isClickable lets a caller pick which variant of each to apply.
 */
package com.melnofen.android.core.cell;

public interface SelectorStyle {
    public int getSelectorCellClickable();
    public int getSelectorCellNonClickable();
    public int getSelectorImageClickable();
    public int getSelectorImageNonClickable();
    public int getSelectorTextViewOneClickable();
    public int getSelectorTextViewOneNonClickable();
    public int getSelectorTextViewTwoClickable();
    public int getSelectorTextViewTwoNonClickable();
    public int getSelectorTextViewThreeClickable();
    public int getSelectorTextViewThreeNonClickable();
    public boolean isClickable();
}
