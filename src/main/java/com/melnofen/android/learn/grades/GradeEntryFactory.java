/*
 * Parser whose getData returns a new, empty GradeEntry on each call.
 */
package com.melnofen.android.learn.grades;

import com.melnofen.a.d.placeholder.PlaceholderParser;

public class GradeEntryFactory extends PlaceholderParser {

	/**
	 * Creates a new instance.
	 */
	@Override
	public Object getData() {
		return new GradeEntry();
	}

}
