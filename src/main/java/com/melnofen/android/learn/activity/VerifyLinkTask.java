/*
 * Checks on a background thread whether the Dropbox session is authenticated, then continues the
 * picker on the UI thread. An exception from checkAuthentication is stored and reported as a
 * Dropbox error, along with the no-files sign. A positive check marks the picker authenticated and
 * starts either the search or a listing with a cleared cache. A negative check sets awaitingLink
 * and passes the activity to the session so that linking can begin.
 */
package com.melnofen.android.learn.activity;

import android.os.AsyncTask;

import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.learn.tasks.DropboxSearchTask;
import com.melnofen.android.learn.tasks.FileBrowseTask;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.logging.Logger;

class VerifyLinkTask  extends AsyncTask<Void,Void,Boolean> {
	
	final FilePickerActivity activity;
	final com.dropbox.client2.android.a_2 session;
	
	/**
	 * Written only in the background; onPostExecute runs after doInBackground returns, so
	 * onVerified sees the value.
	 */
	com.dropbox.client2.a.a_2 exception;
	
	VerifyLinkTask(FilePickerActivity activity,com.dropbox.client2.android.a_2 session) {
		this.activity = activity;
		this.session = session;
	}

	protected Boolean verifyLink(Void... v) {
		try {
			return activity.sessionHelper.checkAuthentication();
		} catch (com.dropbox.client2.a.a_2 e) {
			this.exception = e;
			return false;
		}

	}

	protected void onVerified(Boolean authenticated) {
		if (exception != null) {
			Logger.error("Problem verifying link with Dropbox.", exception);
			String errorMessage = activity.getContext2().getString(ResourceIds2.dropbox_down);
			DialogHelper.showTitledMessage(activity.getContext2(),ResourceIds2.error, errorMessage,  ResourceIds2.dismiss);
			activity.dataLoadHelper.removeLoadingHeader();
			activity.dataLoadHelper.showSign(activity, ColorIds.white, ResourceIds2.no_files);
		} else {
			if (authenticated) {
				if (activity.isSearchMode()) {
					activity.authenticated = true;
					new DropboxSearchTask(activity, activity.folderPath, activity.searchQuery).execute(new Void[]{null, null, null});
				} else {
					activity.authenticated = true;
					FileBrowseTask.clearCache();
					activity.loadFiles();	
				}
			} else {
				// Not linked yet, so start linking the Dropbox account
				activity.awaitingLink = true;
				session.a(activity);
			} 
		}
	}

	@Override
	protected Boolean doInBackground(Void... v) {
		return verifyLink(v);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onVerified(result);
	}
}
