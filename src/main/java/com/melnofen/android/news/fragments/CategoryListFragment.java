/*
 * Shows one level of the news category tree. It always requests the whole tree, and when the
 * fragment has a category id it shows only the children of that category, found by a depth-first
 * search. The first non-empty tree received is also kept in the static categories list, shared by
 * every instance, and findCategoryId searches such a tree by display name.
 */
package com.melnofen.android.news.fragments;

import android.os.Bundle;

import com.melnofen.util.StringUtils;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.news.ColorResources;
import com.melnofen.android.news.NewsLayoutIds;
import com.melnofen.android.news.StringResources;
import com.melnofen.android.news.content.NewsCategoryItem;
import com.melnofen.android.news.category.CountBadgeAdapter;
import com.melnofen.android.news.category.NewsRequestFactory;
import com.melnofen.logging.Logger;
import com.melnofen.response.model.CategoryContainer;

import java.util.List;
import java.util.Vector;

public class CategoryListFragment extends com.melnofen.android.core.content.CategoryListFragment
{

   /**
    * Static, so it outlives any single fragment; it is set from the first non-empty response and
    * later responses do not replace it.
    */
   public static List categories = CollectionUtils.newArrayList();
   protected int categoryListItemLayout = NewsLayoutIds.category_list_item;


   @Override
   public void onFragmentActivityCreated(Bundle savedInstanceState)
   {
      // Request the categories
      RequestSpec request = NewsRequestFactory.createCategoriesRequest(getActivity());
      this.helper.listeners.requestData(request);
      Logger.warn("CategoryListFragment: enqueueing request for data");

   }
   
   @Override
   public void populateView(Object result)
   {
      if (result instanceof CategoryContainer)
      {
         CategoryContainer categoryList = (CategoryContainer) result;
         // Then get category listing
         List items = categoryList.getCategories();

         if (items == null || items.isEmpty())
         {
            showResultsResId(StringResources.no_categories, ColorResources.black);
            Logger.warn("CategoryListFragment: received response with NO items");
         }
         else
         {
            if (CollectionUtils.isNullOrEmpty(categories)) categories = items;

            // Example: tree [A(id 1) with child B(id 2) with children C and D] and categoryId "2"
            // show [C, D].
            if (StringUtils.isNotEmpty(this.categoryId))
            {
               // if there's a categoryId, find the list content
               items = findChildren(categoryId, items);
            }

            setListAdapter(new CountBadgeAdapter(getActivity(), items,
                  categoryListItemLayout));
         }
      }

   }

   private List findChildren(String categoryId, List categoriesList)
   {
      // Depth-first: returns the children of the first item whose id matches, descending into an
      // item's children only when it does not match, and null when nothing matches. Tracing the
      // example: A does not match, the search recurses into [B], B matches and [C, D] is returned.
      List found = null;
      for (int i = 0; i < categoriesList.size(); i++)
      {
         NewsCategoryItem temp = (NewsCategoryItem) categoriesList.get(i);
         Vector children = temp.getChildren();

         if (categoryId.equals(temp.getCategoryId()))
         {
            found = children;
            break;
         }
         else if (children != null && children.size() > 0)
         {
            found = findChildren(categoryId, children);
            if (found != null)
            {
               break;
            }
         }
      }

      return found;
   }

   /**
    * Same depth-first walk, but matches on the display name and returns that item's id, or null
    * when no name matches; with duplicate names the first in tree order wins.
    */
   public static String findCategoryId(String search, List categoriesList)
   {
      for (int i = 0; i < categoriesList.size(); i++)
      {
         NewsCategoryItem temp = (NewsCategoryItem) categoriesList.get(i);
         Vector children = temp.getChildren();

         if (search.equals(temp.getName()))
         {
            return temp.getCategoryId();
         }
         else if (children.size() > 0)
         {
            String result = findCategoryId(search, children);
            if (result != null)
            {
               return result;
            }
         }
      }
      return null;
   }
}
