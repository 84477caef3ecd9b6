/*
 * Serves recent search queries as suggestions, using an authority of package name plus this
 * class's path that must match its manifest declaration, storing query text only.
 */
package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class BlogsSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public BlogsSearchSuggestionProvider() {
        setupSuggestions(ResourceUtils.getPackageName() + ".database.BlogsSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
