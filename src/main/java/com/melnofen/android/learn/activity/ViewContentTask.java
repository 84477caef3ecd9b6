/*
 * Fetches, on a background thread, the Dropbox result for the context menu's view-content choice
 * and opens it in GenericWebViewActivity. The argument comes from the context menu, along with the
 * progress dialog to close. fetchContent logs a Dropbox exception and returns null in that case.
 * showContent always dismisses the dialog first, then either opens the page or shows the Dropbox
 * error message.
 */
package com.melnofen.android.learn.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.melnofen.android.core.activity.GenericWebViewActivity;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.logging.Logger;

class ViewContentTask  extends AsyncTask<String,Void,com.dropbox.client2.f>{
	
	final FilePickerActivity activity;
	final com.dropbox.client2.a_2 api;
	final com.dropbox.client2.g metadata;
	final ProgressDialog dialog; 
	
	ViewContentTask(FilePickerActivity activity,com.dropbox.client2.a_2 api,com.dropbox.client2.g meta,ProgressDialog progress) {
		this.activity = activity;
		this.api = api;
		this.metadata = meta;
		this.dialog = progress;
	}

	protected com.dropbox.client2.f fetchContent(String... v) {
		com.dropbox.client2.f output = null;
		try {
			output = api.a(v[0], false);
		} catch (com.dropbox.client2.a.a_2 e) {
			Logger.error("Unable to get view content for <" + metadata.g + ">",e);
		}
		return output;
	}

	/**
	 * If the dialog was cancelled, AsyncTask calls onCancelled instead of onPostExecute, so this
	 * method does not run.
	 */
	protected void showContent(com.dropbox.client2.f content) {
		 dialog.dismiss();
		 if (content != null) {
			 Intent intent = GenericWebViewActivity.createIntent(activity,content.a,null);
			 activity.startActivity(intent);
		 } else {
			 String errorMessage = activity.getContext2().getString(ResourceIds2.dropbox_down);
			 DialogHelper.showTitledMessage(activity.getContext2(),ResourceIds2.error, errorMessage,  ResourceIds2.dismiss);
		 }
	}

	@Override
	protected com.dropbox.client2.f doInBackground(String... v) {
		return fetchContent(v);
	}

	@Override
	protected void onPostExecute(com.dropbox.client2.f result) {
		showContent(result);
	}
}
