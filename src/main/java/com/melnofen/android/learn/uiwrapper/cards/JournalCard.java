/*
 * Adapts a journal to the Cell display contract by subclassing Journal, so each getter turns an
 * inherited field into display text or a resource. The stored Context supplies localized strings
 * for the date line and the availability subtitle. createFactory returns a factory that builds
 * blank cards bound to that context.
 */
package com.melnofen.android.learn.uiwrapper.cards;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.core.response.parsers.journal.Journal;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;

import java.util.Date;

public class JournalCard extends Journal implements Cell {
    private Context context;

    public JournalCard(Context context){
        this.context= context;
    }

    public static ObjectFactory createFactory(Context context) {
        return new JournalCardFactory(context);
    }

    @Override
    public String getTitle(){
        return super.getName();
    }

    @Override
    public String getBody(){
        // The description may carry HTML, so it is stripped to plain text for the body.
        return HtmlUtils.stripHtml(super.getDescription());
    }

    @Override
    public DateObject getDate(){
        // Journals show their last-modified date rather than their creation date. The date is
        // formatted in medium style inside the "modified date" resource string.
        Date date = DateUtils2.parseDate(super.getDateModified(), null, false);
        return new DateObject( context.getResources().getString(ResourceIds2.modified_date, DateUtils2.formatMediumDate(context, date)),null);
    }

    @Override
    public int getTextColor(){
        return ColorIds.black;
    }

    @Override
    public int getImageResource(){
        return DrawableIds.clock;
    }

    @Override
    public String getSubtitle(){
       // The subtitle appears only for unavailable journals, which get the localized "unavailable"
       // label. Available journals return null.
       return isAvailable() ? null : context.getResources().getString(ResourceIds2.unavailable);
    }

    @Override
    public int getImageResourceTwo(){
        return 0;
    }

    @Override
    public int getBackgroundResourceID(){ return 0; }

    @Override
    public String getWebViewContent(){ return null; }

    @Override
    public String getWebViewBaseURL(){ return null; }
}
