/*
 * Category list that reads its id and name from arguments and starts loading a CategoryContainer
 * on first creation. Each clicked item is forwarded with the category id to the host activity.
 */
package com.melnofen.android.core.content;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.LayoutResources;
import com.melnofen.response.model.CategoryContainer;

public abstract class CategoryListFragment extends DataListFragment {
	protected CategorySelectionListener listener;
	protected int listItemLayoutId = LayoutResources.standard_list_item;
	public String categoryId;
	public String categoryName;
	
	@Override
	public void onArgumentsSet(Bundle getArgs) {
		// Missing keys leave these null.
		categoryId = getArgs.getString("category_id");
		categoryName = getArgs.getString("category_name");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onFragmentCreate(Bundle state) {
		// A null state means first creation; a recreated fragment skips starting another load.
		if(state == null){
			this.helper.startLoading(this, CategoryContainer.class);
		}
	}
	
	@Override
	public void onFragmentAttach(Activity activity) {
		try {
        	listener = (CategorySelectionListener) activity;
        } catch (ClassCastException e) {
            // The rethrown exception is caught by BaseListFragment.onAttach and reported through
            // handleActionError, leaving listener null.
            throw new ClassCastException(activity.toString()
                    + " must implement OnCourseCategorySelectedListener");
        }
	}
	
	@Override
	public void onFragmentListItemClick(ListView l, View v, int position, long id) {
		final Object item = l.getItemAtPosition(position);
		listener.onCategorySelected(item, categoryId);
	}
}
