/*
 * Loads a link list from an API URL given in the fragment arguments, shows it as one list section
 * per link group, and acts on a tapped link according to its numeric type. onArgumentsSet stores
 * the URL. onFragmentCreate hands the helper this fragment and the AttributeContainer result
 * class. onFragmentActivityCreated sends a fetch request only if a URL was stored by then.
 * populateView takes the returned AttributeContainer, flattens its groups and passes both forms to
 * setSections, which builds a SeparatedListAdapter. onFragmentListItemClick reads the tapped row
 * back from that adapter and starts a browser, dialer, player, map, email, directory search or
 * nested list screen.
 */
package com.melnofen.android.core.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melnofen.response.model.AttributeContainer;
import com.melnofen.response.model.LinkGroup;
import com.melnofen.response.model.LinkItem;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.ColorResources;
import com.melnofen.android.core.DrawableResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.activity_helpers.TCAttributeActivity;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.ApiRequestFactory;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.SeparatedListAdapter;
import com.melnofen.android.core.util.UrlLauncher;

import java.util.List;

public class ContentListFragment extends DataListFragment {
    /**
     * Stays null when the arguments lack the key, and then no fetch is sent.
     */
    protected String apiUrl;
    protected int backgroundRes = ColorResources.std_list_background;
    /**
     * Text color used only for the no-results message.
     */
    protected int textColorRes = ColorResources.white;
    /**
     * Row layout used both by the outer adapter and by each section's ArrayAdapter.
     */
    protected int itemLayout = LayoutResources.tcattribute_list_item;
    protected int headerLayout = LayoutResources.header_layout;
    protected boolean headerEnabled = false;
    protected String headerTitle = null;

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        // Registers AttributeContainer as the expected result type; populateView casts its data to
        // the same class.
        this.helper.startLoading(this, AttributeContainer.class);
    }

    @Override
    public void onArgumentsSet(Bundle args) {
        // Bundle.getString returns null for a missing key, so apiUrl may be null after this.
        this.apiUrl = args.getString("url_for_api_call");
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        // No request is sent when the URL is null or empty, so the list is never populated.
        if(StringUtils.isNotEmpty(this.apiUrl)) {
            RequestSpec request = ApiRequestFactory.createFetchRequest(this.getActivity(), this.apiUrl);
            this.helper.listeners.requestData(request);
        }

    }

    @Override
    public void onFragmentListItemClick(ListView l, View v, int position, long id) {
        // Rows that are not LinkItem instances are ignored.
        Object item = l.getAdapter().getItem(position);
        if(item instanceof LinkItem) {
            LinkItem linkItem = (LinkItem)item;
            String url = linkItem.getUrlValue();
            // Types 1 and 2 both open the browser and types 11 and 12 both open a nested attribute
            // screen; types 6 and 14 also use the item's value, not only its URL.
            switch(linkItem.getLinkType()) {
                case 1:
                case 2:
                    UrlLauncher.launchBrowser(this.getActivity(), url);
                    break;
                case 3:
                    UrlLauncher.dialNumber(this.getActivity(), url);
                    break;
                case 4:
                    // Opens an SMS to the URL value with no preset body.
                    UrlLauncher.sendSms(this.getActivity(), url, (String)null);
                    break;
                // Types 5, 7, 8 and any unlisted type do nothing.
                case 5:
                case 7:
                case 8:
                default:
                    break;
                case 6:
                    // The map query is the link's value rather than its URL.
                    ActivityLauncher.startMapsSelectorWithQuery(this.getActivity(), linkItem.getValue());
                    break;
                case 9:
                    UrlLauncher.playAudio(this.getActivity(), url, "", 0);
                    break;
                case 10:
                    UrlLauncher.playVideo(this.getActivity(), url);
                    break;
                case 11:
                case 12:
                    // Passes the link's URL under the same key this fragment reads in
                    // onArgumentsSet, with the link label as the header extra.
                    Intent cl = new Intent(this.getActivity(), TCAttributeActivity.class);
                    cl.putExtra("header", linkItem.getLabel());
                    cl.putExtra("url_for_api_call", url);
                    this.startActivity(cl);
                    break;
                case 13:
                    UrlLauncher.openEmail(this.getActivity(), url);
                    break;
                case 14:
                    // This is the last case, so it needs no break; it passes the URL, the link's
                    // value and a fixed action string.
                    ActivityLauncher.startDirectoryMainWithSearch(this.getActivity(), url, linkItem.getValue(), "action_launched_from_other_module");
            }
        }

    }

    @Override
    public void populateView(Object data) {
        // Clears the default selector highlight and the divider before any adapter is set.
        this.getListView().setSelector(DrawableResources.list_separator_transparent);
        this.getListView().setDivider(null);
        AttributeContainer attributeData = (AttributeContainer)data;
        List attrGroups = attributeData.getItems();
        // With no groups, a no-results message is shown and no adapter is set.
        if(attrGroups.isEmpty()) {
            this.showResultsResId(StringResources.no_results, this.textColorRes);
        } else {
            // Concatenates the groups' items in order; for example, groups [a, b] and [c] give [a,
            // b, c]. This flat list backs the outer adapter.
            List flatAttributes = CollectionUtils.newArrayList();
            for(LinkGroup attrData : (List<LinkGroup>)attrGroups) {
                flatAttributes.addAll(attrData.getItems());
            }

            this.setSections(attrGroups, flatAttributes);
        }

    }

    /**
     * Builds one section per group, each with its own ArrayAdapter, on top of an adapter over the
     * flat list, then installs it and enables text filtering.
     */
    protected void setSections(List attrGroups, List flatAttributes) {
        SeparatedListAdapter sa = new SeparatedListAdapter(this.getActivity(), this.itemLayout, flatAttributes, this.headerLayout);

        for(LinkGroup group : (List<LinkGroup>)attrGroups) {
            // Each section gets a new list holding that group's items, so the section adapter does
            // not share the group's own list.
            List items = CollectionUtils.newArrayList();
            items.addAll(group.getItems());
            // A null or empty group name becomes a single space, so every group still gets a
            // header string.
            String groupName = StringUtils.isEmpty(group.getName()) ? " " : group.getName();
            sa.addSection(groupName, new ArrayAdapter(this.getActivity(), this.itemLayout, items));
        }

        this.setListAdapter(sa);
        this.getListView().setTextFilterEnabled(true);
    }
}
