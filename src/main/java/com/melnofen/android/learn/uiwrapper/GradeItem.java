/*
 * Presents a gradebook entry as a list cell. The name is the title, the body is the grade as a
 * percentage of the points possible, and the subtitle shows the grade out of the total. The
 * language tag picks the Locale used to parse the grade, while the points possible are always
 * parsed with the default locale. Parse failures are logged and fall back to other resource
 * strings instead of propagating. Items come from the factory returned by create, which fixes the
 * Context and tag for all of them.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;
import android.content.res.Resources;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.FormatUtils;
import com.melnofen.android.learn.activity.CoursesOrgsTabActivity;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.logging.Logger;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class GradeItem extends com.melnofen.gradebook.GradeItem implements Cell
{
    private Context context;
    
    /**
     * Resolved to a Locale through CoursesOrgsTabActivity each time the body or subtitle is built.
     */
    private String languageTag;

    public static ObjectFactory create(final Context context, final String languageTag)
    {
        return new GradeItemFactory(context, languageTag);
    }
    
    public GradeItem(Context context, String languageTag)
    {
        super();
        
        this.context = context;
        this.languageTag = languageTag;
    }
    
    @Override
    public int getBackgroundResourceID()
    {
        return 0;
    }
    
    @Override
    public String getBody()
    {
        String grade = getGrade();
        String totalPoints = getPointsPossible();
        String formattedGrade = grade;
        // Both values must be non-empty to compute a percentage; otherwise the body is the
        // not-available text.
        if (!StringUtils.isEmpty(grade) && !StringUtils.isEmpty(totalPoints))
        {
            try
            {
                Locale locale = CoursesOrgsTabActivity.getLocale(languageTag);
                // NumberFormat.parse reads only a leading number, so "50 pts" parses as 50. A
                // string with no leading number throws, and the error is logged below.
                Double numberOfTotalPoints = NumberFormat.getNumberInstance().parse(totalPoints).doubleValue();
                try
                {
                    Double gradePoints = getNumberFormat(locale).parse(grade).doubleValue();
                    // For example, grade "45" and total "50" pass 45.0 and 50.0 to
                    // formatPercentage.
                    formattedGrade = FormatUtils.formatPercentage(context, gradePoints, numberOfTotalPoints);
                }
                catch (ParseException e)
                {
                    // If the grade cannot be parsed, the body stays the raw grade text.
                    Logger.error("Unable to parse grade <" + grade + ">", e);
                }
            }
            catch (ParseException e)
            {
                // If the total cannot be parsed, the grade is never parsed and the body again
                // stays the raw grade text.
                Logger.error("Unable to parse total points possible <" + totalPoints + ">", e);
            }
        }
        else
        {
            formattedGrade = context.getResources().getString(ResourceIds2.not_available);
        }
        
        return formattedGrade;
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
        String formattedGradeOfTotalPoints = null;
        
        Resources resources = context.getResources();
        String grade = this.getGrade();
        String totalPoints = this.getPointsPossible();
        // Unlike getBody, there is no emptiness check here, so empty values end up in the
        // parse-failure branches.
        try
        {
             Locale locale = CoursesOrgsTabActivity.getLocale(languageTag);
             // parse returns a Long for whole values, so "50.0" becomes "50" while "47.5" stays
             // "47.5".
             String parsedTotalPoints = NumberFormat.getNumberInstance().parse(totalPoints).toString();
             try
             {
                 String parsedGrade = getNumberFormat(locale).parse(grade).toString();
                 formattedGradeOfTotalPoints = resources.getString(ResourceIds2.grades_numeric, parsedGrade,
                         parsedTotalPoints);
             }
             catch (ParseException e)
             {
                 Logger.error("Unable to parse grade <" + grade + ">", e);
                 // The grade is unreadable, so the subtitle shows the not-available text with the
                 // parsed total.
                 formattedGradeOfTotalPoints = resources.getString(
                         ResourceIds2.grades_not_available_out_of_total, parsedTotalPoints);
             }
        }
        catch (ParseException e)
        {
             Logger.error("Unable to parse total points possible <" + totalPoints + ">", e);
             // The total is unreadable, so the subtitle shows only the raw grade through the
             // grade-earned resource, whatever that grade is.
             formattedGradeOfTotalPoints = resources.getString(ResourceIds2.grade_earned, grade);
        }
        
        return formattedGradeOfTotalPoints;
    }
    
    private NumberFormat getNumberFormat(Locale locale)
    {
        // A null locale falls back to the default locale's number format.
        return (locale != null) ? NumberFormat.getNumberInstance(locale) : NumberFormat.getNumberInstance();
    }
    
    @Override
    public int getTextColor()
    {
        return ColorIds.black;
    }
    
    @Override
    public String getTitle()
    {
        return getName();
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
