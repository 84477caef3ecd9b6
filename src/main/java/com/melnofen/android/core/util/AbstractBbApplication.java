/*
 * Keeps static state for every activity to reach: the application context, captured in onCreate,
 * and a school id that any caller can set. When the system reports low memory, it clears the
 * caches of both the data and image request managers. Subclasses call initializeApp to send
 * logging through a tagged sink and set the package name that resource lookups use.
 */
package com.melnofen.android.core.util;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.melnofen.logging.Logger;

import java.io.File;

/**
 * This class is used to share data/objects that need to be accessed across all activities.
 */
public abstract class AbstractBbApplication extends Application{

    private static String _schoolID = "";
    private static Context _bbAppContext;

    @Override
    public void onCreate() {
        // Until onCreate runs, getBbApplicationContext returns null.
        _bbAppContext = getApplicationContext();
    }

    @Override
    public void onTerminate() {
    }

    public static void setSchoolID(String schoolID) {
        _schoolID = schoolID;
    }

    public static String getSchoolID() {
        return _schoolID;
    }

    public static Context getBbApplicationContext() {
        return _bbAppContext;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        DataRequestManager.getInstance().clearCache();
        ImageRequestManager.getInstance().clearCache();
    }

    protected static void initializeApp(String appName, String packageName) {
        Logger.setSink(new TagLogger(appName));

        boolean internalRelease = HostConfig.isInternalRelease();
        boolean overrideExists;
        // a marker file on external storage keeps logging enabled
        try {
            File logFile = new File(Environment.getExternalStorageDirectory(), "b_b/bb123.txt");
            overrideExists = logFile.exists();
        } catch (Exception e) {
            Logger.error("Unable to check for logging override", e);
            // If the check fails, it counts as no marker file, so an internal release keeps
            // logging disabled.
            overrideExists = false;
        }

        // Logging is disabled only when this is an internal release and the marker file is absent;
        // internal true with the file present leaves it on.
        Logger.setDisabled(internalRelease && !overrideExists);
        Logger.info("Started application for package " + packageName);
        ResourceUtils.setPackageName(packageName);
    }
}
