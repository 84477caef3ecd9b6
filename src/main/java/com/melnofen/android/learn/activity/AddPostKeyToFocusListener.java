/*
 * Moves focus to a fixed view when Enter goes down in the listened view, and consumes that key
 * event.
 */
package com.melnofen.android.learn.activity;

import android.view.KeyEvent;
import android.view.View;

class AddPostKeyToFocusListener implements View.OnKeyListener {

	final AddPostActivity activity;
	private View view;

	public AddPostKeyToFocusListener(AddPostActivity a, View v) {
		activity = a;
		view = v;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down counts, so one Enter press moves focus once.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			view.requestFocus();
			return true;
		} else {
			return false;
		}
	}

}
