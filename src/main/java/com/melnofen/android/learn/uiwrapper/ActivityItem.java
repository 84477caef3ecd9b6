/*
 * Adapts a feed entry into a list cell: each Cell getter reads the inherited feed fields and turns
 * them into display text, icons and colors. The stored Context resolves localized strings and
 * formats the start date. getDate goes through getFormattedDate, getSubtitle through
 * getSubtitleText, and getBody through getBodyText. The numeric type code drives both the left
 * icon, through CourseMapIcons, and the body label. Items are normally built through the factory
 * returned by create, which gives the same Context to every item.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.learn.util.CourseMapIcons;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.feed.FeedItem;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

import java.util.Date;

/**
 * ActivityItem is the cell wrapper for feed items.  Extends {@link FeedItem}.
 */
public class ActivityItem extends FeedItem implements Cell
{
    /**
     * Used for string lookups and date formatting, so it must be set before any getter that reads
     * it runs.
     */
    private Context context;
    
    /**
     * Returns a factory whose create call builds a new ActivityItem bound to the given Context
     * each time.
     */
    public static ObjectFactory create(Context context)
    {
        return new ActivityItemFactory(context);
    }
    
    public ActivityItem(Context context)
    {
        super();
        
        this.context = context;
    }

    @Override    
    public String getTitle()
    {
        return getMessage();
    }
    
    @Override
    public String getBody()
    {
        return getBodyText();
    }
    
    @Override
    public DateObject getDate()
    {
        // The date text is computed again on every call from the start date, and the second
        // DateObject argument is passed as null.
        return new DateObject(getFormattedDate(), null);
    }
    
    @Override
    public int getImageResource()
    {
        return CourseMapIcons.iconForType(getTypeCode());
    }
    
    @Override
    public int getImageResourceTwo()
    {
        // no arrow for notifications
        if (getTypeCode() == 4)
        {
            return 0;
        }
        else
        {
            return DrawableIds.arrow_folder;
        }
    }
    
    @Override
    public String getSubtitle()
    {        
        return getSubtitleText();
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
    
    public String getFormattedDate()
    {
        // Turns the inherited start date into a Date with DateUtils2, then formats it in the
        // medium style for the Context.
        Date date = DateUtils2.parseDate(this.getStartDate(), null, false);
        
        return DateUtils2.formatMediumDate(context, date);
    }
    
        
    public String getSubtitleText()
    {
        String courseName = getCourseName();
                    
        // An empty or missing course name falls back to the course key, so the subtitle still
        // shows an identifier.
        if (StringUtils.isEmpty(courseName))
        {
            return getCourseKey();
        }
        
        return courseName;
    }
    
    public String getBodyText()
    {
        String type = null;
        // Codes 1 to 8 map to localized labels. Code 4 is the same code that suppresses the arrow
        // in getImageResourceTwo.
        switch (getTypeCode()) 
        {
            case 1:
                type = context.getString(ResourceIds2.announcement);
                break;            
            case 2:
                type = context.getString(ResourceIds2.calendar);
                break;            
            case 3:
                type = context.getString(ResourceIds2.task);
                break;            
            case 4:
                type = context.getString(ResourceIds2.notification);
                break;            
            case 5:
                type = context.getString(ResourceIds2.content);
                break;            
            case 6:
                type = context.getString(ResourceIds2.courses);
                break;            
            case 7:
                type = context.getString(ResourceIds2.grade);
                break;            
            case 8:
                type = context.getString(ResourceIds2.test);
                break;            
            default:
                // unknown type: show the raw type text, capitalized
                type = getType();
                // Needs a non-empty type text. The first character is kept as is and the rest is
                // lowercased, so "SURVEY" gives "Survey" while "survey" stays "survey". The switch
                // tests the code, not the text, so a known code never reaches this branch.
                type = type.charAt(0) + type.substring(1).toLowerCase();
                break;
        }
        
        return type;
    }
}
