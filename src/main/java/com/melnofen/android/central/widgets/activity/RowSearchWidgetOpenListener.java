/*
 * Opens the module selection popup when the row's icon button is tapped, the same popup the
 * widget's icon tap opens.
 */
package com.melnofen.android.central.widgets.activity;

import android.view.View;

class RowSearchWidgetOpenListener implements View.OnClickListener
{
	final RowSearchWidgetActivity activity;

	RowSearchWidgetOpenListener(RowSearchWidgetActivity widgetActivity)
	{
		activity = widgetActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.openModulePopup();
	}
}
