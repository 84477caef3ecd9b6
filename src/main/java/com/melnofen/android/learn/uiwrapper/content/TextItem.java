/*
 * A plain cell that returns the title and subtitle given to its constructor, exactly as passed and
 * possibly null. Every other getter returns null or 0, leaving it without body, date, images,
 * background, text color or web content.
 */
package com.melnofen.android.learn.uiwrapper.content;

import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;

public class TextItem implements Cell  {

    /**
     * Both fields are set once in the constructor; no setters exist, so a new TextItem is needed
     * to change the text.
     */
    private String title;
    private String subtitle;

    public TextItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public String getTitle() {
        return title;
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
        return subtitle;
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
