/*
 * Holds the display labels for storage sources as public static strings, assigned once when the
 * class loads.
 */
package com.melnofen.android.learn.util;

public class StorageLabels {
    public static String dropboxLabel;
    public static String localFileSystemLabel;
    public static String otherLabel;

    static {
        dropboxLabel = "Dropbox";
        localFileSystemLabel = "Local File System";
        otherLabel = "Other";
    }
}
