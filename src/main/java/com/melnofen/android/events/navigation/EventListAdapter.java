/*
 * Decorates rows of a grouped event list with a colour rectangle and the start time, and keeps a
 * lookup from each date header string to a Calendar for that header's events.
 */
package com.melnofen.android.events.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.GroupedArrayAdapter;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.model.EventItem;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventListAdapter extends GroupedArrayAdapter {
	private Map calendarsByKey;
	private int colorMode;
	
	public EventListAdapter(Context context, int rowResID, List items, int headerResID, Method m, int colorMode) {
		super(context,rowResID,items,headerResID,m,false);  // initialize super class
		this.colorMode = colorMode; 
		calendarsByKey = CollectionUtils.toMap();
		// Headers come from getDateHeader, and several events on one day share a header, so the
		// last such event in list order sets the stored Calendar.
		for (Iterator e = items.iterator(); e.hasNext();) {
			EventItem eventItem = (EventItem) e.next();
			calendarsByKey.put(eventItem.getDateHeader(), DateUtils2.toCalendar(eventItem.getStartDate()));
		}
	}

	@Override
	public View decorateItemView(int position, View v, ViewGroup parent) {
		EventItem item = (EventItem) this.items.get(position);
		
		// Implement the color coding here.
		LinearLayout infoLayout = (LinearLayout) v.findViewById(ViewIdResources.event_info_layout);
		// A colorMode of 0 or more forces that colour for every row; a negative one falls back to
		// the event's category order.
		EventColors.applyRectBackground(infoLayout, this.colorMode, item.getCategoryOrder());
		
		// Start time
		TextView eventStartTime = (TextView) v.findViewById(ViewIdResources.event_list_item_start_time);
		eventStartTime.setText(item.getStartTimeText());
	
		return v;
	}
	
	/**
	 * Returns null for a header that no item produced.
	 */
	public Calendar getCalendar (String hdrStr) {
		return (Calendar) this.calendarsByKey.get(hdrStr);
	}
}
