/*
 * Handles a response with no payload: it ignores every start and end element and returns a fresh
 * EmptyResponse instance on each getData call.
 */
package com.melnofen.core.response.parsers.empty;

import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

/**
 * Handler for responses that carry no data.
 */
public class EmptyResponseHandler extends ResponseHandler
{

    @Override
    public void onStartElement(String tag, String namespaceURI, Attributes attrs) {
    }

    @Override
    public void onEndElement(String tag, String namespaceURI, String body) {
    }

    @Override
    public Object getData() {
        return new EmptyResponse();
    }
}
