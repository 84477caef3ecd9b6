/*
 * Hosts the news screens in one content container and drives a four-slot action bar navigation
 * list: all news, latest news, search and the current category. Category and search choices
 * replace the content fragment in a back stack transaction tagged with the fragment class name
 * plus the category id or query, and a fragment already held under that tag is reused. The fields
 * searchQuery, categoryId, categoryName and isArticleList record what the search and category
 * slots point at; they are set here and by BackStackListener and read whenever the list is
 * rebuilt. Slots 2 and 3 sit one place lower in the on-screen list whenever no search is active.
 */
package com.melnofen.android.news.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.melnofen.util.StringUtils;
import com.melnofen.a.d.a.articles.Article;
import com.melnofen.analytics.events.NewsTracker;
import com.melnofen.android.core.activity_helpers.CategoryBaseActivity;
import com.melnofen.android.core.content.DataListFragment;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.UrlLauncher;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.news.AnimationResources;
import com.melnofen.android.news.NewsLayoutIds;
import com.melnofen.android.news.NewsResourceIds;
import com.melnofen.android.news.StringResources;
import com.melnofen.android.news.content.NewsCategoryItem;
import com.melnofen.android.news.fragments.ArticleListFragment;
import com.melnofen.android.news.fragments.CategoryListFragment;
import com.melnofen.android.news.fragments.LatestNewsFragment;
import com.melnofen.android.news.fragments.OnArticleSelectedListener;
import com.melnofen.android.news.fragments.SearchCoursesFragment;
import com.melnofen.logging.Logger;

import java.util.List;

