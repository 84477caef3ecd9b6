/*
 * Reports byte-read progress against the total size, then the loaded bitmap with its URL.
 */
package com.melnofen.android.core.activity_helpers;

import android.graphics.Bitmap;

public interface ProgressImageCallback {
    public void onProgress(int numBytesRead, int totalSize);

    public void onImageLoaded(Bitmap img, String url);
}
