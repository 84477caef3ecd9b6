/*
 * Shows a course tool as a list cell, with the tool's name as the title and an icon chosen by the
 * tool type. The trailing arrow depends on that icon, because getImageResourceTwo calls
 * getImageResource, so the two must change together. The body, date and subtitle are null.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.tools.Tool;
import com.melnofen.util.ObjectFactory;

public class CourseMapItem extends Tool implements Cell
{
    public static ObjectFactory create()
    {
        return new CourseMapItemFactory();
    }
    
    public CourseMapItem()
    {
        super();
    }
    
    @Override
    public int getBackgroundResourceID()
    {
        return 0;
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
        int type = getType();
        // Types 1 to 4 get their own icons. Every other value, including 0 and negatives, falls to
        // the links icon.
        switch (type)
        {
            case 1:
                return DrawableIds.coursemap_journals;
            case 2:
                return DrawableIds.coursemap_tasks;
            case 3:
                return DrawableIds.coursemap_blogs;
            case 4:
                return DrawableIds.coursemap_forums;
            default:
                return DrawableIds.coursemap_links;
        }
    }
    
    @Override
    public int getImageResourceTwo()
    {
        // Tools shown with the links icon, which covers every type outside 1 to 4, get no arrow.
        // All others get the folder arrow.
        return DrawableIds.coursemap_links == getImageResource() ? 0 : 
            DrawableIds.arrow_folder;
    }
    
    @Override
    public String getSubtitle()
    {
        return null;
    }
    
    @Override
    public String getTitle()
    {
        return getName();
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
