/*
 * A fixed placeholder cell whose only content is the localized no_attachments string, shown as its
 * title. Every other getter returns null or 0, so it has no subtitle, body, date, images,
 * background, text color or web content. The stored Context is read again on each getTitle call
 * rather than once at construction.
 */
package com.melnofen.android.learn.uiwrapper.content;

import android.content.Context;

import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.resources.ResourceIds2;

public class NoAttachmentsItem implements Cell {
    private Context context;

    public NoAttachmentsItem(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(ResourceIds2.no_attachments);
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public DateObject getDate() {
        return null;
    }

    @Override
    public int getImageResource() {
        return 0;
    }

    @Override
    public int getImageResourceTwo() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
    }

    @Override
    public int getTextColor() {
        return 0;
    }

    @Override
    public String getWebViewContent() {
        return null;
    }

    @Override
    public String getWebViewBaseURL() {
        return null;
    }

}
