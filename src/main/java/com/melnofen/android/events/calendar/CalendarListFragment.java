/*
 * Lists the available calendars, or the categories of one calendar, and turns a tap into either a
 * callback to the host activity or the start of an event screen. calendarIndex picks the mode: -1
 * or below lists calendars, while an index within range lists that calendar's categories,
 * optionally narrowed to the children of parentCategoryId. Calendars arrive as a CalendarResult in
 * populateView, and its initial date is kept as requestToken for event screens opened later. The
 * host activity must implement OnCalendarSelectedListener. The index, the parent category and the
 * calendar count are saved and restored with the instance state.
 */
package com.melnofen.android.events.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.content.CategoryListFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.events.ColorIds;
import com.melnofen.android.events.LayoutIds;
import com.melnofen.android.events.StringIds;
import com.melnofen.android.events.model.CalendarListItem;
import com.melnofen.android.events.model.SelectableCalendar;
import com.melnofen.android.events.navigation.CalendarColorAdapter;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.android.events.navigation.EventsNavigator;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.CalendarEvents;
import com.melnofen.response.ElementList;
import com.melnofen.calendar.parse.CalendarResult;
import com.melnofen.util.StringUtils;

import java.util.Iterator;
import java.util.List;

public class CalendarListFragment extends CategoryListFragment {
    private static final int calendarListItemLayoutId = LayoutIds.events_calendar_list_item;

    /**
     * Initial date from the last CalendarResult, forwarded to each event screen opened from this
     * list.
     */
    private String requestToken;

    /**
     * Calendar whose categories are listed; -1 or below lists the calendars themselves.
     */
    public int calendarIndex        = -1;
    public String parentCategoryId  = "";
    public String parentCategoryName= "";
    /**
     * Number of calendars in the last result handled by populateView.
     */
    public int calendarCount;



    /**
     * Host activity, set on attach; it receives calendar selections and selections of categories
     * that have children.
     */
    OnCalendarSelectedListener listener2;

    @Override
    public void onFragmentCreate(Bundle savedState){
        // Request the calendars unless restoring a saved state
        if(savedState == null)
            helper.startLoading(this, CalendarResult.class);
        else{
            // These keys match the ones written in onFragmentSaveState.
            calendarCount = savedState.getInt("NUM_CALENDARS");
            calendarIndex = savedState.getInt("CALENDAR_INDEX");
            parentCategoryId = savedState.getString("PARENT_CATEGORY_ID");
            parentCategoryName = savedState.getString("PARENT_CATEGORY_NAME");
        }

    }

