/*
 * Creates a new, empty CourseList on each call; CourseList.createFactory returns this factory.
 */
package com.melnofen.feed.courses;

import com.melnofen.util.ObjectFactory;

final class CourseListFactory implements ObjectFactory {
	@Override
	public Object create()
	{
		return new CourseList();
	}
}
