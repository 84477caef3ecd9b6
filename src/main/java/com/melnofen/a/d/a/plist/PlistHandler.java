/*
 * Builds a tree of PlistNode containers from plist parse callbacks. A dict or array start creates
 * a node holding a Hashtable or ElementList and makes it current; the matching end moves back to
 * its parent. A key end stores the key, and the next string, integer or container goes into the
 * current dict under that key, or into the current array when no key is pending. The first
 * container becomes root, which getData returns.
 */
package com.melnofen.a.d.a.plist;

import com.melnofen.util.NumberParser;
import com.melnofen.util.StringUtils;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import java.util.Hashtable;

import org.xml.sax.Attributes;

public class PlistHandler extends ResponseHandler {

	private PlistNode current;
	private String currentKey;
	protected PlistNode root;

	@Override
	public final void onStartElement(String namespace, String name,
                                     final Attributes attributes) {

		if ("dict".equals(namespace)) {
			pushNode();
            current.setDict(new Hashtable());
        } else if ("array".equals(namespace)) {
			pushNode();
            current.setArray(new ElementList());
        } else if ("key".equals(namespace)) {

		} else if ("string".equals(namespace)) {

		} else if ("integer".equals(namespace)) {
		}
	}

	// Opens a new container node, attaching it to the current one if present
	private void pushNode() {
		if (current == null) {
			current = root = new PlistNode(null);
		} else {
			final PlistNode child = new PlistNode(current);
			addValue(child);
			current = child;
		}
		// The pending key has already been used to attach this container, so clearing it means the
		// container's own entries start without a key.
		currentKey = null;
	}

	@Override
	public final void onEndElement(String namespace, String name, String text) {
		if ("key".equals(namespace)) {
			currentKey = text;
		} else {
			if ("dict".equals(namespace)) {
				current = current.getParent();
			} else if ("array".equals(namespace)) {
				current = current.getParent();
			} else if ("string".equals(namespace)) {
				addValue(text);
			} else if ("integer".equals(namespace)) {
				addValue(NumberParser.parseInteger(text));
			}
			// Every non-key end clears the key, so each key names exactly one value.
			currentKey = null;
		}
	}

	private void addValue(Object value) {
		if (StringUtils.isNotEmpty(currentKey)) {
			current.getDict().put(currentKey, value);
		} else {
			current.getArray().add(value);
		}
	}

	@Override
	public Object getData() {
		return root;
	}
}
