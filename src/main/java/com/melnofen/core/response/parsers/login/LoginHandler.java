/*
 * Reads the user id from the userid attribute of the mobileresponse element and ignores every
 * other element; getData returns a new LoginResponse on each call, holding null if that element or
 * attribute never appeared.
 */
package com.melnofen.core.response.parsers.login;

import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

/**
 * Login Handler. Very simple. Reads the user id from the response element
 */
public class LoginHandler extends ResponseHandler
{
    private String userId;

    public LoginHandler()
    {
        super();
    }        

    @Override
    public void onStartElement(String tag, String namespaceURI, Attributes attrs) 
    {
        if ("mobileresponse".equals(tag)) {
            userId = attrs.getValue("userid");
        }
    }

    @Override
    public void onEndElement(String tag, String namespaceURI, String body) 
    {
    }

    @Override
    public Object getData() {
        return new LoginResponse(userId);
    }

}
