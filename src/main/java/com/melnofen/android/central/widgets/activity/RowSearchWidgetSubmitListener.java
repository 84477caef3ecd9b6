/*
 * Submits the search when the search button is tapped, using the same submitSearch path as the
 * Enter key.
 */
package com.melnofen.android.central.widgets.activity;

import android.view.View;
import android.widget.EditText;

class RowSearchWidgetSubmitListener implements View.OnClickListener
{
	final RowSearchWidgetActivity activity;
	final EditText text;

	RowSearchWidgetSubmitListener(RowSearchWidgetActivity widgetActivity, EditText editText)
	{
		activity = widgetActivity;
		text = editText;
	}

	@Override
	public void onClick(View v)
	{
		activity.submitSearch(text);
	}
}
