package com.melnofen.android.learn.activity;

import android.view.View;

/**
 * This class hides the list in AddPostActivity when clicked.
 * 
 */
class AddPostHideListClickListener implements View.OnClickListener {

	/**
	 * The AddPostActivity for which this OnClickListener is being created
	 */
	final AddPostActivity activity;

	AddPostHideListClickListener(AddPostActivity a) {
		activity = a;
	}

	/**
	 * Hides the list unconditionally. A click while the list is already hidden changes nothing.
	 */
	@Override
	public void onClick(View v) {
		activity.findViewById(android.R.id.list).setVisibility(View.GONE);
	}

}
