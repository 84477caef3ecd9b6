/*
 * Loads groups of links from an API URL given in the intent and shows them as a sectioned list.
 * safeOnCreate2 styles the list, sets the header from the field or the "header" extra, shows a
 * loading sign and starts loading an AttributeContainer. startDataLoad issues the fetch request,
 * and populateView2 turns the result into one section per group. Tapping a LinkItem dispatches on
 * its type code to a UrlLauncher or ActivityLauncher action, or opens a nested list of the same
 * kind.
 */
package com.melnofen.android.core.activity_helpers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melnofen.android.core.ColorResources;
import com.melnofen.android.core.DrawableResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.ApiRequestFactory;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.SeparatedListAdapter;
import com.melnofen.android.core.util.UrlLauncher;
import com.melnofen.response.model.AttributeContainer;
import com.melnofen.response.model.LinkGroup;
import com.melnofen.response.model.LinkItem;
import com.melnofen.util.StringUtils;

import java.util.List;

public class TCAttributeActivity extends BaseListActivity 
{
	/**
	 * These resource fields are read when the list is set up and built, so a subclass can assign
	 * other resources before safeOnCreate2 runs.
	 */
	protected int listBackground = ColorResources.std_list_background;
	protected int whiteColor = ColorResources.white;
	protected int itemLayout = LayoutResources.tcattribute_list_item;
	protected int headerLayout = LayoutResources.header_layout;
	
	protected boolean showProgress = false;
	protected String headerText = null;
	
	@Override
	public void safeOnCreate2(Bundle savedInstanceState) 
	{
		getListView().setBackgroundResource(listBackground );
		getListView().setSelector(DrawableResources.list_separator_transparent);
	
		// A headerText already set, for example by a subclass, takes precedence over the intent
		// extra.
		if (StringUtils.isEmpty(headerText))
			headerText = getIntent().getStringExtra("header");
		
		dataLoadHelper.setHeader(this, headerText, null);
		
		dataLoadHelper.showSign(this, ColorResources.black, StringResources.loading, showProgress);
		dataLoadHelper.startLoading(this, AttributeContainer.class);
	}

	@Override
	public void startDataLoad() 
	{
		final String url = getIntent().getStringExtra("url_for_api_call");
		// Without a URL no request is issued.
		if (StringUtils.isNotEmpty(url) )
		{
	        final RequestSpec spec = ApiRequestFactory.createFetchRequest(this, url);
	        dataLoadHelper.listeners.requestData(spec);
		}
	}

	@Override
	public void safeOnListItemClick(ListView parent, View v, int position, long id) 
	{
		final Object selected = parent.getAdapter().getItem(position);
		
		// Only LinkItem rows react to taps. Any other adapter item is ignored.
		if (selected instanceof LinkItem )
		{
			final LinkItem link = (LinkItem) selected;
			final String url = link.getUrlValue();
			
			// dispatch on the link type code
			switch (link.getLinkType())
			{
				case 1:
				case 2:
					UrlLauncher.launchBrowser(this, url);
					break;
				case 3:
					UrlLauncher.dialNumber(this, url);
					break;
				case 4:
					UrlLauncher.sendSms(this, url, null);
					break;
				case 10:
					UrlLauncher.playVideo(this, url);
					break;
					
				case 6:
					// The maps search uses the link's value, not its URL.
					ActivityLauncher.startMapsSelectorWithQuery(this, link.getValue());
					break;
	
				// open the linked page in a new attribute list
				case 11:
				case 12:
					// A nested page opens another instance of this activity. The link's label
					// becomes its header and the link's URL its API URL, so the lists can be
					// browsed level by level.
					Intent intent = new Intent(this, TCAttributeActivity.class);
					intent.putExtra("header", link.getLabel());
					intent.putExtra("url_for_api_call", url);
					startActivity(intent);
				break;
				
				case 9:
					UrlLauncher.playAudio(this, url, "", 0);
					break;
	
				case 13:
					UrlLauncher.openEmail(this, url );
					break;
	
				case 14:
					ActivityLauncher.startDirectoryMainWithSearch(this, url, link.getValue(), "action_launched_from_other_module");
					break;
					
				// Unlisted type codes do nothing.
				default:
					break;
			}
		}
	}
	
	@Override
	protected void populateView2(Object object) 
	{
		getListView().setDivider(null);
		
		final List<LinkGroup> groups = ((AttributeContainer)object).getItems();
		
		// An empty group list shows a no_results sign instead of an empty list.
		if (groups.isEmpty())
		{	
			dataLoadHelper.showSign(this, whiteColor, StringResources.no_results);
		}
		else
		{					
			// All groups' items are flattened in order into one list, which the adapter receives
			// alongside the per-group sections.
			final List<LinkItem> children = CollectionUtils.newArrayList();
			
			for (final LinkGroup group : groups)
			{
				children.addAll(group.getItems() );
			}

			buildSections(groups, children);
		}
	}
	
	protected void buildSections(List<LinkGroup> groups, List<LinkItem> children)
	{
		//sublist builder
		SeparatedListAdapter listAdapter = new SeparatedListAdapter(this, itemLayout, children, headerLayout);
		for (final LinkGroup group : groups)
		{
			final List<LinkItem> groupChildren = CollectionUtils.newArrayList();

			groupChildren.addAll(group.getItems());
			// A group with an empty name gets a single space as its title, so its section still
			// has a header string.
			listAdapter.addSection(StringUtils.isEmpty(group.getName()) ? " " : group.getName(), new ArrayAdapter<LinkItem>(this, itemLayout , groupChildren));
		}
		
		setListAdapter(listAdapter);
		getListView().setTextFilterEnabled(true);
	}
}
