package com.melnofen.android.photos.model;

import com.melnofen.util.ObjectFactory;

/**
 * Factory class to create PhotoCategory objects
 */
final class PhotoCategoryFactory implements ObjectFactory {
	
	PhotoCategoryFactory() {}

	@Override
	public Object create() {
		return new PhotoCategory();
	}
}
