/*
 * Decodes a file item's bitmap off the UI thread and shows it only if the target view still
 * displays that item. doInBackground opens the entry's stream and decodes it with the loader's
 * shared options. It stores a non-null result in the loader's static cache, keyed by path.
 * onPostExecute then checks for cancellation and compares the view's tag with the item's title
 * before setting the image.
 */
package com.melnofen.android.learn.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.melnofen.android.core.util.RemoteEntry;
import com.melnofen.android.learn.uiwrapper.FileItem;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

class BitmapLoadTask extends AsyncTask
{

    public BitmapLoadTask(BitmapLoader loader, FileItem item, ImageView view) {
        this.loader = loader;
        filenameItem = item;
        // The weak reference lets the view be collected if its screen goes away while decoding is
        // still running.
        imageViewRef = new WeakReference(view);
    }

    protected Bitmap loadBitmap(Void... params) {
        Bitmap bm = null;
        RemoteEntry re = filenameItem.getFile();
        String uri = re.getPath();
        InputStream inputStream = null;
        try {
            inputStream = re.openStream();
            // A failed decode or an IOException leaves bm null, so nothing is cached and a null
            // bitmap is passed on.
            bm = BitmapFactory.decodeStream(inputStream, null, loader.decodeOptions);
            if (bm != null) {
                loader.cache.putBitmap(uri, bm);
            }
        } catch (IOException e) {
            //ignore
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        return bm;
    }

    protected void showBitmap(Bitmap bm) {
        if (isCancelled()) {
            bm = null;
        };
        if (imageViewRef != null) {
            ImageView imgView = (ImageView)imageViewRef.get();
            // If the view's tag no longer equals this item's title, the view now shows something
            // else, and the result is dropped.
            if (imgView != null && filenameItem.getTitle().equals(imgView.getTag())) {
                imgView.setImageBitmap(bm);
            }
        }
    }

    @Override
	protected Object doInBackground(Object[] args) {
        return loadBitmap((Void[])args);
    }

    @Override
	protected void onPostExecute(Object result) {
        showBitmap((Bitmap)result);
    }

    final BitmapLoader loader;
    private FileItem filenameItem;
    private final WeakReference imageViewRef;
}
