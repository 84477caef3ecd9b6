/*
 * Presents a forum as a list cell. The forum name is the title and its description, stripped of
 * HTML, is the subtitle; there are no icons and no body. Items are built through the factory from
 * create.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.forums.Forum;
import com.melnofen.util.ObjectFactory;

public class DescriptionItem extends Forum implements Cell
{    
    public static ObjectFactory create()
    {
        return new DescriptionItemFactory();
    }
    
    public DescriptionItem()
    {
        super();
    }
    
    @Override
    public String getTitle()
    {
        return super.getName();
    }
    
    @Override
    public String getBody()
    {
        return null;
    }
    
    @Override
    public DateObject getDate()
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
    public String getSubtitle()
    {
        String text = super.getDescription();
        if (text != null)
        {
            // HTML is removed before trimming, so whitespace next to removed tags at either end is
            // also dropped. A null description skips this step and returns null.
            return HtmlUtils.stripHtml(text).trim();
        }
        return text;
    }
    
    @Override
    public int getBackgroundResourceID()
    {
        return 0;
    }
    
    @Override
    public int getTextColor()
    {
        return ColorIds.white;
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
}
