/*
 * Pairs a thumbnail bitmap with the rotation in degrees that ThumbnailUpdater applies.
 */
package com.melnofen.android.learn.util;

import android.graphics.Bitmap;

public class ThumbnailResult {
    Bitmap bitmap;
    long rotation;

    public ThumbnailResult(final Bitmap bitmap, final long rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
