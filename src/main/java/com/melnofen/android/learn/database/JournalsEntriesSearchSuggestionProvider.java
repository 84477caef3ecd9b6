/*
 * Serves previous search queries back as suggestions; the authority string is the package name
 * plus this class's path, and only query text is kept.
 */
package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class JournalsEntriesSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public JournalsEntriesSearchSuggestionProvider() {
        setupSuggestions(ResourceUtils.getPackageName() + ".database.JournalsEntriesSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
