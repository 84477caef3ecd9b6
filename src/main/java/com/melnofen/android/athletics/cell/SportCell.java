/*
 * Shows a sport as a list cell with its name as the title and an icon chosen by sport type.
 * getImageResource looks the type up in a static table of known sport keys. For a type that is not
 * in the table, it asks ResourceUtils for a drawable based on that type, with the no-image
 * drawable as the fallback. Each instance carries its own context, which only the fallback lookup
 * uses; the table holds only resource ids and needs no context.
 */
package com.melnofen.android.athletics.cell;

import android.content.Context;

import com.melnofen.android.athletics.DrawableIds;
import com.melnofen.android.athletics.StringResources;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ResourceUtils;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.feed.sports.Sport;
import com.melnofen.util.ObjectFactory;

import java.util.Map;

public class SportCell extends Sport implements Cell {

    public SportCell(final Context context) {
        this.context = context;
    }

    /**
     * Returns a factory that passes this context to every cell it creates.
     */
    public static ObjectFactory create(final Context context) {
        return new SportCellFactory(context);
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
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
    public int getImageResource() {
        // The Map is raw, so the value must be cast back to SportIcon. A type with no entry, such
        // as "ice_skating", returns null from the lookup, which sends it to the default image.
        SportIcon sportIcon = (SportIcon) SPORT_ICONS.get(getType());
        if (sportIcon == null) {
            return getDefaultImage();
        } else {
            return sportIcon.imageResource;
        }
    }

    /**
     * Delegates to ResourceUtils, passing the no-image drawable id and the sport type. How the
     * type is matched to a drawable is decided inside that helper.
     */
    private int getDefaultImage() {
        return ResourceUtils.getDrawableIdOrFallback(context, DrawableIds.no_image, super.getType());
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
        return 0;
    }

    @Override
    public String getTitle() {
        // The title is the sport's name from the parent, used as given.
        return super.getName();
    }

    @Override
    public String getWebViewBaseURL() {
        return null;
    }

    @Override
    public String getWebViewContent() {
        return null;
    }

    /**
     * Builds one table value that pairs a drawable id with a string resource id.
     */
    private static SportIcon newIcon(final int imageResource, final int textResource) {
        return new SportIcon(imageResource, textResource);
    }

    /**
     * Maps each sport type string, as returned by getType, to its icon. The map is built once when
     * the class loads and is shared by every instance. Some keys point to ids with different
     * names; for example, "cheerleading" maps to the cheer drawable and string. Adding a sport
     * means adding a pair here, with matching ids in DrawableIds and StringResources.
     */
    private static final Map SPORT_ICONS = CollectionUtils.toMap(
        CollectionUtils.pair("badminton", newIcon(DrawableIds.badminton, StringResources.badminton)),
        CollectionUtils.pair("baseball", newIcon(DrawableIds.baseball, StringResources.baseball)),
        CollectionUtils.pair("basketball", newIcon(DrawableIds.basketball, StringResources.basketball)),
        CollectionUtils.pair("bowling", newIcon(DrawableIds.bowling, StringResources.bowling)),
        CollectionUtils.pair("cheerleading", newIcon(DrawableIds.cheer, StringResources.cheer)),
        CollectionUtils.pair("crew", newIcon(DrawableIds.crew, StringResources.crew)),
        CollectionUtils.pair("cricket", newIcon(DrawableIds.cricket, StringResources.cricket)),
        CollectionUtils.pair("cross_country", newIcon(DrawableIds.cross_country, StringResources.cross_country)),
        CollectionUtils.pair("dance", newIcon(DrawableIds.dance, StringResources.dance)),
        CollectionUtils.pair("diving", newIcon(DrawableIds.diving, StringResources.diving)),
        CollectionUtils.pair("equestrian", newIcon(DrawableIds.equestrian, StringResources.equestrian)),
        CollectionUtils.pair("fencing", newIcon(DrawableIds.fencing, StringResources.fencing)),
        CollectionUtils.pair("field_hockey", newIcon(DrawableIds.field_hockey, StringResources.field_hockey)),
        CollectionUtils.pair("football", newIcon(DrawableIds.football, StringResources.football)),
        CollectionUtils.pair("golf", newIcon(DrawableIds.golf, StringResources.golf)),
        CollectionUtils.pair("gymnastics", newIcon(DrawableIds.gymnastics, StringResources.gymnastics)),
        CollectionUtils.pair("hockey", newIcon(DrawableIds.hockey, StringResources.hockey)),
        CollectionUtils.pair("lacrosse", newIcon(DrawableIds.lacrosse, StringResources.lacrosse)),
        CollectionUtils.pair("netball", newIcon(DrawableIds.netball, StringResources.netball)),
        CollectionUtils.pair("rifle", newIcon(DrawableIds.rifle, StringResources.rifle)),
        CollectionUtils.pair("rodeo", newIcon(DrawableIds.rodeo, StringResources.rodeo)),
        CollectionUtils.pair("rowing", newIcon(DrawableIds.rowing, StringResources.rowing)),
        CollectionUtils.pair("rugby", newIcon(DrawableIds.rugby, StringResources.rugby)),
        CollectionUtils.pair("sailing", newIcon(DrawableIds.sailing, StringResources.sailing)),
        CollectionUtils.pair("skiing", newIcon(DrawableIds.skiiing, StringResources.skiing)),
        CollectionUtils.pair("snow_sports", newIcon(DrawableIds.snow_sports, StringResources.snow_sports)),
        CollectionUtils.pair("soccer", newIcon(DrawableIds.soccer, StringResources.soccer)),
        CollectionUtils.pair("softball", newIcon(DrawableIds.softball, StringResources.softball)),
        CollectionUtils.pair("squash", newIcon(DrawableIds.squash, StringResources.squash)),
        CollectionUtils.pair("swimming", newIcon(DrawableIds.swimming, StringResources.swimming)),
        CollectionUtils.pair("synchronized_swimming", newIcon(DrawableIds.synchronized_swimming, StringResources.synchronized_swimming)),
        CollectionUtils.pair("table_tennis", newIcon(DrawableIds.table_tennis, StringResources.table_tennis)),
        CollectionUtils.pair("tennis", newIcon(DrawableIds.tennis, StringResources.tennis)),
        CollectionUtils.pair("track_and_field", newIcon(DrawableIds.track_and_field, StringResources.track_and_field)),
        CollectionUtils.pair("volleyball", newIcon(DrawableIds.volleyball, StringResources.volleyball)),
        CollectionUtils.pair("water_polo", newIcon(DrawableIds.water_polo, StringResources.water_polo)),
        CollectionUtils.pair("wrestling", newIcon(DrawableIds.wrestling, StringResources.wrestling)),
        CollectionUtils.pair("yoga", newIcon(DrawableIds.yoga, StringResources.yoga))
    );

    /**
     * Per-instance context, read only by getDefaultImage.
     */
    private Context context;
}
