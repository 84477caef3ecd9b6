package com.melnofen.android.learn.activity;

import android.view.View;

/**
 * This class hides the list in AddPostActivity when a view gains focus.
 * 
 */
class AddPostFocusListener implements View.OnFocusChangeListener {

	/**
	 * The AddPostActivity for which this listener is being created
	 */
	final AddPostActivity activity;

	AddPostFocusListener(AddPostActivity a) {
		activity = a;
	}

	/**
	 * Only gaining focus hides the list. Losing focus leaves its visibility unchanged.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.findViewById(android.R.id.list).setVisibility(View.GONE);
		}
	}

}
