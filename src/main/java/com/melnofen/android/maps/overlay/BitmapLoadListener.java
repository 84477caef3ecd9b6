/*
 * Callback reporting whether a bitmap load succeeded, with the bitmap.
 */
package com.melnofen.android.maps.overlay;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
	void onBitmapLoaded(boolean success, Bitmap bitmap);
}
