package com.melnofen.response.model;

import com.melnofen.util.ObjectFactory;

// LinkItemFactory - factory that creates new LinkItem instances
//
// ----------------------------------------------------------------
final class LinkItemFactory implements ObjectFactory {

	public LinkItemFactory() {
	}

	// -------------------------------------------------------------------------
	// create()
	//
	// Factory method create the actual instance we are managing.
	// -------------------------------------------------------------------------
	@Override
	public Object create() {
		// Each call gives a fresh LinkItem with link type -1 and empty child and enrollment lists.
		return new LinkItem();
	}
}
