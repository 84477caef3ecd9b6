/*
 * Lists news items for one team and hands a tapped item to the host activity. onFragmentCreate
 * starts the loading state, expecting a NewsList, but only when there is no saved state. Each time
 * the activity is created, a news request is built for teamId and passed to helper.listeners. The
 * result arrives in populateView, which shows either a no-news message or a list. Taps are cast to
 * NewsItem and forwarded to the activity, which onFragmentAttach requires to implement
 * OnArticleSelectedListener.
 */
package com.melnofen.android.athletics.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.athletics.ColorIds;
import com.melnofen.android.athletics.LayoutResources;
import com.melnofen.android.athletics.StringResources;
import com.melnofen.android.athletics.api.AthleticsRequests;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.logging.Logger;
import com.melnofen.feed.sports.ItemList;
import com.melnofen.feed.sports.NewsItem;
import com.melnofen.feed.sports.NewsList;

import java.util.List;

public class NewsOverviewFragment extends DataListFragment {

	private String teamId;
	OnArticleSelectedListener listener;

	@Override
	public void onArgumentsSet(Bundle args) {
		teamId = args.getString("team_id");
	}

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			helper.startLoading(this, NewsList.class);
		}
	}
	
	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		// Unlike startLoading, the request is issued on every activity creation, including after a
		// restore.
		RequestSpec spec = AthleticsRequests.news(getActivity().getApplicationContext(), teamId);
		helper.listeners.requestData(spec);
		
		Logger.warn("NewsOverviewFragment: enqueueing request for data");
	}
	
	@Override
	public void populateView(Object object) {
		// Results of any other type are ignored, leaving the view as it was.
		if(object instanceof NewsList) {
			ItemList newsList = (ItemList) object;
			List newsItems = newsList.getItems();
			
			// A null or empty list shows the no_news message instead of an empty list.
			if(newsItems == null || newsItems.isEmpty()) {
				this.showResultsResId(StringResources.no_news, ColorIds.white);
				Logger.warn("NewsOverviewFragment: received response with NO items");
			} else {
				ViewObjectListAdapter adapter = new ViewObjectListAdapter(getActivity(), newsItems, LayoutResources.news_list_item);
				setListAdapter(adapter);
				adapter.notifyDataSetChanged();
				Logger.warn("NewsOverviewFragment: received response with item count: " + newsItems.size());
			}
		}
	}
	
	@Override
	public void onFragmentAttach(Activity activity) {
		try {
			listener = (OnArticleSelectedListener) activity;
		} catch (ClassCastException e) {
			// Turns a host activity that doesn't implement the listener into an immediate failure
			// at attach time, with a message naming the activity.
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}
		
	}

	@Override
	public void onFragmentListItemClick(ListView list, View view, int row, long id) {
		// The cast assumes the adapter built in populateView holds NewsItem objects.
		NewsItem newsItem = (NewsItem) list.getItemAtPosition(row);
		listener.onArticleSelected(newsItem);
	}
	
}
