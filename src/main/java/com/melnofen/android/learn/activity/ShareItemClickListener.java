package com.melnofen.android.learn.activity;

import android.content.Intent;
import android.view.View;

/**
 * This class opens ShareItemHelperActivity from ShareItemActivity and
 * finishes the latter.
 * 
 */
class ShareItemClickListener implements View.OnClickListener {

	/**
	 * The ShareItemActivity for which this listener was constructed
	 */
	final ShareItemActivity activity;

	ShareItemClickListener(ShareItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// setFlags replaces any flags on the new intent. Finishing afterwards takes this screen
		// off the back stack.
		Intent intent = (new Intent(activity, ShareItemHelperActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		activity.startActivity(intent);
		activity.finish();
	}

}
