/*
 * Stores recent search queries for suggestion lists; the authority is the package name plus this
 * class's path, and DATABASE_MODE_QUERIES keeps only the query text.
 */
package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class BlogsEntriesSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public BlogsEntriesSearchSuggestionProvider() {
        setupSuggestions(ResourceUtils.getPackageName() + ".database.BlogsEntriesSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
