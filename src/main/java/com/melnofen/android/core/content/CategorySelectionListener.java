/*
 * Host callback for a clicked list item together with the fragment's category id.
 */
package com.melnofen.android.core.content;

public interface CategorySelectionListener {
	public void onCategorySelected(Object category, String categoryId);
}
