package com.melnofen.android.learn.activity;

import android.view.View;

/**
 * This class gives the button in AddPostActivity its functionality at the
 * runtime.
 * 
 */
class AddPostOptionsClickListener implements View.OnClickListener {

	/**
	 * The AddPostActivity for which this OnClickListener is being created
	 */
	final AddPostActivity activity;

	AddPostOptionsClickListener(AddPostActivity a) {
		activity = a;
	}

	/**
	 * A click cancels and closes the activity through cancelAndFinish. The clicked view is
	 * ignored.
	 */
	@Override
	public void onClick(View v) {
		activity.cancelAndFinish();
	}

}
