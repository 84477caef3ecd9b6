/*
 * Builds and installs list adapters for event items. createSortedAdapter looks up EventItem's
 * getDateHeader method by reflection and passes it, with the sorted-row and header layouts, to an
 * EventListAdapter that it sets on the fragment and returns. bindEventList instead wraps the items
 * in an EventDayAdapter with the plain row layout on a given ListView, and showEventList applies
 * that to the fragment's own list view.
 */
package com.melnofen.android.events.navigation;

import android.widget.ListView;

import com.melnofen.android.core.content.BaseListFragment;
import com.melnofen.android.events.LayoutIds;
import com.melnofen.android.events.model.EventItem;
import com.melnofen.logging.Logger;

import java.lang.reflect.Method;
import java.util.List;

public class EventListAdapters
{
    private final static int headerLayoutId = LayoutIds.header_layout;
    private final static int calendarListItemId = LayoutIds.events_calendar_list_item;
    private final static int sortedListItemId = LayoutIds.events_sorted_list_item;
    private final static int listItemId = LayoutIds.events_list_item;
    
    public static EventListAdapter createSortedAdapter(BaseListFragment fragment, List<EventItem> sortedItems, int mode)
    {
        // Starting at null lets the adapter still be built if the lookup fails; it then receives
        // null instead of the getter.
        Method method =null;
        try
        {
            // getMethod finds only public methods, inherited ones included, and throws when none
            // matches, which the broad catch turns into a logged warning.
            method = EventItem.class.getMethod("getDateHeader");
        }
        catch (Exception ex)
        {
            Logger.warn("Unable to get method for sorting events", ex);
        }
        EventListAdapter adapter = new EventListAdapter(fragment.getActivity(), sortedListItemId, sortedItems, headerLayoutId, method, mode);
        fragment.setListAdapter(adapter);
        return adapter;
    }

	// Binds the event list to the given list view.
	public static void bindEventList(BaseListFragment fragment, ListView listView, List<EventItem> items, int mode)
	{
		EventDayAdapter adapter = new EventDayAdapter(fragment.getActivity(), items, listItemId, mode);
		listView.setAdapter(adapter);
		// Asks the list to redraw from the adapter's data right after it is attached.
		adapter.notifyDataSetChanged();
	}
	
	public static void showEventList(BaseListFragment fragment, List<EventItem> items, int mode)
	{
		ListView listView = fragment.getListView();
		bindEventList(fragment, listView, items, mode);
	}
}
