/*
 * Carries the parsed content's title, handler, mobile-friendly URL, body and attachment list.
 * There are no setters, so these values are fixed at construction.
 */
package com.melnofen.a.d.b.content;

import com.melnofen.response.ElementList;

import java.util.Vector;

public class ContentItem {
    private String title;
    private String contentHandler;
    private String mobileUrl;
    private ElementList attachments;
    private String body;

    public ContentItem(String title, String contentHandler, String mobileUrl, ElementList attachments, String body) {
        this.title = title;
        this.contentHandler = contentHandler;
        this.mobileUrl = mobileUrl;
        this.attachments = attachments;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the attachment list it was given, as a Vector, so a caller sees and can change the
     * handler's own list.
     */
    public Vector getAttachments() {
        return attachments;
    }

    public String getBody() {
        return body;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }
}
