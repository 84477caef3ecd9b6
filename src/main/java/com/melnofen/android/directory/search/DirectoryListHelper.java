/*
 * Chooses list layouts and filters people for directory search. bindList picks the layout from the
 * load_and_filter setting and the first person's office, then sets an adapter on the fragment.
 * filterPeople narrows a list by matching the query against each person's display name.
 */
package com.melnofen.android.directory.search;

import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.directory.LayoutResources;
import com.melnofen.android.directory.person.PersonCell;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DirectoryListHelper {
    private static final int personLayout = LayoutResources.person_list_item;
    private static final int officeLayout = LayoutResources.office_list_item;

    public static int selectLayout(boolean enableFiltering, boolean hasOffice) {
        if (enableFiltering || hasOffice) {
            return officeLayout;
        }
        return personLayout;
    }

    public static void bindList(DataListFragment parent, List people) {
        // Only the first element decides whether an office exists, so the list must be non-empty
        // and hold PersonCell instances. get(0) on an empty list throws.
        int listLayout = selectLayout(isFilterEnabled(), StringUtils.isNotEmpty(((PersonCell) people.get(0)).getOffice()));
        parent.setListAdapter(new ViewObjectListAdapter(parent.getActivity(), people, listLayout));
    }

    public static boolean isFilterEnabled() {
        return ConfigStore.getBoolean("directory", "load_and_filter");
    }

    public static List filterPeople(String query, List people) {
        List filteredList = CollectionUtils.newArrayList();
        // An empty query yields an empty result rather than the full list. The input list is never
        // modified; matches go into a new list.
        if (StringUtils.isNotEmpty(query)) {
            // Literal, case-insensitive match of the query
            Pattern queryPattern = Pattern.compile(Pattern.quote(query), 2);

            for (Object pc : people) {
                PersonCell person = (PersonCell) pc;
                String displayName = person.getDisplayName();
                StringUtils.isNotEmpty(displayName);

                // People whose display name is empty are skipped. find() matches anywhere in the
                // name, so the query "an" keeps "Ann Lee".
                Matcher queryMatcher = StringUtils.isNotEmpty(displayName) ? queryPattern.matcher(displayName) : null;
                if (queryMatcher != null && queryMatcher.find()) {
                    filteredList.add(person);
                }
            }
        }
        Logger.info("filterListOfPeople() - results = " + filteredList.size());

        return filteredList;
    }
}
