/*
 * Runs on the UI thread to show a loaded thumbnail in the thread's image view, applying any
 * rotation and making the view visible.
 */
package com.melnofen.android.learn.util;

import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

/**
 * Update the image view on the UI thread
 */
class ThumbnailUpdater implements Runnable {
    final ThumbnailThread thread;
    final ThumbnailResult result;

    ThumbnailUpdater(ThumbnailThread thread, final ThumbnailResult result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        // A zero rotation keeps the view's scale type. Otherwise the bitmap is rotated about its
        // centre, e.g. a 200x100 bitmap turns about (100, 50), and MATRIX makes the view honour
        // that matrix.
        if (result.rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(result.rotation, result.bitmap.getWidth() / 2, result.bitmap.getHeight() / 2);
            thread.imageView.setImageMatrix(matrix);
            thread.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        thread.imageView.setImageBitmap(result.bitmap);
        // Removes any background drawable, such as a file-type icon set earlier, so it does not
        // show behind the thumbnail.
        thread.imageView.setBackgroundDrawable(null);
        thread.imageView.setVisibility(View.VISIBLE);
    }
}
