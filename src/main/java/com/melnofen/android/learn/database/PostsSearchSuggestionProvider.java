package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class PostsSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public PostsSearchSuggestionProvider() {
        // The authority must match the declared provider authority. Only query text is kept.
        setupSuggestions(ResourceUtils.getPackageName() + ".database.PostsSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
