/*
 * Package-private factory that returns a new empty Course on each create call; other code reaches
 * it through Course.create.
 */
package com.melnofen.a.d.courses;

import com.melnofen.util.ObjectFactory;

final class CourseFactory implements ObjectFactory {
	@Override
	public Object create() {
		return new Course();
	}
}
