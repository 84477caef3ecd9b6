package com.melnofen.response.model;

import com.melnofen.util.ObjectFactory;

// LinkGroupFactory - factory that creates new LinkGroup instances
//
// ----------------------------------------------------------------
final class LinkGroupFactory implements ObjectFactory {

	public LinkGroupFactory() {
	}

	// -------------------------------------------------------------------------
	// create()
	//
	// Factory method create the actual instance we are managing.
	// -------------------------------------------------------------------------
	@Override
	public Object create() {
		// Each call gives a fresh LinkGroup with an empty name and item list.
		return new LinkGroup();
	}
}
