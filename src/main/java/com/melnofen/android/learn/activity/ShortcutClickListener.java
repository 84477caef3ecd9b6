package com.melnofen.android.learn.activity;

import android.view.View;

class ShortcutClickListener implements View.OnClickListener {

	/**
	 * The ShortcutCreationActivity for which this listener was constructed
	 */
	final ShortcutCreationActivity activity;

	ShortcutClickListener(ShortcutCreationActivity a) {
		activity = a;
	}
	
	/**
	 * Every click calls launchShortcutCreator, whichever view was clicked.
	 */
	@Override
	public void onClick(View v) {
		activity.launchShortcutCreator();
	}
	
}
