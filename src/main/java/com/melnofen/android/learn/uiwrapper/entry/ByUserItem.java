/*
 * Adapts a blog entry into a list cell. The title is the entry name, the subtitle is a localized
 * "by" line with the author's display name, and the body is the element name with HTML stripped.
 * The date is a localized "created" line. It shows a gray arrow as its main image, plus an
 * attachment icon as the second image when the entry has attachments. createFactory returns a
 * factory that builds new items bound to the given Context.
 */
package com.melnofen.android.learn.uiwrapper.entry;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.blog.BlogEntry;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;

import java.util.Date;

public class ByUserItem extends BlogEntry implements Cell {
    private Context context;

    public ByUserItem(Context context) {
        this.context = context;
    }

    public static ObjectFactory createFactory(Context context) {
        return new ByUserItemFactory(context);
    }

    @Override
    public String getTitle() {
        return super.getEntryName();
    }

    @Override
    public DateObject getDate() {
        Date date;
        // The creation date is parsed, formatted as a medium date for the Context, and placed as
        // the argument of the created_date resource string.
        date = DateUtils2.parseDate(super.getDateCreated(), null, false);
        String authorDateString = DateUtils2.formatMediumDate(context, date);
        String authorDate = context.getResources().getString(ResourceIds2.created_date, authorDateString);

        return new DateObject(authorDate, null);
    }

    @Override
    public String getBody() {
        return HtmlUtils.stripHtml(super.getElementName());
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
        // 0 means no second image and is returned when the attachment list is empty.
        return super.getAttachments().isEmpty() ? 0 : DrawableIds.attachment;
    }

    @Override
    public String getSubtitle() {
        // The author's display name fills the format argument of the by_user resource string.
        return context.getResources().getString(ResourceIds2.by_user, super.getUserDisplayName());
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
