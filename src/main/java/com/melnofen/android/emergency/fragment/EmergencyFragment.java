/*
 * Shows a list of emergency links that a network request fetches, with a cached copy as the
 * fallback. onFragmentCreate sets the row layout, the header and the title, and then
 * onFragmentActivityCreated sends the request built by NumbersRequestBuilder. populateView
 * receives the decoded groups, flattens their items, hands that flat list to SaveCacheTask for
 * storage and shows the sections. When the request task fails, handleTaskException rebuilds the
 * list from the links kept in AppPreferences, and passes the error to the superclass only if that
 * fallback throws.
 */
package com.melnofen.android.emergency.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.melnofen.response.model.AttributeContainer;
import com.melnofen.response.model.LinkGroup;
import com.melnofen.response.ElementList;
import com.melnofen.android.core.activity_helpers.PopulatableView;
import com.melnofen.android.core.content.ContentListFragment;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.emergency.ColorResources;
import com.melnofen.android.emergency.LayoutResources;
import com.melnofen.android.emergency.StringResources;
import com.melnofen.android.emergency.task.SaveCacheTask;
import com.melnofen.android.emergency.item.EmergencyItem;
import com.melnofen.android.emergency.request.NumbersRequestBuilder;
import com.melnofen.logging.Logger;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class EmergencyFragment extends ContentListFragment implements PopulatableView
{

	@Override
	public void onFragmentCreate(Bundle bundle)
	{
		// These inherited fields are set before super.onFragmentCreate, so they already hold their
		// values when that call runs.
		itemLayout = LayoutResources.tcattribute_two_list_item;
		headerLayout = LayoutResources.header_layout_transparent;
		headerTitle = getString(StringResources.emergency_dial);

		super.onFragmentCreate(bundle);

	}

	@Override
	public void onFragmentActivityCreated(Bundle bundle)
	{
		RequestSpec requestspec = NumbersRequestBuilder.buildRequest(getActivity());
		helper.listeners.requestData(requestspec);
	}

	@Override
	public void handleTaskException(Throwable throwable, Class taskClass, RequestSpec requestspec)
	{
		// A null throwable does nothing here: it gets no cache fallback and no superclass
		// handling.
		if(throwable != null)
		{
			Logger.info("Got Exception: ", throwable);
		try
		{
			// If loadFromCache throws, including a NullPointerException from a missing cached type
			// key, the catch below logs it and the superclass handling runs instead.
			loadFromCache();
		}
		catch(Exception ex)
		{
			Logger.error("Exception while loading from cache: ", ex);
			super.handleTaskException(throwable, taskClass, requestspec);
		}
		}
	}

	@Override
	public void populateView(Object obj)
	{
		getListView().setDivider(null);
		// obj must be an AttributeContainer whose items are LinkGroup objects, or the casts here
		// and below throw ClassCastException.
		List list = ((AttributeContainer)obj).getItems();
		List listGroup = CollectionUtils.newArrayList();
		if(!list.isEmpty())
		{
			// The add happens in the update clause, so the loop body is empty; groups of 2 and 3
			// items give a listGroup of 5.
			for(Iterator iterator = list.iterator(); iterator.hasNext(); listGroup.addAll(((LinkGroup)iterator.next()).getItems()));
		}		
		// A new task is made on each call because an AsyncTask instance can be executed only once.
		SaveCacheTask saveCacheTask = new SaveCacheTask();
		saveCacheTask.execute(new List[]{listGroup});
							
		// The section list and the flat item list are passed together; loadFromCache calls
		// setSections in the same order.
		setSections(list, listGroup);
		
	}
	
	// Shows the emergency links stored by SaveCacheTask when the request has failed.
	private void loadFromCache()
	{
		// With no list view, the cache is neither read nor shown.
		if(getListView() == null)
		{
			Logger.debug("listview is null");
		}
		else
		{
		getListView().setDivider(null);
		getListView().setEnabled(true);
		// The list is marked populated before any cache lookup, so it counts as populated even
		// when the no-results message ends up shown.
		populated = true;
		helper.removeLoadingHeader();
		
		List listOfHashtable = (new AppPreferences(getActivity())).loadEmergencyLinks();
		
		if(listOfHashtable != null && !listOfHashtable.isEmpty())
		{
			List listObject = CollectionUtils.newArrayList();
			List listItems = CollectionUtils.newArrayList();
			
			for(Iterator it = listOfHashtable.iterator(); it.hasNext();) {
	            Hashtable ht = (Hashtable)it.next();
	            String label = (String)ht.get("label");
	            String value= (String)ht.get("value");
	            String urlValue = (String)ht.get("url");
	            // Unboxing a missing key gives a NullPointerException, because SaveCacheTask
	            // leaves out null values; the catch in handleTaskException handles it.
	            int type = (Integer)ht.get("type");
	            int linkType = (Integer)ht.get("linktype");
	            
	            EmergencyItem emergencyItem = (EmergencyItem) EmergencyItem.createItemFactory().create();
	            emergencyItem.setAll(value, label, urlValue, type);
	            emergencyItem.setLinkType(linkType);
				listObject.add(emergencyItem);
				
				// Each cached item gets its own LinkGroup with an empty name, so three cached
				// links become three one-item groups, whatever grouping the network data had.
				ElementList listElement = new ElementList();
				listElement.addElement(emergencyItem);
				LinkGroup linkGroup = new LinkGroup();
				linkGroup.setNameAndItems("", listElement);
				listItems.add(linkGroup);
			}
			Toast.makeText(getActivity(), StringResources.showing_from_cache, Toast.LENGTH_LONG).show();
			setSections(listItems, listObject);
		}
		else
		{
			// Reached when nothing was saved or the stored list is empty.
			showResultsResId(StringResources.no_results, ColorResources.black);
		}
		}
	}
}
