package com.melnofen.android.news.fragments;

import com.melnofen.a.d.a.articles.Article;

// Container Activity must implement this interface
public interface OnArticleSelectedListener
{

   /**
    * What should happen when an article item is selected.
    *
    */
   public void onArticleSelected(Article selectedArticle);
}
