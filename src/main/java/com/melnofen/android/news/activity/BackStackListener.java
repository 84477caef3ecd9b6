/*
 * Keeps the activity's navigation list in step with the fragment back stack. After each back stack
 * change it reads the fragment now in the content container, copies that fragment's search or
 * category fields onto the activity and selects the matching navigation slot. When the stack has
 * returned to the activity's base depth, it calls onBackPressed instead.
 */
package com.melnofen.android.news.activity;

import android.support.v4.app.FragmentManager;

import com.melnofen.util.StringUtils;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.news.NewsResourceIds;
import com.melnofen.android.news.fragments.ArticleListFragment;
import com.melnofen.android.news.fragments.CategoryListFragment;
import com.melnofen.android.news.fragments.LatestNewsFragment;
import com.melnofen.android.news.fragments.SearchCoursesFragment;

class BackStackListener implements FragmentManager.OnBackStackChangedListener
{
   
   /**
    * Owning activity; its search and category fields are overwritten here on every back stack
    * change that does not reach the base depth.
    */
   final NewsMainActivity activity;
   
   BackStackListener(NewsMainActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onBackStackChanged()
   {                       
      // Get the fragment manager.
      FragmentManager mgr = activity.getSupportFragmentManager();
   
      if (mgr != null)
      {
         // Back at the base depth of the back stack: leave the activity.
         if (activity.baseBackStack == mgr.getBackStackEntryCount())
         {
            activity.onBackPressed();
         }
         else
         {         
            // Find the current fragment and set the selected navigation item to match it.
            DataListFragment fragment = 
               (DataListFragment) mgr.findFragmentById(NewsResourceIds.content_fragment);
            // LatestNewsFragment and SearchCoursesFragment both extend ArticleListFragment, so
            // these checks must come before the ArticleListFragment branch or those screens would
            // be shown as the category slot.
            if (fragment instanceof LatestNewsFragment)
            {
               activity.selectNavigationIndex(1, true);
            }
            else if (fragment instanceof SearchCoursesFragment)
            {
               // The query and display text are copied before selecting slot 2 because
               // selectNavigationIndex only adds the search label, and keeps slot 2 unshifted,
               // when searchQuery is non-empty.
               activity.searchQuery = 
                  ((SearchCoursesFragment) fragment).searchQuery;
               activity.searchDisplay = 
                  ((SearchCoursesFragment) fragment).searchDisplay;
               activity.selectNavigationIndex(2, true);
            }
            else if (fragment instanceof CategoryListFragment)
            {
               activity.categoryId = ((CategoryListFragment) fragment).categoryId;
               activity.categoryName = ((CategoryListFragment) fragment).categoryName;
               activity.isArticleList = false;
               // An empty category id means the root category list, shown as all news in slot 0;
               // any other id is a sub-list shown in the category slot 3.
               if (StringUtils.isEmpty(activity.categoryId)) 
               {
                  activity.selectNavigationIndex(0, true);
               }
               else
               {
                  activity.selectNavigationIndex(3, true);
               }
            }
            else if (fragment instanceof ArticleListFragment)
            {
               activity.categoryId = ((ArticleListFragment) fragment).categoryId;
               activity.categoryName = ((ArticleListFragment) fragment).categoryName;
               activity.isArticleList = true;
               activity.selectNavigationIndex(3, true);
            }
         }
      }
   }
}
