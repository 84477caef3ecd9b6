/*
 * Shows a file item's image from a process-wide cache keyed by the entry's path. On a miss it
 * starts a BitmapLoadTask, which decodes the image, caches it and displays it.
 */
package com.melnofen.android.learn.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.melnofen.android.core.util.RemoteEntry;
import com.melnofen.android.learn.uiwrapper.FileItem;

public class BitmapLoader
{
    static BitmapLruCache cache = new BitmapLruCache();
    BitmapFactory.Options decodeOptions;

    public BitmapLoader() {
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inDither = true;
        // A sample size of 4 keeps a quarter of each dimension. For example, a 2000x1600 image
        // decodes to 500x400, one sixteenth of the pixels.
        decodeOptions.inSampleSize = 4;
    }

    public void displayImage(FileItem fileItem, ImageView imageView) {
        RemoteEntry re = fileItem.getFile();
        String key = re.getPath();

        Bitmap cachedBitmap = cache.getBitmap(key);
        if (cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap);
        } else {
            BitmapLoadTask task = new BitmapLoadTask(this, fileItem, imageView);
            // If the same uncached path is displayed twice before the first task finishes, each
            // call starts its own task.
            task.execute((Void[]) null);
        }
    }
}
