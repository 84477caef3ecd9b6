/*
 * Wraps a directory person as a list cell. It formats the person's names into a title and a
 * searchable display name, counts repeat results in historyCount for the subtitle, and orders
 * people by last name. Formatting reads string resources through the Context given at
 * construction, so the name getters need that Context to be usable.
 */
package com.melnofen.android.directory.person;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.cell.CellStyle;
import com.melnofen.android.core.cell.Refreshable;
import com.melnofen.android.directory.ColorResources;
import com.melnofen.android.directory.DirectoryStrings;
import com.melnofen.android.directory.DrawableResources;
import com.melnofen.android.directory.model.PersonItem;
import com.melnofen.android.directory.search.DirectoryListHelper;

public class PersonCell extends PersonItem implements Refreshable, CellStyle, Cell, Comparable {
    /**
     * Starts at 1 and grows by one with each refresh(). getSubtitle shows the count only once it
     * exceeds 1.
     */
    private int historyCount;
    private Context context;

    public static ObjectFactory createFactory(Context context) {
        return new PersonCellFactory(context);
    }

    public PersonCell(Context context) {
        this.context = context;
        this.historyCount = 1;
    }

    @Override
    public String getTitle() {
        String cellName = buildTitle();
        // buildTitle's result is trimmed only for the emptiness test. A title that formats to
        // whitespace alone, which may happen when both names are empty, is replaced by the
        // empty_name string; otherwise the untrimmed text is returned.
        return StringUtils.isEmpty(cellName.trim()) ? context.getString(DirectoryStrings.empty_name) : cellName;
    }

    @Override
    public String getSubtitle() {
        if (this.historyCount > 1) {
            // After two refresh() calls historyCount is 3, so the history_count format string
            // receives 3.
            return String.format(context.getString(DirectoryStrings.history_count), this.historyCount);
        } else {
            return null;
        }
    }

    @Override
    public int getTextColor() {
        return ColorResources.black;
    }

    @Override
    public DateObject getDate() {
        return null;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public int getBackgroundResourceID() {
        return DrawableResources.selector_list_cell;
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
    public String getWebViewBaseURL() {
        return null;
    }

    @Override
    public String getWebViewContent() {
        return null;
    }

    public String getSortKey() {
        // A missing last name sorts as the literal "Null", for example after "Nolan" and before
        // "Nunez". String.compareTo is case-sensitive, so lowercase last names sort after all
        // uppercase ones.
        return StringUtils.isEmpty(lastName) ? "Null" : lastName;
    }

    public String getInitial() {
        // Gives "N" for a person without a last name, since the sort key is then "Null".
        return getSortKey().charAt(0) + "";
    }

    /**
     * filterPeople matches against this name, and unlike buildTitle it includes the middle name.
     * With no first name, a middle name "Ann" and a last name "Lee", the middle name fills the
     * first-name slot and full_name_without_middle receives ("Ann", "Lee").
     */
    public String getDisplayName() {
        String displayName;

        if (StringUtils.isEmpty(firstName) && StringUtils.isNotEmpty(lastName)) {
            if (StringUtils.isEmpty(middleName)) {
                displayName = context.getString(DirectoryStrings.last_name_or_first_name_only, lastName);
            } else {
                displayName = context.getString(DirectoryStrings.full_name_without_middle,
                        middleName, lastName);
            }
        } else {
            if (StringUtils.isEmpty(lastName)) {
                // Writes back to the field, so later readers such as buildTitle see "".
                lastName = "";
            }
            if (StringUtils.isNotEmpty(middleName)) {
                displayName = context.getString(DirectoryStrings.full_name_with_middle,
                        StringUtils.isEmpty(firstName) ? "" : firstName, middleName, lastName);
            } else {
                displayName = context.getString(DirectoryStrings.full_name_without_middle,
                        StringUtils.isEmpty(firstName) ? "" : firstName, lastName);
            }
        }

        return displayName;
    }

    /**
     * Formats the list title from first and last name only and ignores the middle name. It also
     * rewrites an empty lastName field to "" on the object itself.
     */
    public String buildTitle() {
        String cellTitle;
        if (StringUtils.isEmpty(lastName)) {
            lastName = "";
        }
        if (StringUtils.isEmpty(firstName) && StringUtils.isNotEmpty(lastName)) {
            cellTitle = context.getString(DirectoryStrings.last_name_or_first_name_only, lastName);
        } else {
            cellTitle = context.getString(DirectoryStrings.full_name_without_middle,
                    StringUtils.isEmpty(firstName) ? "" : firstName, lastName);
        }
        return cellTitle;
    }

    public int compareByName(PersonCell other) {
        return getSortKey().compareTo(other.getSortKey());
    }

    @Override
    public void refresh() {
        ++this.historyCount;
    }

    @Override
    public int compareTo(Object other) {
        // Any argument that is not a PersonCell throws ClassCastException, so a list sorted
        // through this must hold only PersonCell instances.
        return compareByName((PersonCell) other);
    }

    @Override
    public String getUrl2() {
        return url;
    }

    @Override
    public int getRightPadding() {
        if (DirectoryListHelper.isFilterEnabled()) {
            return DrawableResources.office_row;
        }
        return DrawableResources.person_row;
    }

    @Override
    public int getLeftPadding() {
        return DrawableResources.spinner_black;
    }

    @Override
    public int getTopPadding() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isClickable2() {
        return false;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public int getMaxLines() {
        return 80;
    }

    @Override
    public int getMinLines() {
        return 100;
    }

    @Override
    public int getGravity() {
        return 200;
    }

    @Override
    public int getMinWidth() {
        return 0;
    }

    @Override
    public int getMinHeight() {
        return 0;
    }
}
