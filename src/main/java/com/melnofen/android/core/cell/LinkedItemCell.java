/*
 * Exposes a LinkItem as a Cell and places the label according to whether the value is empty. With
 * a value, the label is the title and the value is the subtitle; without one, the label moves to
 * the body and the title is null. Linked items get an arrow image, text is black, and every other
 * field is absent.
 */
package com.melnofen.android.core.cell;

import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.android.core.ColorResources;
import com.melnofen.android.core.DrawableResources;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.response.model.LinkItem;

public class LinkedItemCell extends LinkItem implements Cell {
    public static ObjectFactory getFactory() {
        return new LinkedItemCellFactory();
    }

    @Override
    public String getTitle() {
        // getTitle and getBody are complementary; for example, label "Room" with value "12B" gives
        // title "Room", subtitle "12B" and body null, while value "" gives title null and body
        // "Room".
        return StringUtils.isNotEmpty(getValue()) ? getLabel() : null;
    }

    @Override
    public String getSubtitle() {
        return getValue();
    }

    @Override
    public String getBody() {
        return StringUtils.isEmpty(getValue()) ? getLabel() : null;
    }

    @Override
    public int getImageResource() {
        // isLinked comes from LinkItem; an unlinked item returns 0, the same value used here for
        // every absent image.
        return this.isLinked() ? DrawableResources.std_arrow : 0 ;
    }

    @Override
    public int getTextColor() {
        return ColorResources.black;
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
    }

    @Override
    public DateObject getDate() {
        return null;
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
}
