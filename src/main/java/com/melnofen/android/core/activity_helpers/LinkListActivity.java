/*
 * Shows a sectioned list of links fetched from the URL passed in the "url_for_api_call" intent
 * extra. initContent styles the list and starts loading with AttributeContainer as the expected
 * result type, startDataLoad sends the fetch request, and populateView receives the container. Its
 * groups are flattened into one item list and also wrapped as one adapter section per group.
 * Tapping a LinkItem dispatches on its link type to a launcher; types 11 and 12 open another
 * LinkListActivity for the link's URL, so lists can nest.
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

/**
 * The purpose of this class is to assist in the creation of Activities which display a list of links.
 */
public class LinkListActivity extends BaseDataListActivity {
    // These are the resource IDs used by the layout and rendering routines.  Sub-classes may
    // override any of the values.
    protected int listBackground = ColorResources.std_list_background;
    /**
     * Used both for the whole SeparatedListAdapter and for each group's ArrayAdapter.
     */
    protected int listItemLayout = LayoutResources.tcattribute_list_item;
    /**
     * Layout passed to SeparatedListAdapter for the section headers.
     */
    protected int headerLayout = LayoutResources.header_layout;
    protected int emptyMessageColor = ColorResources.white;
    protected boolean flag = false;
    protected String text = null;

    public LinkListActivity() {
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        getListView().setBackgroundResource(listBackground);
        getListView().setSelector(DrawableResources.list_separator_transparent);
        // Loading starts here, after super.initContent has set the layout and made the progress
        // frame visible.
        dataLoadHelper.startLoading(this, AttributeContainer.class);
    }

    // Provided for sub-classes to override
    @Override
    public void startDataLoad() {
        String url = getIntent().getStringExtra("url_for_api_call");
        // A missing or empty extra sends no request.
        if (StringUtils.isNotEmpty(url)) {
            RequestSpec req = ApiRequestFactory.createFetchRequest(this, url);
            // The request goes to the helper's listeners, and the result is expected back through
            // doPopulateView.
            dataLoadHelper.listeners.requestData(req);
        }
    }

    @Override
    public void onListItemSelected(ListView l, View v, int position, long id) {
        // Entries that are not LinkItem instances are ignored.
        Object o = l.getAdapter().getItem(position);
        if (o instanceof LinkItem) {
            LinkItem linkItem = (LinkItem) o;
            String url = linkItem.getUrlValue();
            // dispatch on the link type code
            switch(linkItem.getLinkType()) {
                // Types 1 and 2 share the browser launch; unlisted types fall through to default
                // and do nothing.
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
                case 6:
                    // Type 6 passes the item's value, not its URL, as the maps query.
                    ActivityLauncher.startMapsSelectorWithQuery(this, linkItem.getValue());
                    break;
                case 9:
                    UrlLauncher.playAudio(this, url, "", 0);
                    break;
                case 10:
                    UrlLauncher.playVideo(this, url);
                    break;
                case 11:
                case 12:
                    // Opens a new instance of this same activity: the label becomes its "header"
                    // extra and the URL its "url_for_api_call" extra, which startDataLoad there
                    // reads.
                    Intent myIntent = new Intent(this, LinkListActivity.class);
                    myIntent.putExtra("header", linkItem.getLabel());
                    myIntent.putExtra("url_for_api_call", url);
                    startActivity(myIntent);
                    break;
                case 13:
                    UrlLauncher.openEmail(this, url);
                    break;
                case 14:
                    ActivityLauncher.startDirectoryMainWithSearch(this, url, linkItem.getValue(), "action_launched_from_other_module");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void populateView(Object data) {
        // The divider is cleared here, after the base class has shown the data.
        getListView().setDivider(null);
        // The cast assumes the loaded data is an AttributeContainer, matching the type given to
        // startLoading in initContent.
        List<LinkGroup> groups = ((AttributeContainer)data).getItems();
        if (groups.isEmpty()) {
            // show the no results message
            dataLoadHelper.showSign(this, emptyMessageColor, StringResources.no_results);
        } else {
            // Flat list of every group's items; for example groups holding 2 and 3 links give a
            // 5-item list passed to the adapter along with the 2 sections.
            List<LinkItem> items = CollectionUtils.newArrayList();
            for (LinkGroup group : groups) {
                items.addAll(group.getItems());
            }
            populateSections(groups, items);
        }
    }

    protected void populateSections(List<LinkGroup> groups, List<LinkItem> items) {
        // Each section gets its own copied item list, so the group's own list is not handed to the
        // ArrayAdapter.
        SeparatedListAdapter adapter = new SeparatedListAdapter(this, listItemLayout, items, headerLayout);
        for (LinkGroup group : groups) {
            List<LinkItem> groupItems = CollectionUtils.newArrayList();
            groupItems.addAll(group.getItems());
            //add separated list(linkgroups)
            adapter.addSection(StringUtils.isEmpty(group.getName()) ? " " : group.getName(), new ArrayAdapter<LinkItem>(this, listItemLayout, groupItems));
        }
        setListAdapter(adapter);
        // Text filtering is enabled on the list once the adapter is set.
        getListView().setTextFilterEnabled(true);
    }
}
