/*
 * A simple cell that shows a fixed title and icon given at construction; every other Cell field is
 * null or 0. Unlike the other items here, it wraps no model object and has no factory.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.a.d.a.plist.DateObject;

public class TitledIconItem implements Cell
{
    private String title;
    private int imageResource;
    
    public TitledIconItem(String title, int imageResource)
    {
        this.title = title;
        this.imageResource = imageResource;
    }
    
    @Override
    public String getTitle()
    {
        return title;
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
        return imageResource;
    }
    
    @Override
    public int getImageResourceTwo()
    {
        return 0;
    }
    
    @Override
    public String getSubtitle()
    {
        return null;
    }
    
    @Override
    public int getBackgroundResourceID()
    {
        return 0;
    }
    
    @Override
    public int getTextColor()
    {
        // Returns 0 rather than a ColorIds value.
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
}