public class NewsMainActivity extends CategoryBaseActivity implements
         OnArticleSelectedListener
{
   
   /**
    * True when the category slot shows the articles of a leaf category rather than sub-categories;
    * it decides which fragment tag the category slot looks up and is kept in the saved state.
    */
   protected boolean isArticleList = false;
   /**
    * Read from configuration at setup; when true the navigation list is never built and the
    * category list is the starting screen.
    */
   private boolean skipTabs = false;
   
   @Override
   public void setupContent(Bundle savedInstanceState)
   {
      super.setupContent(savedInstanceState);
      this.defaultSearchLabel = StringResources.search_all_news;
      
      this.skipTabs = ConfigStore.getBoolean("news", "skip_tabs");

      if (this.skipTabs)
      {
         // show up navigation and the app title instead of the navigation list
         ActionBar actionBar = getSupportActionBar();
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setTitle(StringResources.news_app_name);
   
         // first start with the categories list
         if (savedInstanceState == null)
         {
            FragmentTransaction ft = getSupportFragmentManager()
                     .beginTransaction();
            CategoryListFragment frag = new CategoryListFragment(); // first get categories
            ft.replace(NewsResourceIds.content_fragment, frag, null);
            ft.commit();
         }
      }
      else
      {
         if (savedInstanceState != null)
         {
            // Restored so the category slot rebuilds the right fragment tag after a restart.
            this.isArticleList = savedInstanceState.getBoolean("is_article_list");
         }
         else if ("recent".equals(ConfigStore.getValue("news", "primary_tab")))
         {
            // Unless configured as "recent", navigationIndex keeps its inherited value.
            this.navigationIndex = 1;
         }
   
         // fromHistory is true only when the activity is being restored from saved state.
         this.selectNavigationIndex(this.navigationIndex, savedInstanceState != null);
      }
   }

   @Override
   public void saveExtraState(Bundle outState)
   {
      super.saveExtraState(outState);
      
      outState.putBoolean("is_article_list", isArticleList);
      // The on-screen position is converted back to a logical slot before saving: with no search,
      // list position 2 is the category slot, so 3 is saved.
      int navIdx = getSupportActionBar().getSelectedNavigationIndex();
      if (navIdx > 1 && StringUtils.isEmpty(this.searchQuery))
      {
         navIdx += 1;
      }
      outState.putInt("NAVIGATION_INDEX", navIdx);
   }
   
   @Override
   protected FragmentManager.OnBackStackChangedListener createBackStackListener()
   {
      return new BackStackListener(this);
   }
   
   @Override
   public boolean selectNavigationIndex(int position, boolean fromHistory)
   {
      // With skipTabs set nothing happens here; otherwise the list is rebuilt only when the parent
      // class does not handle the request. The method returns true either way.
      if (!this.skipTabs && !super.selectNavigationIndex(position, fromHistory))
      {
         ActionBar actionBar = getSupportActionBar();
         List navigationLabels = CollectionUtils.newArrayList();
         
         navigationLabels.add(getString(StringResources.navigation_allnews)); // position 0
         navigationLabels.add(getString(StringResources.navigation_latestnews)); // position 1
         
         // if there's an active search, append search label
         if (this.searchQuery != null && !StringUtils.isEmpty(this.searchQuery))
         {
            navigationLabels.add(getResources().getString(StringResources.navigation_search,
                     this.searchDisplay));
         }
         
         // if there's an active category, append category label
         if (this.categoryName != null && !StringUtils.isEmpty(this.categoryName))
         {
            navigationLabels.add(this.categoryName);
         }
         
         // Without an active search there is no search item, so later positions shift down by one.
         if (position > 1 && StringUtils.isEmpty(this.searchQuery)) position -= 1;
         
         // set up navigation callback/listener and select default view
         actionBar.setListNavigationCallbacks(new ArrayAdapter(this,
                  NewsLayoutIds.standard_navigation_list_item, navigationLabels),
                  this);
         actionBar.setSelectedNavigationItem(position);
      }
      return true;
   }

   @Override
   public void performSearch()
   {
      // An empty query does nothing at all.
      if (!StringUtils.isEmpty(this.searchQuery))
      {
         // The minimum length comes from a string resource parsed as an int; a shorter query only
         // shows a toast naming that minimum.
         int minNewsSearchStringLength =
                  Integer.parseInt(getString(StringResources.min_news_search_string_len));
         if (this.searchQuery.length() < minNewsSearchStringLength)
         {
            String msg = String.format(
                     getResources().getString(StringResources.search_too_short), minNewsSearchStringLength);
            Toast.makeText(getBaseContext(), msg, Toast.LENGTH_LONG).show();
         }
         else
         {
            FragmentManager fm = getSupportFragmentManager();
            // The tag includes the query, so repeating the same search reuses the existing
            // fragment with its results, while a different query gets a new fragment with fresh
            // arguments.
            String key = 
                     SearchCoursesFragment.class.getName() + this.searchQuery;
            SearchCoursesFragment frag = (SearchCoursesFragment)
                     fm.findFragmentByTag(key);
            if (frag == null)
            {
               Bundle args = new Bundle();
               args.putString("SEARCH_QUERY", this.searchQuery);
               args.putString("SEARCH_DISPLAY", this.searchDisplay);
               frag = new SearchCoursesFragment();
               frag.setArguments(args);
            }            
            FragmentTransaction trans = fm.beginTransaction();
            trans.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                                      android.R.anim.fade_in, android.R.anim.fade_out);
            trans.replace(NewsResourceIds.content_fragment, frag, key);
            // The same key names the back stack entry, so Back returns to the previous screen and
            // BackStackListener reselects its slot.
            trans.addToBackStack(key);
            trans.commit();
         }
      }
   }

   // handle callback from the ArticleListFragment.onFragmentListItemClick
   @Override
   public void onArticleSelected(Article article)
   {
      if (article == null)
      {
         Logger.debug("news article is null");
      }
      else
      {
         String uri = article.getArticleUrl();
         // The selection is reported before the URL is checked, so articles without a link are
         // counted as well.
         NewsTracker.reportNewsSelected(AnalyticsSession.getInstance(this), article.id);
         
         if (StringUtils.isNotEmpty(uri))
         {
            UrlLauncher.openUrl(this, uri);
         }
         else
         {
            Toast.makeText(this, getString(StringResources.no_url),
                  Toast.LENGTH_LONG).show();
         }
      }
   }

   @Override
   public void onCategorySelected(Object source, String categoryId)
   {
      NewsCategoryItem category = (NewsCategoryItem) source;
      if (category == null)
      {
         Logger.debug("news category is null");
      }
      else
      {
         // Stored on the activity before the transaction so the category label and the category
         // slot's tag lookup refer to this category.
         this.categoryId = category.getCategoryId();
         this.categoryName = category.getName();

         // Create a new fragment
         FragmentManager fm = getSupportFragmentManager();

         Bundle args = new Bundle();
         args.putString("category_id", this.categoryId);
         args.putString("category_name", this.categoryName);
         // Records the id of the entry currently on top of the back stack, before this one is
         // added; the key is absent when the stack is empty.
         if (fm.getBackStackEntryCount() > 0)
         {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(
                  fm.getBackStackEntryCount() - 1);
            args.putInt("UP_TARGET_ID", entry.getId());
         }
            
         DataListFragment frag;
         String key;
         // A category with children opens another category list; a leaf opens its article list. A
         // reused fragment keeps the arguments it was first created with.
         if (CollectionUtils.isNotEmpty(category.getChildren()))
         {
            // here, the new fragment will be a new collection of categories
            key = CategoryListFragment.class.getName() + this.categoryId;
            frag = (CategoryListFragment) fm.findFragmentByTag(key);
            if (frag == null)
            {
               frag = new CategoryListFragment(); // request the new category list
               frag.setArguments(args);
            }
            // isArticleList must match the fragment type chosen here because the category
            // navigation slot rebuilds the tag from it.
            this.isArticleList = false;
         }
         else
         {
            // here, the new fragment will be a list of articles in the category
            key = ArticleListFragment.class.getName() + this.categoryId;
            frag = (ArticleListFragment) fm.findFragmentByTag(key);
            if (frag == null)
            {
               frag = new ArticleListFragment();// request that category's latest
                                                // articles
               frag.setArguments(args);
            }
            this.isArticleList = true;
         }
         
         FragmentTransaction trans = fm.beginTransaction();
         // Forward navigation slides in from the right; the pop pair reverses the motion when Back
         // is pressed.
         trans.setCustomAnimations(
                  AnimationResources.slide_in_right,
                  AnimationResources.slide_out_left, 
                  android.R.anim.slide_in_left, 
                  android.R.anim.slide_out_right);
         trans.replace(NewsResourceIds.content_fragment,  frag, key);
         trans.addToBackStack(key); // enableBackNavigation
         trans.commit();

         NewsTracker.reportCategorySelected(
                  AnalyticsSession.getInstance(this), category.getName(), category.getCategoryId());
      }
   }

   @Override
   public boolean onNavigationItemSelected(int itemPosition, long itemId)
   {
      // Only positions the parent class does not handle are processed here; the method returns
      // true in every case.
      if (!super.onNavigationItemSelected(itemPosition, itemId))
      {

         FragmentManager fm = getSupportFragmentManager();
         FragmentTransaction trans = fm.beginTransaction();
         // An empty key or null fragment means nothing to show, and the commit below is then
         // skipped.
         String key = "";
         com.melnofen.android.core.content.CategoryListFragment frag = null;
         
         // Without an active search there is no search item, so later positions shift up by one.
         if (itemPosition > 1 && StringUtils.isEmpty(this.searchQuery)) itemPosition += 1;
         
         switch (itemPosition)
         {
            case 0: // all news
            {
               this.isArticleList = false;
               key = CategoryListFragment.class.getName();
               CategoryListFragment categoryFrag = (CategoryListFragment) fm.findFragmentByTag(key);
               if (categoryFrag == null) categoryFrag = new CategoryListFragment();
               trans.addToBackStack(key);
               frag = categoryFrag;
               break;
            }

            case 1: // latest news
            {
               key = LatestNewsFragment.class.getName();
               LatestNewsFragment latestFrag = (LatestNewsFragment) fm.findFragmentByTag(key);
               if (latestFrag == null) latestFrag = new LatestNewsFragment();
               trans.addToBackStack(key);
               frag = latestFrag;
               break;
            }

            case 2: // search
               // The search builds and commits its own transaction; the one begun here is left
               // uncommitted.
               this.performSearch();
               return true;

            case 3: // category
               // The category slot only reuses a fragment already held under the current category
               // tag; if none is found, frag stays null and the content does not change.
               if (this.isArticleList)
               {
                  key = ArticleListFragment.class.getName() + this.categoryId;
                  frag = (ArticleListFragment) fm.findFragmentByTag(key);
               }
               else
               {
                  key = CategoryListFragment.class.getName() + this.categoryId;
                  frag = (CategoryListFragment) fm.findFragmentByTag(key);
               }
               trans.addToBackStack(key);
               break;

            default:
               break;
         }

         // Commits only when both a fragment and a tag were set, so the default case and a missing
         // category fragment leave the screen as it is.
         if (frag != null && !StringUtils.isEmpty(key))
         {
            trans.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                                      android.R.anim.fade_in, android.R.anim.fade_out);
            trans.replace(NewsResourceIds.content_fragment,  frag, key);
            trans.commit();
         }
      }
      return true;
   }
   
   @Override
   public void afterDestroy()
   {
      // Reports the news screen as closed once the activity is torn down.
      NewsTracker.reportClosed(AnalyticsSession.getInstance(this));
   }
}
