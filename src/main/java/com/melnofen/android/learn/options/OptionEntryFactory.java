package com.melnofen.android.learn.options;

import com.melnofen.common.response.model.placeholder.PlaceholderFactory;

public class OptionEntryFactory extends PlaceholderFactory {

	/**
	 * Creates a new instance.
	 */
	@Override
	public Object create() {
		// Each call returns a new OptionEntry, so no instance is shared.
		return new OptionEntry();
	}

}
