/*
 * Fetches thumbnail data through ThumbnailHelper on a background thread. When a bitmap comes back,
 * it posts a ThumbnailUpdater to the activity's UI thread, because views may only be changed
 * there.
 */
package com.melnofen.android.learn.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads a thumbnail in the background and shows it in the image view.
 */
final class ThumbnailThread extends Thread {
    final Activity activity;
    final Uri uri;
    final String mimeType;
    final ImageView imageView;

    ThumbnailThread(Activity activity, Uri uri, String mimeType, ImageView imageView) {
        this.activity = activity;
        this.uri = uri;
        this.mimeType = mimeType;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        super.run();

        ThumbnailResult result = ThumbnailHelper.getThumbnailInfo(activity, uri, mimeType);
        // The result must be non-null; with a null bitmap nothing is posted and the image view
        // stays as it was.
        if (result.bitmap != null) {
            activity.runOnUiThread(new ThumbnailUpdater(this, result));
        }
    }
}
