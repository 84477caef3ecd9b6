/*
 * Shows a team as a plain list cell whose only content is its title, localized when a matching
 * string resource exists. Each instance holds its own context, passed either directly through the
 * constructor or through the factory that create returns. The other Cell getters return null or 0.
 */
package com.melnofen.android.athletics.cell;

import android.content.Context;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.ResourceUtils;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.feed.sports.Team;
import com.melnofen.util.ObjectFactory;

public class ResourceCell extends Team implements Cell {

    public ResourceCell(final Context context) {
        this.context = context;
    }

    /**
     * The factory keeps this context and hands it to each cell it builds.
     */
    public static ObjectFactory create(final Context context) {
        return new ResourceCellFactory(context);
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
    public int getTextColor() {
        return 0;
    }

    @Override
    public String getTitle() {
        // The team name is turned into a resource key and looked up as a string resource. A
        // resource id above zero returns the localized text; otherwise the raw name is shown
        // unchanged.
        final String key = ResourceUtils.toResourceKey(this.name);
        final int resourceId = ResourceUtils.getResourceId(context, key, "string");
        return (resourceId > 0) ? context.getString(resourceId) : this.name;
    }

    @Override
    public String getWebViewBaseURL() {
        return null;
    }

    @Override
    public String getWebViewContent() {
        return null;
    }

    private Context context;
}
