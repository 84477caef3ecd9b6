package com.melnofen.android.learn.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * This class submits the post in AddPostActivity when Enter is pressed.
 * 
 */
class AddPostKeySubmitListener implements View.OnKeyListener {

	/**
	 * The AddPostActivity for which this OnKeyListener is being created
	 */
	final AddPostActivity activity;

	AddPostKeySubmitListener(AddPostActivity a) {
		activity = a;
	}

	/**
	 * Only the Enter press submits, so one keystroke submits once. The release and all other keys
	 * are not consumed.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_ENTER)&&(event.getAction()==KeyEvent.ACTION_DOWN)) {
			activity.validateAndSubmit();
			return true;
		} else {
			return false;
		}
	}

}
