package com.melnofen.android.learn.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * This class hides the list in AddPostActivity whenever the watched text
 * changes.
 * 
 */
class AddPostTextWatcher implements TextWatcher {

	/**
	 * The AddPostActivity for which this TextWatcher is being created
	 */
	final AddPostActivity activity;

	AddPostTextWatcher(AddPostActivity a) {
		activity = a;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
			
	}

	/**
	 * Every change hides the list, including text set from code. The other two callbacks do
	 * nothing.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.findViewById(android.R.id.list).setVisibility(View.GONE);
	}

}
