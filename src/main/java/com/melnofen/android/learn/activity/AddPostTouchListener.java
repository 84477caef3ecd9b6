package com.melnofen.android.learn.activity;

import android.view.MotionEvent;
import android.view.View;

import com.melnofen.logging.Logger;

/**
 * This class focuses the touched view in AddPostActivity and submits the post
 * when the touch is released.
 * 
 */
class AddPostTouchListener implements View.OnTouchListener {

	/**
	 * The AddPostActivity for which this OnTouchListener is being created
	 */
	final AddPostActivity activity;

	AddPostTouchListener(AddPostActivity a) {
		activity = a;
	}

	/**
	 * Consuming ACTION_DOWN is what lets ACTION_UP reach this listener. A release submits. A
	 * cancelled touch is consumed without submitting.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Logger.info("Got event <" + event.getAction() + ">");
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.requestFocus();
			return true;
		case MotionEvent.ACTION_UP:
			activity.validateAndSubmit();
			return true;
		case MotionEvent.ACTION_CANCEL:
			return true;
		default:
			return false;
		}
	}

}
