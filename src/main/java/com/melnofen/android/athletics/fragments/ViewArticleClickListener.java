/*
 * Handles the full-article button: it records an analytics event, then opens the news fragment's
 * link in that fragment's activity through UrlLauncher.
 */
package com.melnofen.android.athletics.fragments;

import android.view.View;

import com.melnofen.analytics.events.AthleticsEvents;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.UrlLauncher;

class ViewArticleClickListener implements View.OnClickListener {
	
	final NewsDetailFragment fragment;
	
	ViewArticleClickListener(NewsDetailFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View view) {
		AthleticsEvents.sendViewFullArticle(AnalyticsSession.getInstance(fragment.getActivity()));
		
		// The link is read from the fragment when the button is clicked, not when this listener is
		// created.
		UrlLauncher.openUrl(fragment.getActivity(),
				fragment.link);
	}
}
