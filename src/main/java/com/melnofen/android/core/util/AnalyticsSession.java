package com.melnofen.android.core.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.request.AnalyticsEventRunnable;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.AnalyticsEvent;
import com.melnofen.analytics.events.SessionEvents;
import com.melnofen.util.GeoLocation;
import com.melnofen.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * This is the singleton providing all the session-specific information to the analytics mechanism.
 */
public class AnalyticsSession implements com.melnofen.analytics.AnalyticsSession {

    /**
     * Contains the event count.
     * A value of -1 indicates that no count has been established yet.
     */
    private int eventCount = -1;
    
    /**
     * Cached copy of the id held in AppPreferences. An empty value triggers a reload from
     * preferences.
     */
    private String sessionId;
    
    private Context context;
    
    /**
     * Created once and shared. It is only assigned inside the synchronized getInstance.
     */
    private static AnalyticsSession instance;

    /**
     * Stores the context from the first call only. Every call also ends a stale session and sends
     * a start event when no session is left.
     */
    public synchronized static AnalyticsSession getInstance(Context context) {
        Context appContext = getApplicationContext(context);

        if (instance == null) {
            instance = new AnalyticsSession();
            // the session keeps the application context
            instance.context = appContext;
        }
        // Uses the caller's context, not the stored application context.
        Date lastAppAccess = new AppPreferences(context).getLastAppAccess();

        // this function verifies that the last access session time isn't too old yet
        instance.checkSessionAge(lastAppAccess);

        if (!instance.hasSession()) {
            // if there's still no session, then create a start event
            SessionEvents.sendStartSession(instance);
        }
        return instance;
    }

    private boolean hasSession() {
        return StringUtils.isNotEmpty(getSessionId());
    }

    public void checkSessionAge(Date lastAccess) {
        // Ends the session with the last access time as its end. It then clears the id in memory
        // and in preferences, so getInstance starts a new session.
        if (hasSession() && isSessionStale(lastAccess)) {
            // make sure to tell analytics that this user session is now closed
            Logger.info("AAU: Got session that was too old: ending analytics session");
            SessionEvents.sendEndSession(this, lastAccess);
            setSessionId((String) null);
        }
    }

    public boolean isSessionStale(Date lastAccess) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -1);
        Date diff = calendar.getTime();
        // Stale means last access before one minute ago: a last access 90 seconds ago is stale,
        // one 30 seconds ago is not. A null lastAccess throws NullPointerException.
        boolean isSessionStale = lastAccess.before(diff);
        Logger.info("AAU: last access time <" + lastAccess.getTime() + "> and one minute ago <" +
            diff.getTime() + ">...older? " + isSessionStale);
        return isSessionStale;
    }

    private static Context getApplicationContext(Context context) {
        try {
            // On any exception the given context is kept, and it is then stored and used as is.
            context = context.getApplicationContext();
        } catch (Exception e) {
            Logger.error("Unable to getApplicationContext: did somebody pass us an incomplete context?", e);
            // keep using the given context
        }

        return context;
    }

    @Override
    public String getUserId() {
        return DeviceUtils.getDeviceId2(context);
    }

    @Override
    public String getDeviceVersion() {
        return DeviceUtils.getOsVersion();
    }

    @Override
    public String getAppId() {
        // Falls back to the package name when the resource is missing, empty or can't be read.
        String appId = null;
        try {
            appId = context.getString(StringResources.analytics_app_id);
            if (StringUtils.isNotEmpty(appId)) {
                return appId;
            }
        } catch (Exception e) {
            Logger.error("Unable to load analytics app id from strings.xml", e);
        }
        // otherwise just default to package id
        return ResourceUtils.getPackageName();
    }

    @Override
    public String getDeviceModel() {
        String deviceModel = DeviceUtils.getDeviceModel();
        return deviceModel;
    }

    @Override
    public GeoLocation getLocation() {
        GeoLocation geo = null;
        Location lastFix = getRecentLocation(context);
        if (lastFix != null) {
            // Coordinates become strings through concatenation.
            geo = new GeoLocation(lastFix.getLatitude() + "", lastFix.getLongitude() + "");
        }
        return geo;
    }

    @Override
    public String getAppVersion() {
        String appVersion = AppVersionInfo.getVersionName(context);
        return appVersion;
    }

    @Override
    public String getSessionId() {
        // Reloads from preferences while the cached id is empty, so a null or empty id is read
        // again on each call.
        if (StringUtils.isEmpty(sessionId)) {
            sessionId = new AppPreferences(context).getAnalyticsSessionId();
        }
        return sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        // Written to preferences as well, so the id outlives the process. Passing null clears it
        // there too.
        AppPreferences appPreferences = new AppPreferences(context);
        appPreferences.setAnalyticsSessionId(sessionId);
        this.sessionId = sessionId;
    }

    @Override
    public int getSequenceNumber() {
        AppPreferences appPreferences = new AppPreferences(context);
        // -1 means not yet loaded, so the stored value is read once. After that the count is
        // incremented and written back on every call, and the first call after startSession
        // returns 1.
        if (eventCount == -1) {
            // load the last known event count
            eventCount = appPreferences.getAnalyticsSequenceNum();
        }
        // increment the event count
        eventCount++;

        //save the next count
        appPreferences.setAnalyticsSequenceNum(eventCount);
        return eventCount;
    }

    @Override
    public void startSession() {
        // reset to 0 so that getSequenceNumber returns 1 next
        eventCount = 0;
        new AppPreferences(context).setAnalyticsSequenceNum(eventCount);
    }
    
    @Override
    public void recordEvent(AnalyticsEvent event) {
        // Events outside the central module are dropped. Each recorded event runs on its own new
        // thread.
        if (NavigationUtils.isInCentralModule()) {
            new Thread(new AnalyticsEventRunnable(event)).start();
        }
    }

    private static Location getRecentLocation(Context context) {
        Location location = findBestLastLocation(context);
        // A fix older than 30 minutes counts as none. For example, a fix taken at 10:00 is dropped
        // when checked at 10:31.
        if (location != null && isLocationStale(location)) {
            location = null;
        }
        return location;
    }

    private static boolean isLocationStale(Location lastFix) {
        long fixDate = lastFix.getTime();
        Calendar cal = Calendar.getInstance();

        // we only care about recent locations
        cal.add(Calendar.MINUTE, -30);
        long thirtyMinutesAgo = cal.getTimeInMillis();
        Logger.info("AAU: Got fix from <" + fixDate + ">, where 30min ago is <" + thirtyMinutesAgo + ">");
        return fixDate < thirtyMinutesAgo;
    }

    private static Location findBestLastLocation(Context context) {
        LocationManager locManager =
            (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Either provider returns null when it has no last fix.
        Location netLoc = locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location gpsLoc = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        // if both are valid, then compare them to find most recent
        Location bestFit = gpsLoc;
        // When both fixes exist the newer one wins, and equal timestamps pick the network fix.
        if (netLoc != null) {
            if (gpsLoc == null) {
                // netloc is the only valid option, so just return that
                bestFit = netLoc;
            } else {
                // Use most recent value
                bestFit = (gpsLoc.getTime() > netLoc.getTime() ? gpsLoc : netLoc);
            }
        }
        return bestFit;
    }
}
