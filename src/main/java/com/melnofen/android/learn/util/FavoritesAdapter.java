/*
 * Adds a favorite toggle button to each course row of a grouped list. When a row is bound,
 * decorateItemView sets the button's look from the stored favorite state. Its click listener
 * re-reads that state, flips it, updates the button, shows a toast and logs an analytics event
 * when the activity supports it. clear() is called on the favorites store after each bind and
 * after each toggle.
 */
package com.melnofen.android.learn.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.melnofen.android.core.activity_helpers.LocalyticsAware;
import com.melnofen.android.core.util.GroupedArrayAdapter;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.learn.database.CourseOrgFavorites;
import com.melnofen.android.learn.uiwrapper.CourseItem;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.lang.reflect.Method;
import java.util.List;

/**
 * An array adapter that handles the display of the favorites button in the list view
 * displays.
 */
public class FavoritesAdapter extends GroupedArrayAdapter {

    /**
     * Context used to build the toast messages and to show the toasts.
     */
    private Context baseContext;
    Activity activity;
    /**
     * Favorites store, obtained from CourseOrgFavorites.getInstance in the constructor; it keys
     * favorites by an item's bbid.
     */
    CourseOrgFavorites favoritesDb = null;

    /**
     *
     * @param activity - Needed for handling the clicks on the favorites
     * @param rowId - ID of the row layout
     * @param items - The objects to display in the list
     * @param textViewResId - ID of the text view in the row layout
     * @param getGrouper - Method returning the key of the group a list item belongs to
     */
    public FavoritesAdapter(Activity activity, int rowId, List items, int textViewResId,
                            Method getGrouper) {
        super(activity.getBaseContext(), rowId, items, textViewResId, getGrouper, false);
        this.baseContext = activity.getBaseContext();
        this.activity = activity;
        this.favoritesDb = CourseOrgFavorites.getInstance(activity.getBaseContext());
    }

    @Override
    public View decorateItemView(int position, View convertView, ViewGroup parent) {
        // Every element of items must be a CourseItem, or this cast throws.
        final CourseItem item = (CourseItem) items.get(position);
        // convertView must already contain the favorite button; findViewById returns null
        // otherwise and the next line throws.
        final Button favoriteButton = (Button) convertView.findViewById(ViewIds.favorite_button);
        favoriteButton.setVisibility(View.VISIBLE);
        // Both states are set explicitly because a recycled row view still carries the previous
        // item's background.
        if (favoritesDb.isFavorite(item.getBbid())) {
            setFavoriteState(favoriteButton, true);
        } else {
            setFavoriteState(favoriteButton, false);
        }
        favoritesDb.clear();
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle the favorite state of the item
                String logEvent = null;
                // State is re-read at click time rather than captured at bind time, so repeated
                // taps alternate between add and remove.
                if (favoritesDb.isFavorite(item.getBbid())) {
                    removeFavorite(favoritesDb, item, favoriteButton);
                    logEvent = "favorites.unfavorite -- Tap to remove favorite";
                } else {
                    addFavorite(favoritesDb, item, favoriteButton);
                    logEvent = "favorites.favorite -- Tap to add favorite";
                }

                // Both branches set logEvent, so the event is logged whenever the activity
                // implements LocalyticsAware, tagged with the item's course id.
                if (activity instanceof LocalyticsAware && logEvent != null) {
                    String courseId = item.getCourseId();
                    LocalyticsUtil.logEvent((LocalyticsAware)activity, logEvent, courseId);
                }

                favoritesDb.clear();
            }
        });
        return convertView;
    }

    /**
     * Stores the favorite first, then switches the button to the selected drawable and shows a
     * toast naming the item.
     */
    private void addFavorite(CourseOrgFavorites favoritesDb, CourseItem item, Button favoriteButton) {
        favoritesDb.addFavorite(item.getBbid());
        setFavoriteState(favoriteButton, true);
        Toast.makeText(baseContext, baseContext.getString(ResourceIds2.added_to_favorites, item.getName()), Toast.LENGTH_LONG).show();
    }

    /**
     * Mirror of addFavorite: deletes the stored favorite, restores the plain drawable and shows
     * the removal toast.
     */
    private void removeFavorite(CourseOrgFavorites favoritesDb, CourseItem item, Button favoriteButton) {
        favoritesDb.removeFavorite(item.getBbid());
        setFavoriteState(favoriteButton, false);
        Toast.makeText(baseContext, baseContext.getString(ResourceIds2.removed_from_favorites, item.getName()), Toast.LENGTH_LONG).show();
    }

    /**
     * true maps to the selected favorite drawable and false to the plain one.
     */
    private void setFavoriteState(Button favoriteButton, boolean isFavorited) {
        if (isFavorited) {
            favoriteButton.setBackgroundResource(DrawableIds.courses_orgs_favorite_button_selected);
        } else {
            favoriteButton.setBackgroundResource(DrawableIds.courses_orgs_favorite_button);
        }
    }



}
