/*
 * Submits the search when Enter or the search key is released in the text field; acting only on
 * ACTION_UP gives one submit per press. Those events are reported handled, and all others return
 * false so the field processes them as usual.
 */
package com.melnofen.android.central.widgets.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class RowSearchWidgetKeyListener implements View.OnKeyListener
{
	final RowSearchWidgetActivity activity;
	final EditText text;

	RowSearchWidgetKeyListener(RowSearchWidgetActivity widgetActivity, EditText editText)
	{
		activity = widgetActivity;
		text = editText;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
				&& event.getAction() == KeyEvent.ACTION_UP)
		{
			handled = true;
			activity.submitSearch(text);
		}
		return handled;
	}
}
