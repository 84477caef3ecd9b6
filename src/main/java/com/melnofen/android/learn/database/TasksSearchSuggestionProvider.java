package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class TasksSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public TasksSearchSuggestionProvider() {
        // Must match the declared provider authority. Stores the query text alone, with no second
        // line.
        setupSuggestions(ResourceUtils.getPackageName() + ".database.TasksSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
