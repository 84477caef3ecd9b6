/*
 * Adapts a comment to the Cell display contract by subclassing CommentItem, so the card holds the
 * comment's data and each getter maps an inherited field to display text or a resource. The stored
 * Context is used only for date formatting. createFactory returns a factory that builds blank
 * cards bound to that context.
 */
package com.melnofen.android.learn.uiwrapper.cards;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.a.d.b.comment.CommentItem;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;

import java.util.Date;

public class CommentCard extends CommentItem implements Cell {

    private Context context;


    public CommentCard(Context context){
        this.context= context;
    }

    public static ObjectFactory createFactory(Context context) {
        return new CommentCardFactory(context);
    }

    @Override
    public String getTitle(){
        // The commenter's display name serves as the title. The subtitle is always null, so no
        // second line of header text is supplied.
        return super.getUserDisplayName();
    }

    @Override
    public String getSubtitle(){
        return null;
    }

    @Override
    public String getBody(){
        // Comment text may contain HTML, so markup is stripped before it is used as the body.
        return HtmlUtils.stripHtml(super.getText());
    }

    @Override
    public DateObject getDate(){
        // The creation date is shown bare in medium style, without the "posted" wrapper string
        // that BlogEntryCard applies.
        Date date = DateUtils2.parseDate(super.getDateCreated(), null, false);
        String dateStr = DateUtils2.formatMediumDate(context, date);
        return new DateObject(dateStr,null);
    }

    @Override
    public int getImageResource(){
        return DrawableIds.clock;
    }

    @Override
    public int getTextColor(){
        // Comment cards use white text, while the blog and journal cards in this package use
        // black.
        return ColorIds.white;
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