    @Override
    public void onFragmentAttach(Activity activity){
        // A host that does not implement the listener fails here with a ClassCastException that
        // names the activity.
        try {
            listener2 = (OnCalendarSelectedListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCalendarSelectedListener");
        }

    }

    @Override
    public void  onArgumentsSet(Bundle bundle) {
        // Bundle.getInt yields 0 when CALENDAR_INDEX is missing, which selects category mode for
        // the first calendar.
        calendarIndex = bundle.getInt("CALENDAR_INDEX");
        parentCategoryId = bundle.getString("PARENT_CATEGORY_ID");
        parentCategoryName = bundle.getString("PARENT_CATEGORY_NAME");
    }

    @Override
    public void onFragmentSaveState(Bundle bundle){
        super.onFragmentSaveState(bundle);
        bundle.putInt("NUM_CALENDARS",calendarCount);
        bundle.putInt("CALENDAR_INDEX", calendarIndex);
        bundle.putString("PARENT_CATEGORY_ID", parentCategoryId);
        bundle.putString("PARENT_CATEGORY_NAME", parentCategoryName);
    }


    @Override
    public void onFragmentActivityCreated(Bundle bundle) {
        // Runs on every activity creation, restored or not, so the calendar list is requested
        // again even when the saved state was used instead of startLoading.
        RequestSpec request = EventRequests.getCalendars(getActivity());
        helper.listeners.requestData(request);
        Logger.warn("CalendarListFragment: enqueueing request for data");

    }

    @Override
    public void populateView(Object data){
        // Data of any other type is ignored.
        if(data instanceof CalendarResult) {
            CalendarResult calendarResult = (CalendarResult) data;
            requestToken = calendarResult.getInitialDate();
            // pulls the list of calendars from the CalendarResult
            List<CalendarListItem> calendarItemList = calendarResult.getCalendars();


            calendarCount = CollectionUtils.sizeOf(calendarItemList);

            if (calendarCount > 0) {
                // Set adapter for calendar list if we aren't looking at categories
                if (calendarIndex <= -1) {
                    // With a single calendar, the list step is skipped: the listener gets index 0
                    // straight away, with a null id and an empty key.
                    if(calendarCount==1) {
                        CalendarListItem calendarItem = calendarItemList.get(0);
                        listener2.onCalendarSelected(0, null, calendarItem.getName(), "");
                    }
                    else {
                        ViewObjectListAdapter adapter = new ViewObjectListAdapter(getActivity(), calendarItemList, calendarListItemLayoutId);
                        setListAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                // This is populating updates on the category list.
                else if(calendarIndex >= 0 && calendarIndex < calendarCount){
                    CalendarListItem calendarItem = calendarItemList.get(calendarIndex);
                    ElementList categoriesList = calendarItem.getEvents();
                    int categoryCount = CollectionUtils.sizeOf(categoriesList);
                    if (categoryCount > 0) {
                        List<SelectableCalendar> selectableCalendars = CollectionUtils.newArrayList();
                        List<SelectableCalendar> shownCategories;
                        // Below a parent category only its children are shown; at the top level,
                        // an All entry built here and marked selected comes first.
                        if(!StringUtils.isEmpty(parentCategoryId))
                            shownCategories = findSubcategories(categoriesList, parentCategoryId);
                        else{
                            SelectableCalendar allCategory = (SelectableCalendar)SelectableCalendar.createFactory().create();
                            allCategory.setName(getString(StringIds.all));
                            allCategory.setSelected(true);
                            selectableCalendars.add(allCategory);
                            shownCategories = categoriesList;
                        }
                        selectableCalendars.addAll(shownCategories);
                        CalendarColorAdapter adapter = new CalendarColorAdapter(getActivity(), selectableCalendars, calendarListItemLayoutId);
                        setListAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        showResultsResId(StringIds.no_categories, ColorIds.black);
                        Logger.warn("CalendarCategoryListFragment: received response with NO items");
                    }
                }
        }else {
                showResultsResId(StringIds.no_calendars, ColorIds.black);
                Logger.warn("CalendarListFragment: received response with NO items");
            }
        }
    }

    /**
     * Handles a click on a calendar or category. Calendars and categories that have
     * subcategories are passed to the listener; other categories open their events.
     */
    @Override
    public void onFragmentListItemClick(ListView l, View v, int position, long id){
        // If generic calendars are listed

        if(calendarIndex <= -1) {
            // In calendar mode the list position is passed as the index, and the key is the class
            // name followed by calendarIndex.
            CalendarListItem item = (CalendarListItem)l.getItemAtPosition(position);
            String selectionKey = CalendarListFragment.class.getName() + calendarIndex;
            listener2.onCalendarSelected(position, null, item.getName(), selectionKey);
        }

        else {
            SelectableCalendar item = (SelectableCalendar)l.getItemAtPosition(position);

            // The All entry built in populateView is marked selected, so it takes this branch and
            // opens the calendar's events under the All label with order -1.
            if(item.getSelected()) {
                EventsNavigator.startEventActivity(getActivity(), true, item.getName(), item.getId(),
                                getString(StringIds.all), categoryId, -1, requestToken);
                CalendarEvents.sendAllSelected(AnalyticsSession.getInstance(getActivity()));
            }
            else if(!CollectionUtils.isNotEmpty(item.getChildren())) {
                // A category with no children opens its own events and passes its order.
                EventsNavigator.startEventActivity(getActivity(), false, item.getName(), item.getId(),
                                item.getName(), categoryId, item.getOrder(), requestToken);
                CalendarEvents.sendCategorySelected(AnalyticsSession.getInstance(getActivity()),item.getName());
            }
            else{
                // Java string concatenation would put the text null into the key, so a null
                // categoryId is first replaced by an empty string; the inherited field keeps that
                // new value.
                if (categoryId == null)
                    categoryId = "";

                String selectionKey = CalendarListFragment.class.getName() + calendarIndex + categoryId;
                // A category with children goes to the listener with the current calendar index
                // and the category's id.
                listener2.onCalendarSelected(calendarIndex, item.getId(), item.getName(), selectionKey);
            }
        }
    }

    /**
     * Searches the category tree depth first for subcategoryId and returns the children of the
     * first item with that id. A top-level match returns its children even when empty. From a
     * nested level, an empty or null result counts as not found, and the search moves on to later
     * siblings. Returns null when the id is empty or nothing matches.
     */
    private List<SelectableCalendar> findSubcategories(List<SelectableCalendar> calendarItems, String subcategoryId){
        List<SelectableCalendar> parent = null;
        SelectableCalendar calendar;
        List<SelectableCalendar> descendants;
        if(!StringUtils.isEmpty(subcategoryId)){
            for(Iterator<SelectableCalendar> it = calendarItems.iterator(); it.hasNext();){
                calendar = it.next();
                descendants = calendar.getChildren();
                if(subcategoryId.equals(calendar.getId()))
                    return descendants;
                if(CollectionUtils.isNotEmpty(descendants)){
                    List<SelectableCalendar> returnedCal = findSubcategories(descendants, subcategoryId);
                    if(CollectionUtils.isNotEmpty(returnedCal))
                        return returnedCal;
                }

            }
        }

        return parent;
    }

}
