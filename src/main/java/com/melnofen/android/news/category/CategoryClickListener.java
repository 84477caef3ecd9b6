/*
 * Handles a tap on one category label. It takes the hosting activity as the selection listener and
 * looks up the category id by the label's name. It logs and reports the selection, then passes a
 * new NewsCategoryItem with that id and name to the listener. The activity must implement
 * CategorySelectionListener, or the click ends in a ClassCastException.
 */
package com.melnofen.android.news.category;

import android.view.View;

import com.melnofen.android.core.content.CategorySelectionListener;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.news.content.NewsCategoryItem;
import com.melnofen.android.news.fragments.CategoryListFragment;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.NewsTracker;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final Object category;

    CategoryClickListener(CategoryAdapter adapter, Object category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        try {
            // The cast is done on every click rather than in the constructor, and its result is
            // stored on the adapter.
            adapter.listener = ((CategorySelectionListener) adapter.activity);
        } catch (ClassCastException e) {
            throw new ClassCastException(adapter.activity.toString() + " must implement OnCourseCategorySelectedListener");
        }

        final String categoryName = category.toString();
        // The label keeps only the category object, so the id is looked up by its text in the list
        // held by CategoryListFragment.
        String categoryId = CategoryListFragment.findCategoryId(
                categoryName, CategoryListFragment.categories);

        Logger.info("Got click on category.  Launching <" + categoryName + ">, id <" + categoryId + ">");

        NewsTracker.reportRecentCategorySelected(AnalyticsSession.getInstance(adapter.context), categoryName);

        NewsCategoryItem category = new NewsCategoryItem();
        category.setCategoryId(categoryId);
        category.setName(categoryName);
        adapter.listener.onCategorySelected(category, null);
    }
}
