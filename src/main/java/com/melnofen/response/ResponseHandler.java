package com.melnofen.response;

import com.melnofen.api.ErrorCodes;
import com.melnofen.util.StringUtils;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

//---------------------------------------------------------------------
// ResponseHandler
//
//	Handles an API XML response.
//---------------------------------------------------------------------
public abstract class ResponseHandler extends DefaultHandler implements
		ApiResponse {

	// ===========================================================================
	// SAX EVENT HANDLING
	// ===========================================================================

	// -------------------------------------------------------------------------
	// startElement()
	//
	// Called when a start element was encountered in the xml response. Process
	// each XML start tag here by adding the element to our element stack.
	// Create a new character buffer to hold the text for the new element be
	// created.
	// -------------------------------------------------------------------------
	@Override
	public final void startElement(String uri, String localName, String name,
			Attributes atts) {

		// use the qualified name if there is one, otherwise the local name
		String realName = resolveName(localName, name);

		// the status of the whole response is represented by either an "error"
		// or "mobileresponse" element
		if (realName.equals("error") || realName.equals("mobileresponse")) {
			// The status is read before the inError check, so a failing error or mobileresponse
			// element sets inError in time to be skipped itself. A later status element can still
			// overwrite the error code.
			parseStatus(atts);
		}

		// when a response has an error, we no longer care about the content,
		// so when this field is set, we will skip everything...
		if (!inError) {
			// The root element gets "" as its parent name.
			onStartElement(realName,
					(elementStack.empty()) ? "" : (String) elementStack.peek(),
					atts);

			// every start element indicates that we will be collecting
			// characters, although there might not be any. So we need to
			// put our current character buffer on our buffers stack.
			builderStack.push(textBuilder);

			// now create a new buffer for the new element's characters...
			textBuilder = new StringBuilder();

			// let's save this tag name
			elementStack.push(realName);
		}
	}

	// -------------------------------------------------------------------------
	// characters()
	//
	// Called when the SAX parser encoutners raw text. We always append this
	// data to the top character buffer.
	// -------------------------------------------------------------------------
	@Override
	public final void characters(char[] ch, int start, int length) {
		// This unescapes entity text that is still in the characters after the parser's own
		// decoding. "&amp;" is replaced after "&lt;" and "&gt;", so "&amp;lt;" becomes "&lt;" and
		// not "<".
		StringBuilder sb = new StringBuilder(new String(ch, start, length));
		StringUtils.replaceAll(sb, "&lt;", "<");
		StringUtils.replaceAll(sb, "&gt;", ">");
		StringUtils.replaceAll(sb, "&amp;", "&");
		StringUtils.replaceAll(sb, "&apos;", "'");
		StringUtils.replaceAll(sb, "&quot;", "\"");
		textBuilder.append(sb);
	}

	// -------------------------------------------------------------------------
	// endElement()
	//
	// Called once a closing element </...> is encountered. Hands the collected
	// text on and restores the character buffer of the enclosing element.
	// -------------------------------------------------------------------------
	@Override
	public final void endElement(String uri, String localName, String name) {
		String qName = name;
		// we do not immediately respond to this end tag, but get the value
		String chars = textBuilder.toString().trim();

		// if we are processing an error, the text is the error message
		if (inError) {
			// Every end tag with text seen after an error overwrites the message. An end tag
			// with no collected text leaves the message as it is.
			if (chars.length() > 0) {
				errorMessage = chars;
			}

		} else {
			// update our element stack....
			elementStack.pop();

			// The stack is popped before the callback, so parentTagName names the enclosing
			// element and not the one that is closing.
			onEndElement(resolveName(localName, qName),
					(elementStack.empty()) ? "" : (String) elementStack.peek(),
					chars);
		}

		// throw away the current builder, since we are done collection
		// characters
		if (!builderStack.empty()) {
			// This restores the enclosing element's buffer. A child's text is never added to its
			// parent: <a>x<b>y</b>z</a> gives b "y" and a "xz".
			textBuilder = (StringBuilder) builderStack.pop();

		} else {
			// create an empty text builder just as a sentinel
			textBuilder = new StringBuilder();
		}
	}

	// -------------------------------------------------------------------------
	// resolveName()
	//
	// Given a local name and a qName, we use qName if it exists; otherwise
	// we use localName.
	// -------------------------------------------------------------------------
	private static String resolveName(String local, String qName) {
		// An empty qName falls back to the local name. Both are trimmed.
		return (qName.equals("")) ? local.trim() : qName.trim();
	}

	// ===========================================================================
	// ApiResponse Implementation
	// ===========================================================================

	// ==============================================================
	// Public Methods
	// ==============================================================

	// -------------------------------------------------------------------------
	// hasError()
	//
	// If the response indicated an error, this method will return TRUE.
	// -------------------------------------------------------------------------
	@Override
	public boolean hasError() {
		// Once set by a non-OK status, this stays true for the life of the handler.
		return inError;
	}

	// -------------------------------------------------------------------------
	// getErrorCode()
	//
	// If this response had an error, this method will return a valid error code
	// constant.
	// -------------------------------------------------------------------------
	@Override
	public String getErrorCode() {
		// a NOT_ALLOWED error saying the API is not enabled is reported as
		// API_DISABLED
		return ("NOT_ALLOWED".equals(errorCode) && null != errorMessage && errorMessage
				.indexOf("API is not enabled") >= 0) ? "API_DISABLED"
				: errorCode;

	}

	// -------------------------------------------------------------------------
	// getErrorMessage()
	//
	// If this response had an error, this method will return a human readable
	// string showing the reason for the error.
	// -------------------------------------------------------------------------
	@Override
	public String getErrorMessage() {
		// This is null if no end tag was seen after the error.
		return errorMessage;
	}

	// ==============================================================
	// Abstract Methods
	// ==============================================================

	// -------------------------------------------------------------------------
	// onStartElement()
	//
	// Called to allow subclasses to do their work on a start element.
	// -------------------------------------------------------------------------
	public abstract void onStartElement(String tagName,
			String parentTagName, Attributes attributes);

	// -------------------------------------------------------------------------
	// onEndElement()
	//
	// Called to allow subclasses to do their work on an end element.
	// -------------------------------------------------------------------------
	public abstract void onEndElement(String tagName,
			String parentTagName, String characterData);

	// ===========================================================================
	// Private Properties
	// ===========================================================================

	// our element stack
	private final Stack elementStack = new Stack();

	// our character buffer stack
	private final Stack builderStack = new Stack();

	// the current character buffer
	private StringBuilder textBuilder = new StringBuilder();

	// tracks if this response has an error
	private boolean inError = false;

	// the error code for this response
	private String errorCode;

	// the error message for this response
	private String errorMessage;

	// ===========================================================================
	// Private Methods
	// ===========================================================================

	// -------------------------------------------------------------------------
	// parseStatus()
	// -------------------------------------------------------------------------
	private void parseStatus(Attributes attributes) {
		// the status is given by either a "status" or a "code" attribute
		String statusCode = attributes.getValue("status");
		// When both attributes are present, "status" wins over "code".
		if (statusCode == null) {
			statusCode = attributes.getValue("code");
		}

		// A missing status counts as success. The check is case-sensitive, so "ok" is treated as
		// an error code.
		if (statusCode != null && !statusCode.equals("OK")) {
			// sanity checking...
			if (!ErrorCodes.isError(statusCode)) {
				// An unknown code aborts parsing instead of being recorded.
				throw new RuntimeException("Unexpected error code <"
						+ statusCode + ">");
			}

			// mark that we hit an error...
			inError = true;
			errorCode = statusCode;

		}

	}
}
