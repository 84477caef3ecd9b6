/*
 * Shows an assessment question as a list cell titled with its text. A flag icon appears while the
 * item is flagged, and the subtitle is built from the question type name and points. Selection,
 * flag and the attached AssessmentQuestion are plain state that callers set and read; only the
 * flag changes what the cell shows. The Context formats the subtitle, and items come from the
 * factory returned by create.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.learn.response.assessment.QuestionItem;
import com.melnofen.android.learn.util.assessment.AssessmentQuestion;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;

public class FlaggedPointsItem extends QuestionItem implements Cell
{
    /**
     * Only stored and returned; no display getter reads it.
     */
    private boolean selected;
    
    private boolean flagged;
    
    /**
     * Held for callers; no display getter reads it.
     */
    private AssessmentQuestion attachment;
    
    private Context context;
    
    public static ObjectFactory create(final Context context)
    {
        return new FlaggedPointsItemFactory(context);
    }
    
    public FlaggedPointsItem(Context context)
    {
        super();
        
        this.selected = false;
        this.flagged = false;
        this.context = context;
    }
    
    public boolean getSelected()
    {
        return selected;
    }
    
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
    
    public boolean isFlagged()
    {
        return flagged;
    }
    
    public void setFlagged(boolean marked)
    {
        this.flagged = marked;
    }
    
    public AssessmentQuestion getAttachment()
    {
        return attachment;
    }
    
    public void setAttachment(AssessmentQuestion attachment)
    {
        this.attachment = attachment;
    }
    
    @Override
    public String getTitle()
    {
        return getText();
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
        // Only flagged items show an icon; unflagged ones return 0.
        return flagged ? DrawableIds.flag : 0;
    }
    
    @Override
    public int getImageResourceTwo()
    {
        return 0;
    }
    
    @Override
    public String getSubtitle()
    {
        // Fills the type-and-points string resource with the question type name and its points.
        return context.getString(ResourceIds2.type_points, getTypeName(), getPoints());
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
