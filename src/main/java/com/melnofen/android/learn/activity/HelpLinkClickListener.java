package com.melnofen.android.learn.activity;

import android.view.View;

import com.melnofen.android.learn.util.ViewIntents;

/**
 * This class gives the link buttons in HelpActivity their
 * functionality at runtime.
 * 
 */
class HelpLinkClickListener implements View.OnClickListener {

	/**
	 * The HelpActivity for which this listener was constructed
	 */
	final HelpActivity activity;
	final String section;
	final String topic;

	HelpLinkClickListener(HelpActivity a, String s, String t) {
		activity = a;
		section = s;
		topic = t;
	}

	/**
	 * section and topic are fixed at construction and passed unchanged on every click. The clicked
	 * view is ignored.
	 */
	@Override
	public void onClick(View v) {
		ViewIntents.startView(activity, section, topic);
	}

}
