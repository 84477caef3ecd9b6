/*
 * Builds one content item from a parsed response. The content element supplies the title, handler
 * and mobile URL, and the body element's text becomes the body. Each attachment element becomes an
 * entry in a list: its attributes are held between its start and end tags, and its end tag creates
 * the entry and clears them. getData combines these and reflects only what has been parsed when it
 * is called.
 */
package com.melnofen.a.d.b.content;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.courses.Course;
import com.melnofen.response.ElementList;
import com.melnofen.response.ResponseHandler;

import org.xml.sax.Attributes;

public class ContentHandler extends ResponseHandler {
    private String title;
    private String contentHandler;
    private String mobileUrl;

    private String attachmentName;
    private String uri;
    private String action;
    private String csType;
    private String fileSize;
    private String linkLabel;

    private String body;

    private ElementList items = new ElementList();

    private ObjectFactory factory;

    public ContentHandler(ObjectFactory factory) {
        this.factory = factory;
    }

    /**
     * Only the attachment fields are cleared, because the title, handler, mobile URL and body
     * belong to the whole response.
     */
    private void reset() {
        attachmentName = null;
        uri = null;
        action = null;
        csType = null;
        fileSize = null;
        linkLabel = null;
    }

    @Override
    public void onStartElement(String name, String uri, Attributes attributes) {
        if (name.equals("content")) {
            title = attributes.getValue("title");
            contentHandler = attributes.getValue("contenthandler");
            mobileUrl = attributes.getValue("mobileFriendlyUrl");
        } else if (name.equals("attachment")) {
            attachmentName = attributes.getValue("name");
            // The method parameter named uri hides this field, so the attribute has to be stored
            // through this.
            this.uri = attributes.getValue("uri");
            action = attributes.getValue("action");
            csType = attributes.getValue("csType");
            fileSize = attributes.getValue("filesize");
            linkLabel = attributes.getValue("linkLabel");
        }
    }

    @Override
    public void onEndElement(String name, String uri, String text) {
        if (name.equals("body")) {
            body = text;

        }
        if (name.equals("attachment")) {
            // Attachments are built as Course objects from the factory, so a factory that returns
            // any other type fails this cast.
            Course item = (Course) factory.create();
            item.setAll(attachmentName, this.uri, action, csType, fileSize, linkLabel);
            items.addElement(item);
            reset();
        }
    }

    @Override
    public Object getData() {
        return new ContentItem(title, contentHandler, mobileUrl, items, body);
    }
}
