/*
 * Adapts a blog entry of the com.melnofen.a.d.blogs type into a list cell. The title is the entry
 * name, the body is the content with HTML stripped, and the date is a localized "modified" line.
 * It shows a gray arrow and black text, and has a subtitle only when the entry is unavailable.
 * createFactory returns a factory that makes new items bound to the given Context.
 */
package com.melnofen.android.learn.uiwrapper.entry;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.a.d.blogs.BlogEntry;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;

import java.util.Date;

public class ModifiedItem extends BlogEntry implements Cell {
    private Context context;

    public ModifiedItem(Context context) {
        this.context = context;
    }

    public static ObjectFactory createFactory(Context context){
        return new ModifiedItemFactory(context);
    }

    @Override
    public String getTitle() {
        return super.getName();
    }

    @Override
    public String getBody() {
        return HtmlUtils.stripHtml(super.getContent());
    }

    @Override
    public DateObject getDate() {
        Date date;
        // Uses the modification date rather than the creation date, formatted as a medium date and
        // placed into the modified_date resource string.
        date = DateUtils2.parseDate(super.getDateModified(), null, false);
        String modifiedDateString = DateUtils2.formatMediumDate(context, date);
        String modifiedDate = context.getResources().getString(ResourceIds2.modified_date, modifiedDateString);

        return new DateObject(modifiedDate, null);
    }

    @Override
    public int getImageResource() {
        return DrawableIds.arrow_gray;
    }

    @Override
    public int getTextColor(){
        return ColorIds.black;
    }

    @Override
    public int getImageResourceTwo() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        // Returns null for an available entry, so no subtitle line appears; an unavailable entry
        // shows the unavailable string.
        return isAvailable() ? null : context.getResources().getString(ResourceIds2.unavailable);
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
    }

    @Override
    public String getWebViewContent() {
        return null;
    }

    @Override
    public String getWebViewBaseURL() {
        return null;
    }

}
