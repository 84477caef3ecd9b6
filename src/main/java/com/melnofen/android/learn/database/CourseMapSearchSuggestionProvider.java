/*
 * Keeps past search queries for suggestions; setupSuggestions takes an authority made from the
 * package name and this class's path, and query-only mode stores just text.
 */
package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class CourseMapSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public CourseMapSearchSuggestionProvider() {
        setupSuggestions(ResourceUtils.getPackageName() + ".database.CourseMapSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
