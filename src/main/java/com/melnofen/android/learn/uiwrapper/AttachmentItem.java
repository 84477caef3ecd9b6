/*
 * Adapts a post into a list cell. The title is the post name, the subtitle is the poster's display
 * name, the body is a shortened plain-text copy of the post text, and the date is a localized
 * "posted" line built from the post date. An attachment icon appears only when the post has
 * replies. Each call on the factory from createFactory builds a new item bound to the given
 * Context.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.core.response.parsers.posts.Post;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.HtmlUtils;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;

import java.util.Date;

public class AttachmentItem extends Post implements Cell {
    /**
     * getDate needs this Context to format the date and to load the posted_date string.
     */
    private Context context;
    private boolean selected = false;

    public AttachmentItem(Context context) {
        this.context = context;
    }

    /**
     * Every create() call on the returned factory yields a fresh AttachmentItem that shares this
     * Context.
     */
    public static ObjectFactory createFactory(Context context) {
        return new AttachmentItemFactory(context);
    }

    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public String getBody() {
        String text = super.getText();
        // The text is cut to 500 characters before HTML is stripped. An 800-character post keeps
        // characters 0 to 499, so the plain result is at most 500 characters long. Text that
        // isNotEmpty rejects is passed on uncut.
        if (StringUtils.isNotEmpty(text) && text.length() > 500) {
            text = text.substring(0, 500);
        }

        return HtmlUtils.stripHtml(text);
    }

    @Override
    public DateObject getDate() {
        Date date;
        // The parsed post date is formatted as a medium date for the Context and placed as the
        // argument of the posted_date resource string. The DateObject gets null as its second
        // value.
        date = DateUtils2.parseDate(this.getPostDate(), null, false);
        String postDateString = DateUtils2.formatMediumDate(context, date);
        String postedDate = context.getResources().getString(ResourceIds2.posted_date, postDateString);
        return new DateObject(postedDate, null);
    }

    @Override
    public String getSubtitle() {
        return this.getUserDisplayName();
    }

    @Override
    public int getTextColor(){
        return ColorIds.black;
    }

    public void select() {
        this.selected = true;
    }

    @Override
    public int getImageResource() {
        // 0 means no image and is returned when the reply list is empty.
        return getReplies().isEmpty() ? 0 : DrawableIds.attachment;
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
    }

    @Override
    public int getImageResourceTwo() {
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
