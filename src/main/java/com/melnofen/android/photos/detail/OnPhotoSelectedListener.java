/*
 * Callback through which the host activity receives a photo list, index and screen name.
 */
package com.melnofen.android.photos.detail;

import com.melnofen.android.photos.model.PhotoInfo;

import java.util.List;

public interface OnPhotoSelectedListener {
	public void onPhotoSelected(List<PhotoInfo> photos, int i, String screen);
}
