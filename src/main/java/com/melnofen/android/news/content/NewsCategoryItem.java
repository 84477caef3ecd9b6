/*
 * Presents a category from the category list as a list cell. The title is the category name and
 * the text is black. The row shows an arrow only when the category has no badge, and the other
 * cell fields are null or zero. create supplies the factory that CategoryParser uses to make
 * instances.
 */
package com.melnofen.android.news.content;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.news.ColorResources;
import com.melnofen.android.news.Drawable2;
import com.melnofen.response.model.CategoryItem;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;

public class NewsCategoryItem extends CategoryItem implements Cell {

    public static ObjectFactory create() {
        return new NewsCategoryItemFactory();
    }

    @Override
    public String getTitle() {
        return super.getName();
    }

    @Override
    public int getTextColor() {
        return ColorResources.black;
    }

    @Override
    public int getImageResource() {
        // The arrow and the badge do not both show: a blank badge gets the arrow, and a set badge
        // gets 0 while CountBadgeAdapter shows its text.
        return StringUtils.isBlank(super.getBadge()) ? Drawable2.std_arrow : 0;
    }

    @Override
    public int getBackgroundResourceID() {
        return Drawable2.selector_list_cell;
    }

    @Override
    public String getBody() {
        return null;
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
