/*
 * A cell that carries only web content. The content string and base URL given to the constructor
 * come back from getWebViewContent and getWebViewBaseURL. Title, subtitle, body, date, images,
 * background and text color are all null or 0.
 */
package com.melnofen.android.learn.uiwrapper.content;

import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;

public class WebContentItem implements Cell {

    private String webViewContent;
    private String webViewBaseURL;

    /**
     * Both values are stored as given, and a null is passed straight back out by its getter.
     */
    public WebContentItem(String webViewContent, String webViewBaseURL) {
        this.webViewContent = webViewContent;
        this.webViewBaseURL = webViewBaseURL;
    }

    @Override
    public String getTitle() {
        return null;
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
        return webViewContent;
    }

    @Override
    public String getWebViewBaseURL() {
        return webViewBaseURL;
    }

}
