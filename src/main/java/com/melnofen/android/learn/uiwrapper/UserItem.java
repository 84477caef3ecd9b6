/*
 * Wraps a group member as a list cell with only a title. Names set through setPrimaryName and
 * setSecondaryName take priority, and the inherited toString text is the fallback. The person icon
 * shows only when neither name is set. Items are built through the factory from create.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.groups.GroupMember;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

public class UserItem extends GroupMember implements Cell
{
    /**
     * The preferred title text. When it is null or empty, secondaryName or the toString text takes
     * over.
     */
    private String primaryName;
    
    private String secondaryName;
    
    public static ObjectFactory create()
    {
        return new UserItemFactory();
    }
    
    public UserItem()
    {
        super();
    }
    
    public void setPrimaryName(String name)
    {
        primaryName = name;
    }

    public void setSecondaryName(String name)
    {
        secondaryName = name;
    }
    
    public int getBackgroundResourceID()
    {
        return 0;
    }
    
    public String getBody()
    {
        return null;
    }
    
    public DateObject getDate()
    {
        return null;
    }
    
    public int getImageResource()
    {
        // Follows the same rule as the title: any non-empty name hides the icon.
        return (StringUtils.isNotEmpty(primaryName) || StringUtils.isNotEmpty(secondaryName)) ? 0 : DrawableIds.person_icon;
    }
    
    public int getImageResourceTwo()
    {
        return 0;
    }
    
    public String getSubtitle()
    {
        return null;
    }
    
    public int getTextColor()
    {
        return ColorIds.white;
    }
    
    public String getTitle()
    {
        if (StringUtils.isNotEmpty(primaryName))
        {
            return primaryName;
        }
        else if (StringUtils.isNotEmpty(secondaryName))
        {
            return secondaryName;
        }

        // With neither name set, the title is the member's toString text.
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
