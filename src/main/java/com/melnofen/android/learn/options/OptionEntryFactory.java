/*
 * Parser whose getData returns a new, empty OptionEntry on each call.
 */
package com.melnofen.android.learn.options;

import com.melnofen.a.d.placeholder.PlaceholderParser;

public class OptionEntryFactory extends PlaceholderParser {

	/**
	 * Creates a new instance.
	 */
	@Override
	public Object getData() {
		return new OptionEntry();
	}

}
