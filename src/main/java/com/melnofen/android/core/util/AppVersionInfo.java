/*
 * Keeps a fixed registry of release version names, built in order by the static block, that maps
 * each name to a release-notes string id and an announce flag. The running app's version name is
 * read once from the package manager and cached; the release-notes lookup keys the registry by
 * that cached name. A failed package lookup falls back to the last registered version.
 */
package com.melnofen.android.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.melnofen.android.core.StringResources;
import com.melnofen.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks the known app versions, their release notes and the version name of the running app.
 */
public class AppVersionInfo {

    /**
     * The known versions of this app, in the order they were registered.
     */
    private static final List releaseVersions = new ArrayList();
    private static final Map releaseNotesById = new HashMap();
    private static final Map releaseFlags = new HashMap();

    /**
     * Order matters: each call overwrites latestVersion, so the last call in the static block sets
     * the fallback, here "3.1.2". A repeated name adds a second list entry but overwrites both map
     * values.
     */
    private static void registerRelease(String versionName, int releaseNotesId, boolean announce) {
        releaseVersions.add(versionName);
        releaseNotesById.put(versionName, releaseNotesId);
        releaseFlags.put(versionName, announce);
        latestVersion = versionName;
    }

    static {
        registerRelease("1.5.1", StringResources.release_notes_1_5_1, true);
        registerRelease("1.5.2", StringResources.release_notes_1_5_2, true);
        registerRelease("1.5.3", StringResources.release_notes_1_5_3, true);
        registerRelease("2.0.1", StringResources.release_notes_2_0, true);
        registerRelease("2.1", StringResources.release_notes_2_1, true);
        registerRelease("2.2", StringResources.release_notes_2_2, true);
        registerRelease("2.3", StringResources.release_notes_2_3, true);
        registerRelease("2.4", StringResources.release_notes_2_4, true);
        registerRelease("2.4.1", StringResources.release_notes_2_4_1, true);
        registerRelease("2.4.2", StringResources.release_notes_2_4_2, true);
        registerRelease("3.0", StringResources.release_notes_3_0, true);
        registerRelease("3.0.1", StringResources.release_notes_3_0_1, true);
        registerRelease("3.1", StringResources.release_notes_3_1, true);
        registerRelease("3.1.1", StringResources.release_notes_3_1_1, true);
        registerRelease("3.1.2", StringResources.release_notes_3_1_2, true);
    }

    /**
     * Declared after the static block with no initializer, so the value that block assigned stays;
     * adding an initializer would reset it after the block runs.
     */
    private static String latestVersion;

    /**
     * Gets the release notes string resource id registered for the current app version.
     *
     * @param context the context to use when looking up the app version
     * @return the release notes id for this build
     */
    public static int getReleaseNotesResId(Context context) {
        String versionName = getVersionName(context);
        // The version must be registered: an unknown name makes get return null, and unboxing that
        // throws NullPointerException.
        return (Integer) releaseNotesById.get(versionName);
    }

    /**
     * Set on first successful read, then shared by every caller for the life of the process.
     */
    private static String cachedVersionName;

    public static String getVersionName(Context context) {
        // If the package reports a null versionName, the field stays null and the lookup repeats
        // on the next call.
        if (cachedVersionName == null) {
            String appName = null;

            try {
                ApplicationInfo info = context.getApplicationInfo();
                appName = info.packageName;
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appName, 0);
                cachedVersionName = packageInfo.versionName;
                Logger.warn("Got version <" + cachedVersionName + "> <" + appName + ">");
            } catch (Exception e) {
                Logger.error("Unable to load package info", e);
                // Any failure, such as a package that can't be found, falls back to the newest
                // registered version.
                cachedVersionName = latestVersion;
            }
        }

        return cachedVersionName;
    }

    public static String readBuildTag() {
        String tag = null;
        try {
            Class myClass = Class.forName("com.melnofen.android.V");
            // getField finds only public fields, and get(null) reads T as a static field; any of
            // the three caught failures leaves tag null.
            tag = (String) myClass.getField("T").get(null);
        } catch (ClassNotFoundException e) {
            Logger.error("can't new class", e);
        } catch (NoSuchFieldException e) {
            Logger.error("No Such field", e);
        } catch (IllegalAccessException e) {
            Logger.error("Illegal Access", e);
        }
        return tag;
    }
}
