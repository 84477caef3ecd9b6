/*
 * Stores past search queries for suggestion lists; its authority, formed from the app package name
 * and this class's path, must equal the one declared in the manifest.
 */
package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class JournalsCommentsSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public JournalsCommentsSearchSuggestionProvider() {
        setupSuggestions(ResourceUtils.getPackageName() + ".database.JournalsCommentsSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
