package com.melnofen.android.core.content;

import com.melnofen.android.core.activity_helpers.BBLocalyticsAware;

/**
 * Marker type in this package; it adds nothing to BBLocalyticsAware.
 */
public interface LocalyticsAware extends BBLocalyticsAware{

}
