package com.melnofen.android.directory.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Where the directory search suggestions are stored: SuggestionsProvider, under the authority
 * "<package>.directory.suggestions" that the manifest and the searchable configuration name.
 */
public class SuggestionsUri {
	public static Uri getUri(Context context) {
		return Uri.parse("content://" + context.getPackageName() + ".directory.suggestions/people");
	}
}
