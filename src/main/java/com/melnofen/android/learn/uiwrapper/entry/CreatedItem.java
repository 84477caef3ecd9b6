/*
 * Adapts a comment into a list cell. The commenter's display name is the title, the comment text
 * with HTML stripped is the body, and the date is a localized "created" line. It has no images,
 * subtitle, background or web content, and uses black text. createFactory returns a factory that
 * makes new items bound to the given Context, which getDate needs for formatting and the resource
 * lookup.
 */
package com.melnofen.android.learn.uiwrapper.entry;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.a.d.b.comment.CommentItem;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.ResourceIds2;

import java.util.Date;

public class CreatedItem extends CommentItem implements Cell {
    private Context context;

    public CreatedItem(Context context) {
        this.context = context;
    }

    public static ObjectFactory createFactory(Context context) {
        return new CreatedItemFactory(context);
    }

    @Override
    public String getTitle() {
        return super.getUserDisplayName();
    }

    @Override
    public DateObject getDate() {
        Date date;
        // The creation date is parsed, formatted as a medium date for the Context, and inserted
        // into the created_date string. ByUserItem uses the same resource, so both cells render
        // their dates alike.
        date = DateUtils2.parseDate(super.getDateCreated(), null, false);
        String createdDateString = DateUtils2.formatMediumDate(context, date);
        String createdDate = context.getResources().getString(ResourceIds2.created_date, createdDateString);
        return new DateObject(createdDate, null);
    }

    @Override
    public String getBody() {
        // No length cut is applied before stripping, unlike AttachmentItem, so the whole comment
        // text goes through.
        return HtmlUtils.stripHtml(super.getText());
    }

    @Override
    public int getTextColor(){
        return ColorIds.black;
    }

    @Override
    public int getImageResource() {
        return 0;
    }

    @Override
    public int getImageResourceTwo() {
        return 0;
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return null;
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
