/*
 * An access-ordered map capped at 500 bitmaps. When a put brings the size to 501,
 * removeEldestEntry drops the least recently read or written entry. The synchronized accessors
 * serialize use from the task threads and the UI thread.
 */
package com.melnofen.android.learn.util;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

class BitmapLruCache extends LinkedHashMap {
    private final int maxSize;

    public BitmapLruCache() {
        super(16, 0.75f, true);
        maxSize = 500;
    }

    public synchronized void putBitmap(String key, Bitmap value) {
        put(key, value);
    }

    public synchronized Bitmap getBitmap(String key) {
        return (Bitmap)get(key);
    }

    @Override
	protected boolean removeEldestEntry(Map.Entry entry) {
        return size() > maxSize;
    }
}
