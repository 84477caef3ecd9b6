/*
 * Creates empty School instances for SchoolListHandler to fill through setAll.
 */
package com.melnofen.school.config;

import com.melnofen.util.ObjectFactory;

final class SchoolFactory implements ObjectFactory {
	SchoolFactory() {
	}

	@Override
	public Object create() {
		return new School();
	}
}
