/*
 * Handles the logout button. While media downloads are still active, it asks the user to confirm.
 * Otherwise it shows the activity's progress dialog and starts logout with the activity's
 * data-load listeners.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.view.View;

import com.melnofen.android.core.util.AccountUtils;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.learn.util.ErrorDialogUtil;
import com.melnofen.android.learn.util.LogoutConfirmUtil;
import com.melnofen.android.learn.util.MediaDownloader;

/**
 * This class gives the logout button in GeneralActivity its functionality at
 * runtime.
 * 
 */
class LogoutClickListener implements View.OnClickListener {

	/**
	 * The GeneralActivity for which this listener was constructed
	 */
	final GeneralActivity activity;

	LogoutClickListener(GeneralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(MediaDownloader.hasActiveDownloads()) {
			LogoutConfirmUtil.showLogoutConfirm(activity, true);
		} else {
			activity.progressDialog.show();
			ErrorDialogUtil.logout((Context) activity,
					activity._dataLoadHelper.listeners);
			// Only inside the central module with accounts enabled does the activity clear its
			// intent and finish at once; otherwise it stays open.
			if (NavigationUtils.isInCentralModule()) {
				if (AccountUtils.enabled) {
					activity.setIntent(null);
					activity.finish();
				}
			}
		}
	}

}
