package com.melnofen.android.core.content;


/**
 * Marker type in this package; it adds nothing to activity_helpers.LocalyticsAware.
 */
public interface LocalyticsAware extends com.melnofen.android.core.activity_helpers.LocalyticsAware{

}
