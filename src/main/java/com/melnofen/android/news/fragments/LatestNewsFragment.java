/*
 * An article list with no category id and section headers on, both set after the parent's create
 * step.
 */
package com.melnofen.android.news.fragments;

import android.os.Bundle;

public class LatestNewsFragment extends ArticleListFragment
{
      
   @Override
   public void onFragmentCreate(Bundle savedInstanceState)
   {
      super.onFragmentCreate(savedInstanceState);
      this.categoryId = null;
      this.showHeaders = true;
   }
}
