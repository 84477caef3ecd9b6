/*
 * Adapts a media-content Category to the Cell interface so categories show as plain list rows. The
 * title is the category name and the text color is black; subtitle, body, date, web content,
 * background and both images are null or 0. createDefault supplies a factory that builds new empty
 * instances.
 */
package com.melnofen.android.tube.model;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.a.d.mediacontent.Category;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.tube.ColorRes;

public class DefaultVideoItem extends Category
    implements Cell
{

    public DefaultVideoItem()
    {
    }

    @Override
    public String getTitle()
    {
        // The same name also serves as the category id in VideosMainActivity.
        return getName();
    }

    @Override
    public String getSubtitle()
    {
        return null;
    }

    @Override
    public String getBody()
    {
        return null;
    }

    @Override
    public int getImageResource()
    {
        return 0;
    }

    @Override
    public int getImageResourceTwo()
    {
        return 0;
    }

    @Override
    public DateObject getDate()
    {
        return null;
    }

    @Override
    public int getTextColor()
    {
        return ColorRes.black;
    }

    @Override
    public int getBackgroundResourceID()
    {
        return 0;
    }

    @Override
    public String getWebViewContent()
    {
        return null;
    }

    @Override
    public String getWebViewBaseURL()
    {
        return null;
    }

    public static ObjectFactory createDefault()
    {
        return new DefaultVideoItemFactory();
    }
}
