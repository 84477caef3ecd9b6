/*
 * Keeps recent query text for search suggestions under an authority of package name plus this
 * class's path, which the manifest provider entry must repeat exactly.
 */
package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class JournalsSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public JournalsSearchSuggestionProvider() {
        setupSuggestions(ResourceUtils.getPackageName() + ".database.JournalsSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
