/*
 * Stores and returns an opaque session object and supplies a string tag.
 */
package com.melnofen.android.core.activity_helpers;

public interface LocalyticsAware {

    public void setLocalyticsSession(com.c.a.e localyticsSession);

    public com.c.a.e getLocalyticsSession();

    public String getLocalyticsTag();
}
