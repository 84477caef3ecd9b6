/*
 * Callback through which the news list hands a chosen article to its host.
 */
package com.melnofen.android.athletics.fragments;

import com.melnofen.feed.sports.NewsItem;

public interface OnArticleSelectedListener {
	
	void onArticleSelected(NewsItem newsItem);

}
