/*
 * Builds a category tree from parse callbacks using a stack. Each PHCategory start pushes a new
 * Category from the factory, and field elements closing inside a PHCategory set values on the
 * category at the top of the stack. When a PHCategory closes it is popped and either attached to
 * the category below it or, if nothing is below, added to the top-level list that getData returns.
 */
package com.melnofen.a.d.a.photos;

import com.melnofen.util.ObjectFactory;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.Stack;

import org.xml.sax.Attributes;

public class CategoryParser extends ResponseHandler {

	private final Stack categoryStack = new Stack();
	private final ElementList categories = new ElementList();
	private final ObjectFactory factory;

	public CategoryParser(ObjectFactory factory) {
		this.factory = factory;
	}
	
	@Override
	public void onStartElement(String namespace, String name, Attributes atts) {
		if (namespace.equals("PHCategory")) {
			final Category cat = (Category) factory.create();
			categoryStack.push(cat);
		}
	}
	
	@Override
	public void onEndElement(String namespace, String name, String text) {
		if (name.equals("PHCategory")) {
			final Category cat = (Category) categoryStack.peek();
			if (namespace.equals("name")) {
				cat.setName(text);
			} else if (namespace.equals("description")) {
				cat.setDescription(text);
			} else if (namespace.equals("id")) {
				cat.setId(text);
			} else if (namespace.equals("thumbnailURL")) {
				cat.setThumbnailUrl(text);
			}
		}

		// Example: with B nested in A, closing B sees a stack size of 2, so B becomes A's
		// subcategory; closing A then sees size 1, so A joins the top-level list.
		if (namespace.equals("PHCategory") && categoryStack.size() > 1) {
			final Category workingCategory = (Category) categoryStack.pop();
			final Category parent = (Category) categoryStack.peek();
			parent.addSubcategory(workingCategory);
		} else if (namespace.equals("PHCategory") && categoryStack.size() == 1) {
			final Category cat = (Category) categoryStack.pop();
			categories.addElement(cat);
		}
	}

	@Override
	public Object getData() {
		return new CategoryList(categories);
	}

}
