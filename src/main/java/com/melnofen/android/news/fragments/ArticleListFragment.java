/*
 * Lists the articles of one category and passes a tapped article to the hosting activity, which
 * must implement OnArticleSelectedListener. The request for the category's articles is built by
 * NewsRequestFactory and queued on the helper's listeners; the response comes back through
 * populateView, which fills a CategoryAdapter. The latest-news and search subclasses reuse this
 * flow and change the category, the header flag or the request.
 */
package com.melnofen.android.news.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.a.d.a.articles.Article;
import com.melnofen.a.d.a.articles.ArticleList;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.news.ColorResources;
import com.melnofen.android.news.NewsLayoutIds;
import com.melnofen.android.news.StringResources;
import com.melnofen.android.news.category.CategoryAdapter;
import com.melnofen.android.news.category.NewsRequestFactory;
import com.melnofen.logging.Logger;

import java.util.List;

public class ArticleListFragment extends com.melnofen.android.core.content.CategoryListFragment
{

   protected static final int articleListItemLayout = NewsLayoutIds.article_list_item;
   /**
    * Set at attach time; the click handler uses it without a null check.
    */
   OnArticleSelectedListener listener3;
   protected boolean showHeaders = false;


   @Override
   public void onFragmentCreate(Bundle savedInstanceState)
   {
      if (savedInstanceState == null)
      {
         // Loading of ArticleList results starts only on a fresh create, not when restored from
         // saved state.
         this.helper.startLoading(this, ArticleList.class);
      }
   }
   
   @Override
   public void onFragmentAttach(Activity activity)
   {
      try {
         listener3 = (OnArticleSelectedListener) activity;
      } catch (ClassCastException e) {
         // Rethrown with a message naming the activity, so a host lacking the interface fails at
         // attach rather than on the first click.
         throw new ClassCastException(activity.toString()
                  + " must implement OnArticleSelectedListener");
      }
   }
   
   /*

      request the contents of articles

   */
   public void requestArticles()
   {
      RequestSpec readingsRequest = NewsRequestFactory
               .createArticlesRequest(getActivity(), this.categoryId);
      this.helper.listeners.requestData(readingsRequest);
      Logger.warn("ArticleListFragment: enqueueing request for data");
   }
   
   /**
    * Runs on every activity creation through onFragmentActivityCreated; SearchCoursesFragment
    * overrides it to send a search request instead.
    */
   public void refresh()
   {
      this.populated = false;
      requestArticles();
   }
   /*

      when an item is selected, hand the article to the listener

   */
   @Override
   public void onFragmentListItemClick(ListView listView, View view,
            int position, long id)
   {
      // cancel the current pending news request
      RequestSpec currentRequest = NewsRequestFactory.createArticlesRequest(
               getActivity(), this.categoryId);
      this.helper.listeners.cancelRequest(currentRequest);

      Article item = (Article) listView.getItemAtPosition(position);
      listener3.onArticleSelected(item);
   }

   @Override
   public void onFragmentActivityCreated(Bundle savedInstanceState)
   {
      refresh();
   }

   /*

      populate the list with the received articles

   */
   @Override
   public void populateView(Object result)
   {
      // Results of any other type are ignored.
      if (result instanceof ArticleList)
      {
         ArticleList articleList = (ArticleList) result;

         // Then get article listing
         List items = articleList.getArticles();

         if (items == null || items.isEmpty())
         {
            showResultsResId(StringResources.no_articles, ColorResources.black);
            Logger.warn("ArticleListFragment: received response with NO items");
         }
         else
         {
            // showHeaders is false here and true for LatestNewsFragment.
            CategoryAdapter adapter = new CategoryAdapter(getActivity(), items,
                     articleListItemLayout, this.showHeaders);
            this.setListAdapter(adapter);
            adapter.notifyDataSetChanged();
         }
      }
   }
}
