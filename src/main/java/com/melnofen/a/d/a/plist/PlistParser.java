/*
 * Base SAX handler for plist XML that passes scalar values on to subclasses. startElement maps
 * each tag to a type code (key -3, array -2, dict -1, string 0, integer 1, real 2, boolean 3) and
 * raises the depth. characters sends non-empty text of value types to onValue with the current key
 * and depth, or appends it to the key being read. endElement resets the type and lowers the depth.
 * Subclasses supply onValue and getResult.
 */
package com.melnofen.a.d.a.plist;

import com.melnofen.util.StringUtils;
import com.melnofen.logging.Logger;
import com.melnofen.response.ElementList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public abstract class PlistParser extends DefaultHandler {

	protected final ElementList values = new ElementList();
	protected int depth = 0;
	protected int type = -1;
	protected String currentKey = null;

	public PlistParser() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			final Attributes attributes) {
		final String name = pickName(localName, qName);

		if (name.equals("key")) {
			type = -3;
			currentKey = "";
		} else if (name.equals("array")) {
			type = -2;
		} else if (name.equals("dict")) {
			type = -1;
		} else if (name.equals("string")) {
			type = 0;
		} else if (name.equals("integer")) {
			type = 1;
		} else if (name.equals("boolean")) {
			type = 3;
		} else if (name.equals("real")) {
			type = 2;
		}

		++depth;
	}

	protected String pickName(String localName, String qName) {
		// Prefers the qualified name and falls back to the local name when qName is empty; both
		// are trimmed.
		return qName.equals("") ? localName.trim() : qName.trim();
	}

	@Override
	public void characters(final char[] chars, int start, int length) {
		final String value = new String(chars, start, length);

		if (StringUtils.isNotEmpty(value)) {
			if (type >= 0) {
				onValue(value, currentKey, type, depth);
			} else if (type == -3) {
				// SAX may split text across several characters calls, so each piece is appended to
				// the key that startElement began as an empty string.
				currentKey = appendText(value, currentKey);
				Logger.info("Got key! " + currentKey);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// type returns to its initial code after the end tag, so text between elements is ignored.
		type = -1;
		--depth;
	}

	protected static String appendText(final String value, String current) {
		current = (current == null) ? "" : current;
		return current + value;
	}

	public abstract void onValue(final String value, final String key,
			final int dataType, final int depth);

	public abstract Object getResult();
}
