/*
 * Defines the read-only view that a row exposes: title, subtitle and body text, a date, two image
 * ids, a background id, a text color, and web view content with its base URL.
 */
package com.melnofen.android.core.cell;

import com.melnofen.a.d.a.plist.DateObject;

public interface Cell {
    public String getTitle();
    public String getBody();
    public DateObject getDate();
    public int getImageResource();
    public int getImageResourceTwo();
    public String getSubtitle();
    public int getBackgroundResourceID();
    public int getTextColor();
    public String getWebViewContent();
    public String getWebViewBaseURL();
}
