/*
 * Adapts a link item to the Cell interface so a list can show it. The label becomes the title, the
 * value becomes the subtitle, and getImageResource picks an arrow drawable by link type. Instances
 * come from the factory that createFactory returns, and the remaining Cell getters return fixed
 * values, null or 0.
 */
package com.melnofen.android.directory.person;

import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.directory.ColorResources;
import com.melnofen.android.directory.DrawableResources;
import com.melnofen.android.directory.model.LinkItem;

public class LinkCell extends LinkItem implements Cell {

    /**
     * Returns a new LinkCellFactory on each call. DirectoryRequests hands it to ResultParser, and
     * its create() yields an empty LinkCell.
     */
    public static ObjectFactory createFactory() {
        return new LinkCellFactory();
    }

    @Override
    public String getTitle() {
        return super.getLabel();
    }

    @Override
    public String getSubtitle() {
        return super.getValue();
    }

    @Override
    public int getImageResource() {
        // Link types 1, 3, 4 and 5 always get the arrow. Type 2 gets it only when the value is
        // non-empty and ConfigStore has the name "maps". Any other type returns 0, meaning no
        // image, so type 2 with an empty value returns 0.
        int linkType = super.getLinkType();

        if ((1 == linkType)
                || (2 == linkType &&
                StringUtils.isNotEmpty(getValue()) &&
                ConfigStore.hasName("maps"))
                || (3 == linkType)
                || (4 == linkType)
                || (5 == linkType)) {
            return DrawableResources.std_arrow;
        } else {
            return 0;
        }
    }

    @Override
    public int getImageResourceTwo() {
        return 0;
    }

    @Override
    public int getTextColor() {
        return ColorResources.black;
    }

    @Override
    public DateObject getDate() {
        // Not implemented.
        return null;
    }

    @Override
    public String getBody() {
        // Not implemented.
        return null;
    }


    @Override
    public int getBackgroundResourceID() {
        return DrawableResources.selector_list_cell;
    }

    @Override
    public String getWebViewBaseURL() {
        // Not implemented.
        return null;
    }

    @Override
    public String getWebViewContent() {
        // Not implemented.
        return null;
    }
}
