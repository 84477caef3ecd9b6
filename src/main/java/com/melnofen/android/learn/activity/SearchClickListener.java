/*
 * Search button handler: it starts a child picker for the current folder with the typed text. An
 * empty query gives an ordinary listing, because isSearchMode needs non-empty text.
 */
package com.melnofen.android.learn.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	
	final FilePickerActivity activity;
	
	SearchClickListener(FilePickerActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		String query = activity.searchBox.getText().toString();
		activity.browseFolder(activity.folderPath,query);
	}
}
