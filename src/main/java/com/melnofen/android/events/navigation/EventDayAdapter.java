/*
 * Decorates each row of a single day's event list with a colour rectangle and the event's start
 * time text.
 */
package com.melnofen.android.events.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.model.EventItem;

import java.util.List;

public class EventDayAdapter extends ViewObjectListAdapter {
	/**
	 * Passed as the data index to EventColors.resolveIndex. A value of 0 or more colours every row
	 * alike, and a negative value lets each event's category order decide.
	 */
	private int colorIndex;
	
	public EventDayAdapter(Context context, List source, int listItemResourceIdentifier, int colorIndex) {
		super(context, source, listItemResourceIdentifier);  // initialize super class
		this.colorIndex = colorIndex;
	}
	
	@Override
	public View decorateView(int position, View v, ViewGroup parent) {
		EventItem item = (EventItem) this.items.get(position);
		
		// Implement the color coding here.
		LinearLayout infoLayout = (LinearLayout) v.findViewById(ViewIdResources.events_day_item_info);
		EventColors.applyRectBackground(infoLayout, this.colorIndex, item.getCategoryOrder());
		
		TextView startTime = (TextView) v.findViewById(ViewIdResources.event_list_item_start_time);
		// For all-day events this shows the all-day string rather than a time.
		startTime.setText(item.getStartTimeText());
		
		return v;
	}
}
