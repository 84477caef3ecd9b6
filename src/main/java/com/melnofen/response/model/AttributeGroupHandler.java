/*
 * Turns TCAttributeGroup and TCAttribute elements into LinkGroup objects that hold lists of
 * LinkItem. Start tags create a fresh group or item from the injected factories. End tags of the
 * field elements store their text in handler fields, and a closing TCAttribute copies those fields
 * into the current item and appends it to the current group's list. A closing TCAttributeGroup
 * hands the name and list to the group and appends it to groups. getData then wraps groups, so all
 * state is shared across one parse and the handler is meant for a single response.
 */
package com.melnofen.response.model;

import com.melnofen.util.NumberParser;
import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

// -----------------------------------------------------------------------------
// AttributeGroupHandler
//
// Processes a list of attribute groups.
// -----------------------------------------------------------------------------
public class AttributeGroupHandler extends ResponseHandler {

	// ===========================================================================
	// Constructor / Factories
	// ===========================================================================

	public AttributeGroupHandler(ObjectFactory attributeFactory,
			ObjectFactory groupFactory) {
		// The factories must create LinkItem and LinkGroup objects (or subclasses), because
		// onStartElement casts their results and a wrong type fails with ClassCastException.
		this.attributeFactory = attributeFactory;
		this.groupFactory = groupFactory;
	}

	// ===========================================================================
	// ResponseHandler Implementation
	// ===========================================================================

	// -------------------------------------------------------------------------
	// resetAttribute()
	// -------------------------------------------------------------------------
	private void resetAttribute() {
		// Clears the previous attribute's fields so a field missing from the next TCAttribute does
		// not carry over; type 0 equals LinkItem.UNKNOWN.
		value = null;
		label = null;
		url = null;
		type = 0;
	}

	// -------------------------------------------------------------------------
	// onStartElement()
	//
	// Called whenever any start element is encountered by the SAX parser.
	// -------------------------------------------------------------------------
	@Override
	public void onStartElement(String tagName, String parentTagName,
			Attributes attributes) {
		// A fresh list is allocated per group because the finished group keeps the previous list
		// through setNameAndItems, and reusing it would mix items of two groups.
		if (tagName.equals("TCAttributeGroup")) {
			// we started a new group, let's reset...
			name = "";
			this.attributes = new ElementList();
			group = (LinkGroup) groupFactory.create();
		}

		// if this tag represents a new attribute, initialize the
		// data structures to collect its data...
		if (tagName.equals("TCAttribute")) {
			// Reset must come before the new item so values of the last attribute never reach
			// setAll for this one.
			resetAttribute();

			attribute = (LinkItem) attributeFactory.create();
		}
	}

	// -------------------------------------------------------------------------
	// onEndElement()
	//
	// Called whenever the SAX parser encounters an end element.
	// -------------------------------------------------------------------------
	@Override
	public void onEndElement(String tagName, String parentTagName,
			String characterData) {

		// parentTagName is not consulted for any tag here, so a field element is matched by its
		// name alone wherever it sits.
		if ("TCAttribute".equals(tagName)) {
			attribute.setAll(value, label, url, type);
			attributes.addElement(attribute);

		} else if ("TCAttributeGroup".equals(tagName)) {
			// Hands over the list built since the group opened; the next TCAttributeGroup start
			// replaces the field with a new list, so this group keeps its own.
			group.setNameAndItems(name, attributes);
			groups.addElement(group);

		} else if ("name".equals(tagName)) {
			// Any element named name sets the group name, and the last one closed before the group
			// ends wins.
			name = characterData;

		} else if ("value".equals(tagName)) {
			value = characterData;

		} else if ("label".equals(tagName)) {
			label = characterData;

		} else if ("URL".toLowerCase().equals(tagName.toLowerCase())) {
			url = characterData;

		} else if ("type".equals(tagName)) {
			// The numeric type later picks the LinkItem category for http and https links, e.g. 9
			// makes an audio link.
			type = NumberParser.parseInt(characterData);

		}
	}

	@Override
	public Object getData() {
		// Each call builds a new container over the same groups list.
		return new AttributeContainer(groups);
	}

	// ===========================================================================
	// Private Properties
	// ===========================================================================

	// ----------------------------------------------------
	// values of the attribute being parsed
	// ----------------------------------------------------
	protected String value;
	protected String label;
	protected String url;
	protected int type;

	// ----------------------------------------------------
	// group and attribute being parsed
	// ----------------------------------------------------
	protected LinkGroup group;
	protected LinkItem attribute;

	// ===========================================================================
	// Private Properties
	// ===========================================================================

	// ----------------------------------------------------
	// name
	// ----------------------------------------------------
	protected String name = "";

	// ----------------------------------------------------
	// attributes
	// ----------------------------------------------------
	protected ElementList attributes = new ElementList();

	// ----------------------------------------------------
	// groups
	// ----------------------------------------------------
	protected ElementList groups = new ElementList();

	// ----------------------------------------------------
	// attributeFactory
	// ----------------------------------------------------
	protected ObjectFactory attributeFactory;

	// ----------------------------------------------------
	// groupFactory
	// ----------------------------------------------------
	protected ObjectFactory groupFactory;

}
