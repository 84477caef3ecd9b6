/*
 * Callback that receives a loaded bitmap with its URL, or just the URL on failure.
 */
package com.melnofen.android.core.activity_helpers;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    public void onImageLoaded(Bitmap img, String url);

    public void onImageFailed(String url);
}
