/*
 * Click listener for the term radio buttons. It takes the clicked button's id as the term index,
 * stores it in the fragment and redraws the fragment's list.
 */
package com.melnofen.android.courses.fragments;

import android.view.View;
import android.widget.RadioButton;

class TermClickListener implements View.OnClickListener {
	final CourseDetailFragment fragment;
	
    TermClickListener(final CourseDetailFragment fragment) {
    	this.fragment = fragment;
    }
    
	@Override
	public void onClick(View v) {
		RadioButton b = (RadioButton) v;
		fragment.selectedTerm = b.getId();
		fragment.showSelectedTerm();
	}
	
}
