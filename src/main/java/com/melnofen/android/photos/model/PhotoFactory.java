package com.melnofen.android.photos.model;

import com.melnofen.util.ObjectFactory;

/**
 * Factory class for creating Photo objects
 */
final class PhotoFactory implements ObjectFactory {
	
	PhotoFactory() {}

	@Override
	public Object create() {
		return new Photo();
	}
}
