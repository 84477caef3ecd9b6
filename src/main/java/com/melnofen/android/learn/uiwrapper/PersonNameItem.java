/*
 * Wraps a course member as a list cell whose only text is its title. The names set through
 * setFirstName and setLastName are stored apart from the member's own names. Setting either one
 * also hides the person icon. The Context builds the full-name and fallback strings, and items
 * come from the factory returned by create.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.a.d.b.course.Member;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

/**
 * Cell wrapper for Member objects.  The title is the first or last name set on this item,
 * if either is available, otherwise the member's full name or a "no description" text.
 */
public class PersonNameItem extends Member implements Cell
{
    private Context context;

    /**
     * Set through setFirstName and kept separate from the member's own first name returned by
     * getFirstName.
     */
    private String firstName;
    
    private String lastName;
    
    public static ObjectFactory create(final Context context)
    {
        return new PersonNameItemFactory(context);
    }
    
    public PersonNameItem(Context context)
    {
        super();
        
        this.context = context;
    }
    
    public void setFirstName(String name)
    {
        firstName = name;
    }

    public void setLastName(String name)
    {
        lastName = name;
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
        // The person icon appears only when both names set on this item are null or empty.
        return (StringUtils.isNotEmpty(firstName) || StringUtils.isNotEmpty(lastName)) ? 0 : DrawableIds.person_icon;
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
        // The first name set on this item takes priority over the last name set on it; only one of
        // them is shown, never both.
        if (StringUtils.isNotEmpty(firstName))
        {
            return firstName;
        }
        else if (StringUtils.isNotEmpty(lastName))
        {
            return lastName;
        }
        
        else if ((StringUtils.isNotEmpty(this.getFirstName())) && (StringUtils.isNotEmpty(this.getLastName())))
        {
            // Needs both of the member's own names. With only one of them, the title falls through
            // to the no-description text.
            return context.getResources().getString(ResourceIds2.full_name, this.getFirstName(), this.getLastName());
        }
        
        return context.getString(ResourceIds2.no_description);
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
