package com.melnofen.android.learn.activity;

import android.view.View;

/**
 * This class toggles the task status in TasksDetailActivity when clicked.
 * 
 */
class TasksDetailFirstClickListener implements View.OnClickListener {

	/**
	 * The TasksDetailActivity for which this listener was constructed
	 */
	final TasksDetailActivity activity;

	TasksDetailFirstClickListener(TasksDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each click flips the task status once, the same action TasksDetailSecondClickListener
	 * performs.
	 */
	@Override
	public void onClick(View v) {
        activity.toggleStatus();
	}
}
