package com.melnofen.response;

import java.util.Vector;

//---------------------------------------------------------------------
// ElementList
//
//---------------------------------------------------------------------
public class ElementList extends Vector {

	// ===========================================================================
	// Vector Overrides
	// ===========================================================================

	// -------------------------------------------------------------------------
	// add()
	//
	// Appends the object through addElement() and always returns TRUE.
	// -------------------------------------------------------------------------
	@Override
	public boolean add(Object obj) {
		// This always returns true because the Vector takes duplicates and null alike.
		super.addElement(obj);
		return true;
	}

	// -------------------------------------------------------------------------
	// get()
	//
	// Returns the element at the given index through elementAt().
	// -------------------------------------------------------------------------
	@Override
	public Object get(int index) {
		// An out-of-range index throws ArrayIndexOutOfBoundsException from elementAt().
		return super.elementAt(index);
	}

	// -------------------------------------------------------------------------
	// hasElements()
	//
	// This method returns TRUE if this collection contains 1 or more elements.
	// -------------------------------------------------------------------------
	public boolean hasElements() {
		return !super.isEmpty();
	}
}
