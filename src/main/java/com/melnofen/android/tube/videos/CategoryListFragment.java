/*
 * Shows video categories and lets the user drill into one. On first creation it starts loading a
 * CategoryList, and once the activity exists it enqueues the categories request. populateView
 * receives the result; when categoryId is set, it narrows the list to the children of the category
 * whose name equals categoryId, searching nested children too. When exactly one entry remains, it
 * reports that entry to the listener at once, and it always binds the remaining entries to an
 * adapter. An empty response, or a categoryId that matches nothing, shows a no-categories message
 * instead.
 */
package com.melnofen.android.tube.videos;

import android.os.Bundle;

import com.melnofen.logging.Logger;
import com.melnofen.a.d.mediacontent.CategoryList;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.tube.ColorRes;
import com.melnofen.android.tube.TubeLayoutIds;
import com.melnofen.android.tube.TubeStringIds;
import com.melnofen.android.tube.model.DefaultVideoItem;
import com.melnofen.android.tube.request.VideoRequestFactory;

import java.util.List;

public class CategoryListFragment extends com.melnofen.android.core.content.CategoryListFragment
{

    @Override
    public void onFragmentCreate(final Bundle savedState)
    {
        // startLoading is skipped when the fragment is recreated from a saved bundle.
        if (savedState == null)
        {
            this.helper.startLoading(this, CategoryList.class);
        }
    }

    @Override
    public void onFragmentActivityCreated(final Bundle savedInstanceState)
    {
        RequestSpec request = VideoRequestFactory.createCategoriesRequest(this.getActivity());
        this.helper.listeners.requestData(request);
        Logger.warn("CategoryListFragment: enqueueing request for data");
    }

    @Override
    public void populateView(final Object data)
    {
        if (data instanceof CategoryList)
        {
            final CategoryList categoryList = (CategoryList) data;
            final List<DefaultVideoItem> categories = categoryList.getItems();

            if ((null != categories) && (false == categories.isEmpty()))
            {
                List<DefaultVideoItem> currentCategories = categories;

                // With no categoryId, the full top-level list is shown unchanged.
                if (false == StringUtils.isEmpty(this.categoryId))
                {
                    currentCategories = findCategory(currentCategories);
                }

                // null means findCategory found no category with a non-empty child list under that
                // name.
                if (null == currentCategories)
                {
                    this.showResultsResId(TubeStringIds.no_categories, ColorRes.black);
                    return;
                }

                // A single entry is handed to the listener right away, but the adapter below is
                // still set, so the list also shows that one entry.
                if (1 == currentCategories.size())
                {
                    final DefaultVideoItem category = currentCategories.get(0);
                    listener.onCategorySelected(category, categoryId);
                }

                this.setListAdapter(new ViewObjectListAdapter(getActivity(), currentCategories, this.categoryItemLayout));
            }
            else
            {
                this.showResultsResId(TubeStringIds.no_categories, ColorRes.black);
                Logger.warn("CategoryListFragment: received response with NO items");
            }
        }
    }

    /** Returns the children of the category matching categoryId, looking into nested categories as well. */
    private List<DefaultVideoItem> findCategory(List<DefaultVideoItem> categories)
    {
        // Direct matches at this level are tried before any descent, so for top level [A with
        // children [B], B] and categoryId "B", the top-level B wins.
        for (DefaultVideoItem category : categories)
        {
            if (category.getName().equals(categoryId))
            {
                return category.getChildren();
            }
        }

        for (DefaultVideoItem category : categories)
        {
            if (category.hasChildren())
            {
                final List<DefaultVideoItem> result = findCategory(category.getChildren());

                // A matching category with no children counts as not found, so the search moves on
                // to the next sibling and can end in null.
                if (CollectionUtils.isNotEmpty(result))
                {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Row layout for each category; it is protected so a subclass can supply another one.
     */
    protected int categoryItemLayout = TubeLayoutIds.videos_category_item;
}
