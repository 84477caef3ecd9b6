package com.melnofen.android.learn.uiwrapper;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.AbstractBbApplication;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.groupsettings.GroupSettings;
import com.melnofen.util.ObjectFactory;

/**
 * Shows a group as a list cell with a fixed group icon, using the group's toString text as both
 * title and body. The subtitle is null for available groups and a not-available notice otherwise.
 * That notice is read through the application-wide context, since the item stores no Context.
 * Items are built through the factory from create.
 */
public class GroupItem extends GroupSettings implements Cell
{
    public static ObjectFactory create()
    {
        return new GroupItemFactory();
    }
    
    public GroupItem()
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
        // The body repeats the title text.
        return getTitle();
    }
    
    @Override
    public DateObject getDate()
    {
        return null;
    }
    
    @Override
    public int getImageResource()
    {
        return DrawableIds.group_list_icon;
    }
    
    @Override
    public int getImageResourceTwo()
    {
        return 0;
    }
    
    @Override
    public String getSubtitle()
    {
        return getSubtitleOrUnavailable();
    }
    
    @Override
    public int getTextColor()
    {
        return ColorIds.white;
    }
    
    private String getSubtitleOrUnavailable()
    {
        // Unavailable groups get the plain not-available string, without the group name.
        return isAvailable() ? 
                null : AbstractBbApplication.getBbApplicationContext().getString(ResourceIds2.item_not_available);
    }
    
    @Override
    public String getTitle()
    {
        return this.toString();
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
