/*
 * Load callback for the pin texture: it stores success in PinLoader2 and sets the pin size to 42
 * on tablets, or else to the bitmap's height.
 */
package com.melnofen.android.maps.overlay;

import android.content.Context;
import android.graphics.Bitmap;

import com.melnofen.android.core.util.DeviceUtils;

class PinSizeListener implements BitmapLoadListener{

	private Context context = null;

	public PinSizeListener(Context context) {
		this.context = context;
	}

	@Override
	public void onBitmapLoaded(boolean success, Bitmap bitmap) {
		PinLoader2.pinLoaded = success;
		if (bitmap != null) {
			if (DeviceUtils.isTablet(context)) {
				PinLoader2.pinSize = 42;
			} else {
				PinLoader2.pinSize = bitmap.getHeight();
			}
		}
	}
}
