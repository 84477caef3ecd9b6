/*
 * Supplies the user, device, app and location details, the session id and the sequence number that
 * event helpers stamp on events, and takes those events through recordEvent.
 */
package com.melnofen.analytics;

import com.melnofen.util.GeoLocation;

public interface AnalyticsSession
{
    public String getUserId();

    public void recordEvent(AnalyticsEvent event);

    public void setSessionId( String sessionId);

    public String getDeviceVersion();

    public String getAppId();

    public String getDeviceModel();

    public GeoLocation getLocation();

    public String getAppVersion();

    public String getSessionId();

    public int getSequenceNumber();

    public void startSession();
}
