/*
 * Presents a course as a list cell. The course id is the title, the course name is the subtitle
 * (marked when the course is unavailable), and the user's grade is the body. The item's Context
 * formats the grade, while the unavailable text is read through the application-wide context
 * instead. Items come from the factory returned by create.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.AbstractBbApplication;
import com.melnofen.android.core.util.FormatUtils;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.course.Course;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

public class CourseItem extends Course implements Cell
{
    private Context context;

    public static ObjectFactory create(Context context)
    {
        return new CourseItemFactory(context);
    }
    
    public CourseItem(Context context)
    {
        super();
        
        this.context = context;
    }
    
    @Override
    public String getTitle()
    {
        // The title shows the course identifier, not the name; the name goes in the subtitle.
        return getCourseId();
    }
    
    @Override
    public int getImageResource()
    {
        return 0;
    }
    
    /**
     * A non-empty grade is formatted and shown in braces.
     */
    @Override
    public String getBody()
    {
        String userGrade = getGrade();
        if (StringUtils.isNotEmpty(userGrade))
        {
            // The grade points are formatted for the Context, then placed into the braced string
            // resource.
            return context.getString(ResourceIds2.braced_string, FormatUtils.formatGradePoints(context, userGrade));
        }
        else
        {
            // A null or empty grade is returned unchanged, so the body is blank.
            return userGrade;
        }
    }
    
    @Override
    public DateObject getDate()
    {
        return null;
    }
    
    @Override
    public int getImageResourceTwo()
    {
        return DrawableIds.arrow_course;
    }
    
    @Override
    public String getSubtitle()
    {
        return getSubtitleOrUnavailable();
    }
    
    private String getSubtitleOrUnavailable()
    {
        // Available courses show just the name. Otherwise the name is inserted into the
        // not-available resource, which is read through the application context rather than the
        // item's own Context.
        return isAvailable() ? 
                getName() :AbstractBbApplication.getBbApplicationContext().getString(ResourceIds2.item_not_available_newline, getName());
    }
    
    @Override
    public int getBackgroundResourceID()
    {
        return 0;
    }
    
    @Override
    public int getTextColor()
    {
        return ColorIds.black;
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
