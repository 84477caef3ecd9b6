package com.melnofen.android.learn.tasks;

import android.graphics.Bitmap;

import com.melnofen.android.core.activity_helpers.ImageLoadCallback;
import com.melnofen.logging.Logger;

/**
 * Callback for image loading task.
 */
class WalkthroughImageListener implements ImageLoadCallback {
    final WalkthroughLoaderTask loader;

    /** 
     * Number of images that have finished loading, successfully or not.
     */
    int loadedCount;
  
    WalkthroughImageListener(WalkthroughLoaderTask loader) {
        this.loader = loader;
        loadedCount = 0;
    }

    @Override
    public void onImageLoaded(Bitmap remoteBitmap, String remoteUrl) {
        Logger.info("LAU: Loaded image: " + remoteUrl);
        countLoaded();
    }

    @Override
    public void onImageFailed(String url) {
        Logger.debug("LAU: Failed to load walkthrough image: " + url);
        countLoaded();
    }
    
    /**
     * Successes and failures both count, so one failed image does not hold the loader for the full
     * timeout.
     */
    private void countLoaded() {
        // Increment and comparison happen under one lock, so the total is reached exactly once.
        // Later callbacks never interrupt again.
        synchronized (this) {
            loadedCount++;
            if (loader.loaderThread != null && (loadedCount == loader.urls.size())) {
                // Interrupt the walkthrough thread - it's done with its work
                loader.loaderThread.interrupt();
            }
        }
    }
}
