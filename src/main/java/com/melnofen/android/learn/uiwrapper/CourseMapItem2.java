/*
 * Adapts a course map entry into a list cell with white text. The icon is picked from getLevel()
 * and the title is the entry name. The subtitle shows a "not available" string only when
 * isAvailable() is false. A second image, the folder arrow, appears only beside items whose icon
 * is the folder icon. createFactory takes no Context because the one string lookup uses the
 * application-wide context.
 */
package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.util.ObjectFactory;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.a.d.b.map.MapItem;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.AbstractBbApplication;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;

public class CourseMapItem2 extends MapItem implements Cell {

    public static ObjectFactory createFactory() {
        return new CourseMapItemFactory2();
    }

    /**
     * Picks the course map icon for this item's type.
     */
    @Override
    public int getImageResource() {
        // Some levels share an icon: 4 and 11 give journals, 6 and 10 give blogs, 7 and 12 give
        // forums, and 2 and 13 give groups. Level 15 returns 0, meaning no icon. Any level not
        // listed, such as 14 or 0, falls through to the links icon.
        int id = 0;
        switch (getLevel()) {
            case 3:
                id = DrawableIds.coursemap_announcements;
                break;
            case 4:
            case 11:
                id = DrawableIds.coursemap_journals;
                break;
            case 8:
                id = DrawableIds.coursemap_grades;
                break;
            case 1:
                id = DrawableIds.coursemap_roster;
                break;
            case 5:
                id = DrawableIds.coursemap_tasks;
                break;
            case 6:
            case 10:
                id = DrawableIds.coursemap_blogs;
                break;
            case 7:
            case 12:
                id = DrawableIds.coursemap_forums;
                break;
            case 9:
                id = DrawableIds.coursemap_folder;
                break;
            case 16:
                id = DrawableIds.coursemap_home;
                break;
            case 15:
                id = 0;
                break;
            case 2:
            case 13:
                id = DrawableIds.coursemap_groups;
                break;
            case 17:
                id = DrawableIds.coursemap_mobile_friendly_tests;
                break;
            case 18:
                id = DrawableIds.coursemap_non_mobile_friendly_tests;
                break;
            default:
                id = DrawableIds.coursemap_links;
                break;
        }
        return id;
    }

    @Override
    public String getTitle() {
        return getName();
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
    public String getSubtitle() {
        return unavailableSubtitle();
    }

    @Override
    public int getImageResourceTwo() {
        // The arrow follows whatever icon getImageResource picks, so today level 9 gets the folder
        // arrow. Remapping the folder icon in the switch moves the arrow with it.
        return DrawableIds.coursemap_folder == getImageResource() ? DrawableIds.arrow_folder : 0;
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
    }

    @Override
    public int getTextColor() {
        return ColorIds.white;
    }

    @Override
    public String getWebViewContent() {
        return null;
    }

    @Override
    public String getWebViewBaseURL() {
        return null;
    }

    private String unavailableSubtitle() {
        // Stays null for available items, so they get no subtitle line.
        String unavailableText = null;
        if (!isAvailable()) {
            // Takes the context from AbstractBbApplication because this class holds no Context of
            // its own.
            Context context = AbstractBbApplication.getBbApplicationContext();
            unavailableText = context.getString(ResourceIds2.item_not_available);
        }
        return unavailableText;
    }

}
