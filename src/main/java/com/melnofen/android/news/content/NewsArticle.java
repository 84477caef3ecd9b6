/*
 * Adapts a parsed news article to the cell display interfaces. Title, body and image URL come
 * straight from the inherited Article fields. The date becomes a relative time-ago string unless
 * configuration hides it. The remaining style values are fixed constants. The formatting context
 * is a static field set by create, so getDate relies on create having been called first.
 */
package com.melnofen.android.news.content;

import android.content.Context;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.cell.CellStyle;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.TimeAgoFormatter;
import com.melnofen.android.news.ColorResources;
import com.melnofen.android.news.Drawable2;
import com.melnofen.a.d.a.articles.Article;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;

import java.util.Date;
import java.util.Vector;

public class NewsArticle extends Article implements CellStyle, Cell {

    /**
     * Shared by every instance; the most recent create call decides which context is used.
     */
    private static Context context;

    /**
     * Called each time an article request is built; the returned factory makes plain instances
     * that read this context.
     */
    public static ObjectFactory create(Context c) {
        context = c;
        return new NewsArticleFactory();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public DateObject getDate() {
        // The boolean "hide_date" in the "news" config group suppresses the date everywhere this
        // getter is used, including the widget.
        if (date != null && !ConfigStore.getBoolean("news", "hide_date")) {
            Date d = DateUtils2.parseDate(date.date, date.timeZone, true);
            // A new DateObject is parsed and formatted on every call, and its date field holds the
            // relative text, not the raw date.
            return new DateObject(TimeAgoFormatter.formatTimeAgo(d, context), null);
        }
        return null;
    }

    @Override
    public String getBody() {
        return description;
    }

    @Override
    public int getTextColor() {
        return ColorResources.std_item_title;
    }

    /**
     * CategoryAdapter renders each element of this Vector as a label through its toString.
     */
    public Vector getCategories() {
        return categories;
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
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getBackgroundResourceID() {
        return Drawable2.selector_list_cell;
    }

    @Override
    public String getWebViewContent() {
        return null;
    }

    @Override
    public String getWebViewBaseURL() {
        return null;
    }

    @Override
    public boolean isClickable2() {
        return true;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public int getMaxLines() {
        return 75;
    }

    @Override
    public int getMinLines() {
        return 500;
    }

    @Override
    public int getGravity() {
        return 100;
    }

    @Override
    public String getUrl2() {
        return imageUrl;
    }

    @Override
    public int getLeftPadding() {
        return Drawable2.spinner_black;
    }

    @Override
    public int getRightPadding() {
        return 0;
    }

    @Override
    public int getTopPadding() {
        return 0;
    }

    @Override
    public int getMinWidth() {
        return 70;
    }

    @Override
    public int getMinHeight() {
        return 70;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
