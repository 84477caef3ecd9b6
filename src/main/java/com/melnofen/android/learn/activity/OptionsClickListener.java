/*
 * Handles the buttons of AddContentOptionsActivity. The start-date and end-date buttons open
 * dialogs 1 and 2. Apply returns the activity's start and end dates as the extras sd and ed with
 * RESULT_OK, and Cancel returns RESULT_CANCELED; both of these finish the activity.
 */
package com.melnofen.android.learn.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melnofen.android.resources.ViewIds;
import com.melnofen.logging.Logger;

class OptionsClickListener implements View.OnClickListener {
	
	final AddContentOptionsActivity activity;
	
	OptionsClickListener(AddContentOptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Logger.info("### Got view with id " + v.getId());

		// A view whose id matches none of the four buttons is ignored.
		if (v.getId() == ViewIds.pick_start_date) {
			activity.showDialog(1);
		} else if (v.getId() == ViewIds.pick_end_date) {
			activity.showDialog(2);
		} else if (v.getId() == ViewIds.apply) {
			Intent resultData = new Intent("ACTION!");
			resultData.putExtra("sd",activity.startDate);
			resultData.putExtra("ed",activity.endDate);
			activity.setResult(Activity.RESULT_OK, resultData);
			activity.finish();
		} else if (v.getId() == ViewIds.cancel) {
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		}
	}
}
