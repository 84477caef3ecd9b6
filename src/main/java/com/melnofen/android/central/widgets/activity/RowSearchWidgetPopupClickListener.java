/*
 * Turns a tap on a popup icon into the activity result: the icon's tag, a module name, selects the
 * entry whose result code is returned, and the popup finishes.
 */
package com.melnofen.android.central.widgets.activity;

import android.view.View;

class RowSearchWidgetPopupClickListener implements View.OnClickListener
{
	final RowSearchWidgetPopupActivity activity;

	RowSearchWidgetPopupClickListener(RowSearchWidgetPopupActivity rowSearchWidgetPopupActivity)
	{
		activity = rowSearchWidgetPopupActivity;
	}

	@Override
	public void onClick(View v)
	{
		PopupModuleEntry popupModuleEntry = activity.entries.get(v.getTag());
		activity.setResult(popupModuleEntry.resultCode);
		activity.finish();
	}
}
