/*
 * Adapts a sports news item into a list cell. The getters pass the inherited title, date,
 * description and image URL into the Cell, CellStyle and SelectorStyle contracts, and every other
 * getter returns a fixed styling value. The context is a static field shared by every instance and
 * set only by create, so create must have run before getDate is called on any instance. The
 * factory that create returns builds instances through the no-argument constructor.
 */
package com.melnofen.android.athletics.cell;

import android.content.Context;

import com.melnofen.android.athletics.ColorIds;
import com.melnofen.android.athletics.DrawableIds;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.cell.CellStyle;
import com.melnofen.android.core.cell.SelectorStyle;
import com.melnofen.android.core.util.TimeAgoFormatter;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.feed.sports.NewsItem;
import com.melnofen.util.ObjectFactory;

public class EventCell extends NewsItem implements CellStyle, Cell, SelectorStyle {

    /**
     * Stores the context in the static field, which replaces it for every existing EventCell as
     * well, and then returns a new factory. Calling create again with a different context changes
     * the context that all instances use from then on.
     */
    public static ObjectFactory create(final Context context) {
        EventCell.context = context;
        return new EventCellFactory();
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public DateObject getDate() {
        // Formats the item's date and time zone as relative time through TimeAgoFormatter, using
        // the shared static context, and wraps the text in a DateObject whose second argument is
        // null. The date field must be non-null, because its fields are read directly.
        return new DateObject(TimeAgoFormatter.format(this.date.date, this.date.timeZone, context), null);
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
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
        // The subtitle line shows the item's description.
        return this.description;
    }

    @Override
    public int getTextColor() {
        return ColorIds.white;
    }

    @Override
    public String getWebViewBaseURL() {
        return null;
    }

    @Override
    public String getWebViewContent() {
        return null;
    }

    @Override
    public boolean isClickable2() {
        return false;
    }

    @Override
    public String getUrl2() {
        // The secondary URL is the item's image URL.
        return this.imageUrl;
    }

    @Override
    public int getLeftPadding() {
        return 0;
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
    public boolean isClickable() {
        return true;
    }

    /**
     * Only the clickable selectors have resources here. Each non-clickable variant returns 0.
     */
    @Override
    public int getSelectorCellClickable() {
        return DrawableIds.selector_list_cell_clickable_athletics;
    }

    @Override
    public int getSelectorCellNonClickable() {
        return 0;
    }

    @Override
    public int getSelectorTextViewOneClickable() {
        return ColorIds.selector_label_clickable_athletics;
    }

    @Override
    public int getSelectorTextViewOneNonClickable() {
        return 0;
    }

    @Override
    public int getSelectorTextViewTwoClickable() {
        return ColorIds.selector_value_clickable_athletics;
    }

    @Override
    public int getSelectorTextViewTwoNonClickable() {
        return 0;
    }

    @Override
    public int getSelectorTextViewThreeClickable() {
        // The third text view uses the blue date selector, while GameCell and ScoreCell use the
        // plain date selector.
        return ColorIds.selector_blue_date_clickable_athletics;
    }

    @Override
    public int getSelectorTextViewThreeNonClickable() {
        return 0;
    }

    @Override
    public int getSelectorImageClickable() {
        return 0;
    }

    @Override
    public int getSelectorImageNonClickable() {
        return 0;
    }

    @Override
    public int getMinWidth() {
        return 0;
    }

    @Override
    public int getMinHeight() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Shared by all instances and assigned only in create. It is null until create runs, so
     * getDate cannot format a date before that.
     */
    private static Context context;
}
