package com.melnofen.android.learn.activity;

import android.view.View;

/**
 * This class submits the post in AddPostActivity when clicked.
 * 
 */
class AddPostSubmitClickListener implements View.OnClickListener {

	/**
	 * The AddPostActivity for which this OnClickListener is being created
	 */
	final AddPostActivity activity;

	AddPostSubmitClickListener(AddPostActivity a) {
		activity = a;
	}

	/**
	 * Uses the same submit path as the Enter-key and touch listeners, so the same validation
	 * applies to all three.
	 */
	@Override
	public void onClick(View v) {
		activity.validateAndSubmit();
	}

}
