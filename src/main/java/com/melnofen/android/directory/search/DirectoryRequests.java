/*
 * Builds the two GET request specs for directory search and person detail. Both send one lookup
 * parameter and add type=office when load_and_filter is on. Both give the parser factories for
 * PersonCell, bound to the caller's Context, and for LinkCell.
 */
package com.melnofen.android.directory.search;

import android.content.Context;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.directory.model.ResultContainer;
import com.melnofen.android.directory.model.ResultParser;
import com.melnofen.android.directory.person.LinkCell;
import com.melnofen.android.directory.person.PersonCell;

import java.util.List;

public class DirectoryRequests {


    public static RequestSpec searchRequest(Context context, String query) {
        // The list returned by listOf must accept add(), because the office parameter is appended
        // to it below.
        List params = CollectionUtils.listOf(CollectionUtils.pair("q", query));
        if (DirectoryListHelper.isFilterEnabled()) {
            params.add(CollectionUtils.pair("type", "office"));
        }
        return new RequestSpec(ResultContainer.class,
                new ResultParser(PersonCell.createFactory(context), LinkCell.createFactory()),
                "directory/search", params, context, ServiceType.MEDU, "GET",
                Integer.valueOf(1), true);
    }


    public static RequestSpec detailRequest(Context context, String uid) {
        // Sends the person's uid instead of a query. Everything else is built the same way as in
        // searchRequest.
        List params = CollectionUtils.listOf(CollectionUtils.pair("uid", uid));
        if (DirectoryListHelper.isFilterEnabled()) {
            params.add(CollectionUtils.pair("type", "office"));
        }
        return new RequestSpec(ResultContainer.class,
                new ResultParser(PersonCell.createFactory(context), LinkCell.createFactory()),
                "directory/detail",
                params, context, ServiceType.MEDU, "GET", Integer.valueOf(1), true);
    }
}
