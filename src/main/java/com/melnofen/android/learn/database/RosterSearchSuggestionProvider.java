package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class RosterSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public RosterSearchSuggestionProvider() {
        // Recent queries are keyed by this authority, which the declared provider must use
        // unchanged.
        setupSuggestions(ResourceUtils.getPackageName() + ".database.RosterSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
