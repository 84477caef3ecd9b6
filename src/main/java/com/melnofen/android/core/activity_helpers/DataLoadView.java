package com.melnofen.android.core.activity_helpers;

/**
 * A populatable view that loads its own data.
 */
public interface DataLoadView  extends PopulatableView, LocalyticsAware {
    /**
     * Initiates any data loads required by the view.
     */
    public void startDataLoad();
}
