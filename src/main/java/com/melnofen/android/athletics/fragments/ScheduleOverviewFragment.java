/*
 * Lists the schedule for one team and passes a tapped game to the host activity. The load flow is
 * the same as the other overview lists: start loading when there is no saved state, then request
 * the schedule for teamId on activity creation. The result is shown in populateView. The expected
 * type is ScoreList both in startLoading and in the populateView check, so the two must change
 * together. The host activity must implement OnScheduleSelectedListener, which is enforced when
 * the fragment attaches.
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
import com.melnofen.android.athletics.cell.GameCell;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.logging.Logger;
import com.melnofen.feed.sports.ItemList;
import com.melnofen.feed.sports.ScoreList;

import java.util.List;

public class ScheduleOverviewFragment extends DataListFragment {
	
	private String teamId;
	OnScheduleSelectedListener listener;
	
	@Override
	public void onArgumentsSet(Bundle args) {
		teamId = args.getString("team_id");
	}
	
	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			// ScoreList is passed here because the schedule response is parsed as a ScoreList;
			// populateView filters on the same class.
			helper.startLoading(this, ScoreList.class);
		}
	}
	
	@Override
	public void onFragmentAttach(Activity activity) {
		try {
			listener = (OnScheduleSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnScheduleSelectedListener");
		}
		
	}
	
	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		// Uses the application context to build the request. The request is sent on every activity
		// creation, even when startLoading was skipped because of saved state.
		RequestSpec spec = AthleticsRequests.schedule(getActivity().getApplicationContext(), teamId);
		
		helper.listeners.requestData(spec);
		
		Logger.warn("ScheduleOverviewFragment: enqueueing request for data");
	}
	
	@Override
	public void populateView(Object object) {
		if(object instanceof ScoreList) {
			ItemList schedule = (ItemList) object;
			List scheduleItems = schedule.getItems();
			
			// No items, or a null list, shows the no_schedule message in white instead of a list.
			if(scheduleItems == null || scheduleItems.isEmpty()) {
				this.showResultsResId(StringResources.no_schedule, ColorIds.white);
				Logger.warn("ScheduleOverviewFragment: received response with NO items");
			} else {
				// Each schedule item is bound with the schedule_list_item row layout by the
				// generic adapter.
				ViewObjectListAdapter adapter = new ViewObjectListAdapter(getActivity(), scheduleItems, LayoutResources.schedule_list_item);
				setListAdapter(adapter);
				adapter.notifyDataSetChanged();
				Logger.warn("ScheduleOverviewFragment: received response with item count: " + scheduleItems.size());
			}
		}
	}
	
	@Override
	public void onFragmentListItemClick(ListView list, View view, int row, long id) {
		// The cast assumes the schedule items placed in the adapter are GameCell objects.
		GameCell game = (GameCell) list.getItemAtPosition(row);
		listener.onScheduleSelected(game);
	}

}
