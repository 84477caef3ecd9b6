/*
 * Keeps recent search queries as suggestions; its authority, the app package name plus this
 * class's path, must match the provider's manifest entry, and only query text is stored.
 */
package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class AnnouncementSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public AnnouncementSearchSuggestionProvider() {
        setupSuggestions(ResourceUtils.getPackageName() + ".database.AnnouncementSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
