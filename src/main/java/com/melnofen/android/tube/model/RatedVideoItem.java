/*
 * Wraps a media ContentItem for display as a list cell, with a Context used for date formatting
 * and string resources. setDate reformats the date text through DateUtils2 before storing it. The
 * subtitle shows the rating count and the body shows the description. The main image is a
 * star-rating drawable chosen from the average rating in half-star steps. Style getters give a
 * minimum size of 170 by 170 and report the cell as enabled, not clickable and not expandable.
 */
package com.melnofen.android.tube.model;

import android.content.Context;

import com.melnofen.logging.Logger;
import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.a.d.mediacontent.ContentItem;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.cell.CellStyle;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.tube.DrawableRes;
import com.melnofen.android.tube.TubeStringIds;

import java.util.Date;

public class RatedVideoItem extends ContentItem
    implements CellStyle, Cell
{
    /**
     * setDate and getSubtitle reach date formatting and string resources through this context.
     */
    private Context context;

    public static ObjectFactory create(Context context1)
    {
        return new RatedVideoItemFactory(context1);
    }

    public RatedVideoItem(Context context1)
    {
        context = null;
        context = context1;
    }

    @Override
    public void setDate(DateObject dateobject)
    {
        // The DateObject passed in is changed in place, with its date text replaced by the
        // medium-format form. Any failure, including a null argument or text that does not parse,
        // is logged and super.setDate is skipped, so the item keeps its earlier date.
        try
        {
            Date date = DateUtils2.parseDate(dateobject.date, dateobject.timeZone, false);
            dateobject.date = DateUtils2.formatMediumDate(context, date);
            super.setDate(dateobject);
        }
        catch(Exception exception)
        {
            Logger.error("date formate error", exception);
        }
    }

    @Override
    public String getSubtitle()
    {
        return context.getResources().getString(TubeStringIds.num_ratings, new Object[] {
            getNumRatings()
        });
    }

    @Override
    public String getBody()
    {
        return getDescription();
    }

    @Override
    public int getImageResource()
    {
        // Stays 0, meaning no image, for negative ratings or NaN, because none of the ranges below
        // match them.
        int i = 0;
        float f;
        try
        {
            // For example, "3.7" falls in [3.5, 4) and yields ratingstars3half, and "5.2" yields
            // ratingstars5.
            f = Float.parseFloat(getAverageRating());
            // This first test stands apart from the chain below; values in [0, 1) match none of
            // the later ranges, so they keep ratingstars0.
            if(f < 1.0F && f >= 0.0F)
                i = DrawableRes.ratingstars0;
            if(f >= 1.0F && f < 1.5F)
                i = DrawableRes.ratingstars1;
            else
            if(f >= 1.5F && f < 2.0F)
                i = DrawableRes.ratingstars1half;
            else
            if(f >= 2.0F && f < 2.5F)
                i = DrawableRes.ratingstars2;
            else
            if(f >= 2.5F && f < 3F)
                i = DrawableRes.ratingstars2half;
            else
            if(f >= 3F && f < 3.5F)
                i = DrawableRes.ratingstars3;
            else
            if(f >= 3.5F && f < 4F)
                i = DrawableRes.ratingstars3half;
            else
            if(f >= 4F && f < 4.5F)
                i = DrawableRes.ratingstars4;
            else
            if(f >= 4.5F && f < 5F)
                i = DrawableRes.ratingstars4half;
            else
            if(f >= 5F)
                i = DrawableRes.ratingstars5;
        }
        catch(Exception exception)
        {
            // A null or non-numeric rating ends up here and shows zero stars.
            i = DrawableRes.ratingstars0;
            Logger.info((new StringBuilder()).append("Unable to parse average rating").append(getAverageRating()).toString(), exception);
        }
        return i;
    }

    @Override
    public int getImageResourceTwo()
    {
        return 0;
    }

    @Override
    public String getUrl2()
    {
        // The secondary URL is the image link, which onVideoSelected passes on as the detail
        // image.
        return getImageLink();
    }

    @Override
    public int getRightPadding()
    {
        return 0;
    }

    @Override
    public int getLeftPadding()
    {
        return DrawableRes.spinner_black;
    }

    @Override
    public int getTopPadding()
    {
        return 0;
    }

    @Override
    public int getBackgroundResourceID()
    {
        return 0;
    }

    @Override
    public int getTextColor()
    {
        return 0;
    }

    @Override
    public boolean isClickable2()
    {
        return false;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public boolean isExpandable()
    {
        return false;
    }

    @Override
    public int getMaxLines()
    {
        return 0;
    }

    @Override
    public int getMinLines()
    {
        return 0;
    }

    @Override
    public int getGravity()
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

    @Override
    public int getMinWidth()
    {
        // The minimum width and height are both 170.
        return 170;
    }

    @Override
    public int getMinHeight()
    {
        return 170;
    }
}
