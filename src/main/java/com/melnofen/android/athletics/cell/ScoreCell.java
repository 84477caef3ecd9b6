/*
 * Turns a score item into a list cell that shows a title, a weekday-and-date line and a win, loss
 * or tie label. The static parseScore extracts a numeric team score from raw text. The context is
 * a static field shared by every instance and set by create, so create must run before getDate,
 * getTitle, getResultText or parseScore is called. The remaining Cell and SelectorStyle getters
 * return fixed values.
 */
package com.melnofen.android.athletics.cell;

import android.content.Context;

import com.melnofen.android.athletics.ColorIds;
import com.melnofen.android.athletics.DrawableIds;
import com.melnofen.android.athletics.StringResources;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.cell.SelectorStyle;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.feed.sports.ScoreItem;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

import java.util.Date;

public class ScoreCell extends ScoreItem implements Cell, SelectorStyle {

    /**
     * Replaces the shared static context for every ScoreCell and for parseScore, then returns a
     * new factory.
     */
    public static ObjectFactory create(final Context context) {
        ScoreCell.context = context;
        return new ScoreCellFactory();
    }

    @Override
    public int getBackgroundResourceID() {
        return DrawableIds.selector_list_cell;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public DateObject getDate() {
        // A missing date yields null instead of text. Otherwise the date is parsed in its own time
        // zone, and the short weekday and the short date fill the two arguments of the format
        // string.
        if (this.date != null) {
            Date eventDate = DateUtils2.parseDate(this.date.date, this.date.timeZone, false);
            String strWeekday = DateUtils2.formatShortDayOfWeek(context, eventDate);
            String strDate = DateUtils2.formatShortDate(context, eventDate);
            String time = context.getString(StringResources.date_dayofweek_then_date, strWeekday, strDate);
            return new DateObject(time, null);
        }
        return null;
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
    public int getTextColor() {
        return ColorIds.white;
    }

    @Override
    public String getTitle() {
        // A title that StringUtils.isEmpty reports as empty is replaced by the no-score string.
        String title = this.title;
        if(StringUtils.isEmpty(title)) {
            title = context.getString(StringResources.no_score);
        }
        return title;
    }

    @Override
    public String getWebViewBaseURL() {
        return null;
    }

    @Override
    public String getWebViewContent() {
        return null;
    }

    public String getResultText() {
        // Maps the winLoss code: 1 gives loss, 2 gives win and 3 gives tie. A code of 0 or any
        // other value returns an empty string.
        switch (winLoss) {
            case 1:
                return context.getResources().getString(StringResources.loss);
            case 2:
                return context.getResources().getString(StringResources.win);
            case 3:
                return context.getResources().getString(StringResources.tie);
            case 0: // fall through
            default:
                return "";
        }
    }

    /**
     * The score as sent with the score-detail analytics event: "home-away" for numeric scores,
     * else the string score.
     */
    public String getAnalyticsLabel() {
        // For example, a homeScore of 3 and an awayScore of 1 give "3-1". Which form is used
        // depends on isNumeric from the parent item.
        return isNumeric() ? homeScore + "-" + awayScore : getStringScore();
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

    /**
     * Keeps the leading run of digit characters and stops at the first non-digit. For example, "21
     * OT" gives "21", while "W" or "-3" give nothing, because the first character is not a digit.
     * An empty result, including the one for null input, falls back to the default numeric score
     * string. Character.isDigit also accepts non-ASCII digit characters.
     */
    public static String parseScore(String score) {
        StringBuilder teamScore = new StringBuilder();
        if (score != null) {
            for (char c : score.toCharArray()) {
                if (!Character.isDigit(c)) {
                    break;
                }
                teamScore.append(c);
            }
        }
        return StringUtils.isEmpty(teamScore.toString()) ? context.getResources().getString(StringResources.default_numeric_score) : teamScore.toString();
    }

    /**
     * Static and shared; parseScore reads it as well, so it must be set even when no ScoreCell
     * instance exists yet.
     */
    private static Context context;
}
