package com.melnofen.android.core.util;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of an expandable list row.  Each view can be
 * null if the row layout doesn't contain it.
 */
class LocationViewHolder {
    /**
     * Filled once per inflated row by ExpandableSectionAdapter.bindRow and kept in the row's tag.
     */
    protected TextView title;
    protected ImageView icon;
    protected ImageView indicator;
}
