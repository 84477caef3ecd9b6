/*
 * Marker extending LocalyticsAware, adding no methods of its own.
 */
package com.melnofen.android.core.activity_helpers;

public interface LocalyticsCapable extends LocalyticsAware {
}
