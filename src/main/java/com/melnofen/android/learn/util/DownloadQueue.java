package com.melnofen.android.learn.util;

import com.melnofen.android.learn.uiwrapper.NotificationViewObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The downloads this process knows of, in the order they were added: running ones and the files
 * already in the media folder. The download manager screen lists them.
 */
public class DownloadQueue {

    private static final List<NotificationViewObject> items = new ArrayList<NotificationViewObject>();

    public static void add(NotificationViewObject item) {
        synchronized (items) {
            if (!items.contains(item)) {
                items.add(item);
            }
        }
    }

    public static void remove(NotificationViewObject item) {
        synchronized (items) {
            items.remove(item);
        }
    }

    public static List getItems() {
        return items;
    }

    public static List<String> getFileNames() {
        List<String> names = new ArrayList<String>();
        synchronized (items) {
            for (NotificationViewObject item : items) {
                names.add(item.getFile().getName());
            }
        }
        return names;
    }

    /** Drops the entries whose file is gone, e.g. deleted outside the app. */
    public static void refresh() {
        synchronized (items) {
            for (Iterator<NotificationViewObject> it = items.iterator(); it.hasNext();) {
                NotificationViewObject item = it.next();
                if (item.getFile() == null || !item.getFile().exists()) {
                    it.remove();
                }
            }
        }
    }
}
