/*
 * Keeps the chosen category id and name across activity recreation. saveExtraState writes both to
 * the bundle after the superclass has saved its own state, and setupContent reads them back. A
 * fresh start with no saved state resets navigationIndex to 0 instead.
 */
package com.melnofen.android.core.activity_helpers;

import android.os.Bundle;

import com.melnofen.android.core.content.CategorySelectionListener;

public abstract class CategoryBaseActivity extends SearchActivity implements CategorySelectionListener 
{
    // selected category, saved to and restored from the bundle
    public String categoryId = "";
    public String categoryName = "";

    @Override
    public void setupContent(Bundle savedInstanceState)
    {
        super.setupContent(savedInstanceState);

        if(savedInstanceState != null)
        {
            // Bundle.getString returns null for a missing key, so after a restore these fields can
            // be null rather than the "" they start with.
            categoryId = savedInstanceState.getString("category_id");
            categoryName = savedInstanceState.getString("category_name");
        }
        else
        {
            navigationIndex = 0;
        }
    }

    @Override
    public void saveExtraState(Bundle bundle)
    {
        super.saveExtraState(bundle);

        bundle.putString("category_id", categoryId);
        bundle.putString("category_name", categoryName);
    }

}
