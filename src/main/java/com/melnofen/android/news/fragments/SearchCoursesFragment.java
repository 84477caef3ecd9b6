/*
 * Runs a search and shows the matching articles grouped under category headers. The query, its
 * display text and an optional category id come from the arguments; refresh sends the search
 * request and reports the search, and the response is split into runs of articles sharing a
 * category, each added as one section of a SeparatedListAdapter.
 */
package com.melnofen.android.news.fragments;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.melnofen.analytics.events.NewsTracker;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.SeparatedListAdapter;
import com.melnofen.android.news.ColorResources;
import com.melnofen.android.news.NewsLayoutIds;
import com.melnofen.android.news.StringResources;
import com.melnofen.android.news.content.NewsArticle;
import com.melnofen.android.news.category.NewsRequestFactory;
import com.melnofen.a.d.a.articles.ArticleList;
import com.melnofen.logging.Logger;

import java.util.List;

public class SearchCoursesFragment extends ArticleListFragment
{
   
   /**
    * Public so BackStackListener can copy it onto the activity when this screen comes back from
    * the back stack.
    */
   public String searchQuery;
   public String searchDisplay;
   private static final int headerLayout = NewsLayoutIds.header_layout;
   
   @Override
   public void onArgumentsSet(Bundle arguments)
   {
      super.onArgumentsSet(arguments);
      
      this.categoryId = arguments.getString("category_id");
      // These keys match the ones NewsMainActivity.performSearch writes.
      this.searchQuery = arguments.getString("SEARCH_QUERY");
      this.searchDisplay = arguments.getString("SEARCH_DISPLAY");
   }
   
   @Override
   public void refresh()
   {
      this.populated = false;
      NewsTracker.reportSearch(
               AnalyticsSession.getInstance(getActivity()), 
               this.searchQuery);
      
      // request the search results again
      RequestSpec request = NewsRequestFactory.createSearchRequest(
               getActivity(), this.searchQuery, this.categoryId);
      this.helper.listeners.requestData(request);
      Logger.warn("SearchCoursesFragment: enqueueing request for data");
   }

   @Override
   public void populateView(Object result)
   {
      if (result instanceof ArticleList)
      {
         ArticleList articleList = (ArticleList) result;

         // Then get article listing
         List articles = articleList.getArticles();
         if (articles.size() == 0)
         {
            showResultsResId(StringResources.no_articles, ColorResources.black);
            Logger.warn("SearchCoursesFragment: received response with NO items");
         }
         else
         {

            // headerLayout is used for the section headers; the sections themselves are added by
            // addGroupedSections.
            SeparatedListAdapter adapter = new SeparatedListAdapter(
                     getActivity(), articleListItemLayout, articles,
                     headerLayout);

            addGroupedSections(adapter, articles);
            this.setListAdapter(adapter);
         }
      }
   }

   // groups consecutive articles by their last category into adapter sections
   private void addGroupedSections(SeparatedListAdapter adapter, List articles)
   {
      List itemSection = CollectionUtils.newArrayList();
      String prevCategory = "";

      for (int i = 0; i < articles.size(); i++)
      {
         // The grouping key is the last entry of the article's category list, as a string.
         String category = ((NewsArticle) articles.get(i)).getCategories()
                  .get(
                           ((NewsArticle) articles.get(i)).getCategories()
                                    .size() - 1).toString();
         
         // Example: last categories [Sports, Sports, Arts, Sports] give sections Sports (2), Arts
         // (1), Sports (1); only consecutive runs merge, so the result order decides the sections.
         if (i == 0 || prevCategory.equals(category))
         {
            itemSection.add(articles.get(i));
         }
         else if (!prevCategory.equals(category))
         {
            // On a change of category the finished run is added under the previous category name
            // and a new run starts with this article.
            adapter.addSection(prevCategory, new ArrayAdapter(getActivity(),
                     articleListItemLayout, itemSection));
            itemSection = CollectionUtils.newArrayList();
            itemSection.add(articles.get(i));
         }
         prevCategory = category;

      }
      // The final run is added after the loop, since no later change of category would flush it.
      adapter.addSection(prevCategory, new ArrayAdapter(getActivity(),
               articleListItemLayout, itemSection));
   }
}
