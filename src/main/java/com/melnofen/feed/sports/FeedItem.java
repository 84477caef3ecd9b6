/*
 * Base for news, event and score items. The handler writes title, location and date directly as
 * public fields, while tv and radio go through setters. toString returns the title, so it gives
 * null for an item without one.
 */
package com.melnofen.feed.sports;

import com.melnofen.a.d.a.plist.DateObject;

public abstract class FeedItem
{

    public String title;
    public String location;
    public DateObject date;

    public void setTv(String tv)
    {
        this.tv = tv;
    }

    public String getTv()
    {
        return tv;
    }

    public void setRadio(String radio)
    {
        this.radio = radio;
    }

    public String getRadio()
    {
        return radio;
    }

    private String tv;
    private String radio;

    @Override
    public String toString()
    {
        return title;
    }

}
