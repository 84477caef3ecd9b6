/*
 * Presents a scheduled game as a list cell. The inherited event fields supply the title and a team
 * image URL, and getDate builds localized schedule text from the event date, its time zone and the
 * all-day and TBA flags. The context lives in a static field that every instance shares and that
 * create sets, so create must have run before getDate is called. The remaining getters return
 * fixed styling values for the Cell, CellStyle and SelectorStyle contracts.
 */
package com.melnofen.android.athletics.cell;

import android.content.Context;

import com.melnofen.android.athletics.ColorIds;
import com.melnofen.android.athletics.DrawableIds;
import com.melnofen.android.athletics.StringResources;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.cell.CellStyle;
import com.melnofen.android.core.cell.SelectorStyle;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.feed.sports.EventItem;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.TimeZoneHolder;

import java.util.Date;

public class GameCell extends EventItem implements CellStyle, Cell, SelectorStyle {

    /**
     * Overwrites the shared static context for every GameCell, including ones already built, and
     * returns a new factory.
     */
    public static ObjectFactory create(final Context context) {
        GameCell.context = context;
        return new GameCellFactory();
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
    }

    @Override
    public String getBody() {
        return null;
    }

    /**
     * The flags are checked in a fixed order: all-day takes precedence over date TBA, which takes
     * precedence over time TBA. The date and time are both shown only when none of these flags is
     * set. Each branch returns a DateObject whose second argument is null.
     */
    @Override
    public DateObject getDate() {
        if (super.isAllDay()) {
            // Only a fixed string resource is used here, and the event date is not read.
            String time = context.getString(StringResources.date_format_all_day);
            return new DateObject(time, null);
        } else if (super.isDateTba()) {
            String time = context.getString(StringResources.date_format_date_tba);
            return new DateObject(time, null);
        } else if (super.isTimeTba()) {
            // When the time is unknown, the date is parsed in the device time zone rather than in
            // the event's zone. Only the short date is passed into the time-TBA format string.
            Date localTz = DateUtils2.parseDate(this.date.date, TimeZoneHolder.getDeviceTimeZone(), false);
            String strDate = DateUtils2.formatShortDate(context, localTz);
            String time = context.getString(StringResources.date_format_time_tba, strDate);
            return new DateObject(time, null);
        } else {
            // Parses the date in the event's own time zone. The same Date then feeds both the
            // short date and the time, which fill the two arguments of the at-time format string.
            Date eventDate = DateUtils2.parseDate(this.date.date, this.date.timeZone, false);
            String strDate = DateUtils2.formatShortDate(context, eventDate);
            String strTime = DateUtils2.formatTime(context, eventDate);
            String time = context.getString(StringResources.date_format_at_time, strDate, strTime);
            return new DateObject(time, null);
        }
    }

    @Override
    public int getImageResource() {
        // Every game cell shows the same drawable as its main image.
        return DrawableIds.team_box;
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
    public int getTextColor() {
        return ColorIds.white;
    }

    @Override
    public String getTitle() {
        return this.title;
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
        // When homeVisitor is true the away image URL is returned, otherwise the home image URL.
        if (this.homeVisitor) {
            return this.awayImageUrl;
        } else {
            return this.homeImageUrl;
        }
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
        return false;
    }

    @Override
    public int getMaxLines() {
        return 0;
    }

    @Override
    public int getMinLines() {
        return 0;
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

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
        return ColorIds.selector_date_clickable_athletics;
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
     * Static and shared by all instances; it is set only in create.
     */
    private static Context context;
}
