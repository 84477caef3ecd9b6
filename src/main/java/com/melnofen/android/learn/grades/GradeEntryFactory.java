package com.melnofen.android.learn.grades;

import com.melnofen.common.response.model.placeholder.PlaceholderFactory;

public class GradeEntryFactory extends PlaceholderFactory {

	/**
	 * Creates a new instance.
	 */
	@Override
	public Object create() {
		// Each call returns a new GradeEntry, so no instance is shared.
		return new GradeEntry();
	}

}
