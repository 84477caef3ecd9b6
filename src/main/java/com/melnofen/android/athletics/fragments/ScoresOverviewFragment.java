/*
 * Lists scored events for one team. Tapping one logs an analytics event and passes the cell to the
 * host activity. Loading follows the same order as the other overview lists: loading starts on a
 * fresh create, then the scores request for teamId is sent on activity creation. populateView
 * accepts only an EventList and shows either a no-scores message or a ScoreListAdapter. The host
 * activity must implement OnScoresSelectedListener, which is checked when the fragment attaches.
 */
package com.melnofen.android.athletics.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.analytics.events.AthleticsEvents;
import com.melnofen.android.athletics.ColorIds;
import com.melnofen.android.athletics.LayoutResources;
import com.melnofen.android.athletics.StringResources;
import com.melnofen.android.athletics.api.AthleticsRequests;
import com.melnofen.android.athletics.api.ScoreListAdapter;
import com.melnofen.android.athletics.cell.ScoreCell;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.logging.Logger;
import com.melnofen.feed.sports.EventList;
import com.melnofen.feed.sports.ItemList;

import java.util.List;

public class ScoresOverviewFragment extends DataListFragment {
	
	private String teamId;
	OnScoresSelectedListener listener;
	
	@Override
	public void onArgumentsSet(Bundle args) {
		teamId = args.getString("team_id");
	}

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			helper.startLoading(this, EventList.class);
		}
	}
	
	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		// The request is built from teamId, so onArgumentsSet must have run before this point.
		RequestSpec spec = AthleticsRequests.scores(getActivity().getApplicationContext(), teamId);
		
		helper.listeners.requestData(spec);
		
		Logger.warn("ScoresOverviewFragment: enqueueing request for data");
	}
	
	@Override
	public void populateView(Object object) {
		if(object instanceof EventList) {
			ItemList eventList = (ItemList) object;
			List event = eventList.getItems();
			
			// An empty or null event list shows the no_scores message rather than an empty list.
			if(event == null || event.isEmpty()) {
				this.showResultsResId(StringResources.no_scores, ColorIds.white);
				Logger.warn("ScoresOverviewFragment: received response with NO items");
			} else {
	
				// Uses the score-specific adapter instead of the generic one used by the news and
				// schedule lists.
				ScoreListAdapter adapter = new ScoreListAdapter(getActivity(), event, LayoutResources.scores_list_item);
				setListAdapter(adapter);
				adapter.notifyDataSetChanged();
				Logger.warn("ScoresOverviewFragment: received response with item count: " + event.size());
			}
		}
	}
	
	@Override
	public void onFragmentAttach(Activity activity) {
		try {
			listener = (OnScoresSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnScoresSelectedListener");
		}
		
	}
	
	@Override
	public void onFragmentListItemClick(ListView list, View view, int row,
			long id) {
		// The cast assumes ScoreListAdapter returns ScoreCell objects for each row.
		ScoreCell score = (ScoreCell) list.getItemAtPosition(row);
		
		// The analytics event is sent before the click is handed to the activity, using the cell's
		// analytics label and title.
		AthleticsEvents.sendScoreDetail(AnalyticsSession.getInstance(getActivity()), score.getAnalyticsLabel(), "", score.title);
		
		listener.onScoresSelected(score);
	}

}
