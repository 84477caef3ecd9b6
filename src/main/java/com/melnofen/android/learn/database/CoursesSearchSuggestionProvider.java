/*
 * Records recent query text as search suggestions; the authority combines the package name with
 * this class's path and has to match the manifest provider entry.
 */
package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class CoursesSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public CoursesSearchSuggestionProvider() {
        setupSuggestions(ResourceUtils.getPackageName() + ".database.CoursesSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
