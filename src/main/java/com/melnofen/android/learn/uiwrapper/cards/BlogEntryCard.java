/*
 * Adapts a blog entry to the Cell display contract by subclassing BlogEntry, so the card holds the
 * entry's own data and each Cell getter derives a display string or resource from the inherited
 * fields. The stored Context supplies localized format strings and date formatting. createFactory
 * yields a factory that builds blank cards bound to that same context.
 */
package com.melnofen.android.learn.uiwrapper.cards;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.blog.BlogEntry;

import java.util.Date;

public class BlogEntryCard extends BlogEntry implements Cell {
    private Context context;



    public BlogEntryCard(Context context){
        this.context= context;
    }

    public static ObjectFactory createFactory(Context context) {
        return new BlogEntryCardFactory(context);
    }

    @Override
    public String getTitle(){
        return super.getEntryName();
    }

    @Override
    public String getSubtitle(){
        // Inserts the author's display name into the localized "by" format string rather than
        // showing the bare name.
        return context.getResources().getString(ResourceIds2.by, super.getUserDisplayName());
    }

    @Override
    public String getBody(){
        // The element name may carry HTML markup, so it is stripped to plain text before being
        // shown as the card body.
        return HtmlUtils.stripHtml(super.getElementName());
    }

    @Override
    public DateObject getDate(){
        // Parses the creation timestamp and formats it in medium style. The result is placed
        // inside the "posted date" resource string, and the second DateObject argument stays null.
        Date date = DateUtils2.parseDate(super.getDateCreated(), null, false);
        return new DateObject(context.getResources().getString(ResourceIds2.posted_date, DateUtils2.formatMediumDate(context, date)),null);
    }

    @Override
    public int getImageResource(){
        return DrawableIds.clock;
    }

    @Override
    public int getTextColor(){
        return ColorIds.black;
    }

    @Override
    public int getImageResourceTwo(){
        // Only entries whose attachment list is non-empty get the attachment drawable as a second
        // icon. All other entries return 0.
        boolean hasAttachments = !super.getAttachments().isEmpty();

        if(hasAttachments){
            return DrawableIds.attachment;
        }

        return 0;
    }

    @Override
    public int getBackgroundResourceID(){ return 0; }

    @Override
    public String getWebViewContent(){ return null; }

    @Override
    public String getWebViewBaseURL(){ return null; }

}
