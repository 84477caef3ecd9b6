package com.melnofen.response.model;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.Stack;

import org.xml.sax.Attributes;

//---------------------------------------------------------------------
// CategoryParser
//
//---------------------------------------------------------------------
public class CategoryParser extends ResponseHandler {

	// ===========================================================================
	// Constructor
	// ===========================================================================
	public CategoryParser(ObjectFactory factory) {
		this.factory = factory;
	}

	// ===========================================================================
	// ResponseHandler Implementation
	// ===========================================================================

	// -------------------------------------------------------------------------
	// onStartElement()
	//
	// Called when a given XML start element tag is encountered by the SAX
	// parser.
	// -------------------------------------------------------------------------
	@Override
	public void onStartElement(String tagName, String parentTagName,
			Attributes attributes) {
		// check to see if we have started a new category entry
		if (tagName.equals("TCCategory")) {
			CategoryItem item = (CategoryItem) factory.create();
			// The item starts as childless. hasChildren is only updated when one of its fields
			// closes.
			item.setHasChildren(false);
			stack.push(item);
		} else if ("children".equals(tagName)) {
			// This is set on any "children" start and cleared only when a category closes.
			inChildren = true;
		}
	}

	// -------------------------------------------------------------------------
	// onEndElement()
	//
	// Called when an XML end element tag is encountered.
	// -------------------------------------------------------------------------
	@Override
	public void onEndElement(String tagName, String parentTagName,
			String characterData) {
		// Only direct children of TCCategory are fields, and they go to the innermost open item. A
		// closing "children" block marks that item as having children.
		if (parentTagName.equals("TCCategory")) {
			CategoryItem item = (CategoryItem) stack.peek();
			if (tagName.equals("children")) {
				item.setHasChildren(true);
			}
			// load the proper data field
			if (tagName.equals("name")) {
				item.setName(characterData);
			} else if (tagName.equals("category_id")) {
				item.setCategoryId(characterData);
			} else if (tagName.equals("id")) {
				item.setId(characterData);
			} else if (tagName.equals("display_name")) {
				item.setDisplayName(characterData);
			} else if (tagName.equals("badge")) {
				item.setBadge(characterData);
			}
		}
		
		// check to see if we've finished parsing a category...
		if (tagName.equals("TCCategory") && stack.size() >= 2) {
			// we finished processing a category
			CategoryItem item = (CategoryItem) stack.pop();
			// A nested category is attached to the category that encloses it, which is now on top
			// of the stack.
			CategoryItem top = (CategoryItem) stack.peek();
			top.getChildren().addElement(item);
			inChildren = false;

		} else if (tagName.equals("TCCategory") && stack.size() == 1) {
			// we finished processing a category
			CategoryItem item = (CategoryItem) stack.pop();
			// The outermost category goes to the result list.
			root.addElement(item);
			inChildren = false;
		}
	}

	@Override
	public Object getData() {
		// This wraps the live root list.
		return new CategoryContainer(root);
	}

	// ===========================================================================
	// Private Properties
	// ===========================================================================

	private Stack stack = new Stack();
	/**
	 * This is shared across all nesting levels, not tracked per category.
	 */
	private boolean inChildren = false;

	private ElementList root = new ElementList();
	private ObjectFactory factory;
}
