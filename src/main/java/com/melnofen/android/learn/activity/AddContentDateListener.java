/*
 * Writes the date picked in a picker dialog into the owning activity's start or end date, selected
 * by the target code given at construction, then has the activity redraw its date labels.
 */
package com.melnofen.android.learn.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class AddContentDateListener implements DatePickerDialog.OnDateSetListener {

	/**
	 * The AddContentOptionsActivity whose dates this listener sets
	 */
	final AddContentOptionsActivity activity;
	// 1 selects the start date, 2 the end date
	private int dateTarget;
	
	public AddContentDateListener(AddContentOptionsActivity a, int dateTarget) {
		activity = a;
		this.dateTarget = dateTarget;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		if (dateTarget == 1) {
			activity.startDate.set(year, monthOfYear, dayOfMonth);
			
		} else if (dateTarget == 2) {
			activity.endDate.set(year, monthOfYear, dayOfMonth);
		}
		// Runs whatever the target code, so the labels refresh even when no date changed.
		activity.updateDateLabels();
	}
}
