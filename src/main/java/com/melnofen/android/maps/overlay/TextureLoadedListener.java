/*
 * Copies the upload result into MapTexture's static loaded flag; the bitmap argument is ignored.
 */
package com.melnofen.android.maps.overlay;

import android.graphics.Bitmap;

class TextureLoadedListener implements BitmapLoadListener {
    @Override
    public void onBitmapLoaded(boolean success, Bitmap bitmap) {
          MapTexture.loaded = success;
    }
}
