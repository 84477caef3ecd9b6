/*
 * Adds populateView, which doPopulateView implementations call with the loaded data.
 */
package com.melnofen.android.core.content;

import com.melnofen.android.core.activity_helpers.PopulatableView;

public interface Populatable extends PopulatableView, LocalyticsAware{

    public void populateView(Object data);

}
