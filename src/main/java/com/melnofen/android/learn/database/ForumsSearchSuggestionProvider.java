/*
 * Supplies recently entered search queries as suggestions, under an authority of package name plus
 * this class's path; DATABASE_MODE_QUERIES saves only the query line.
 */
package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class ForumsSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public ForumsSearchSuggestionProvider() {
        setupSuggestions(ResourceUtils.getPackageName() + ".database.ForumsSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
