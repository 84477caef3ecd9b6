/*
 * ObjectFactory that creates empty PhotoPage objects for PhotoPage.pageFactory.
 */
package com.melnofen.a.d.a.photos;

import com.melnofen.util.ObjectFactory;

final class PhotoPageFactory implements ObjectFactory {

	@Override
	public Object create() {
		return new PhotoPage();
	}
}
