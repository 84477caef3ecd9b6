/*
 * Records recent search query text as suggestions, under an authority built from the app package
 * name and this class's path, which the manifest must declare identically.
 */
package com.melnofen.android.learn.database;

import android.content.SearchRecentSuggestionsProvider;

import com.melnofen.android.core.util.ResourceUtils;

public class BlogsCommentsSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public BlogsCommentsSearchSuggestionProvider() {
        setupSuggestions(ResourceUtils.getPackageName() + ".database.BlogsCommentsSearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
