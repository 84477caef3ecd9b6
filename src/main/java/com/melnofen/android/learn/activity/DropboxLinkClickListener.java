package com.melnofen.android.learn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melnofen.android.core.util.DropboxSessionHelper;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.resources.ResourceIds2;
import com.dropbox.client2.android.AndroidAuthSession;

/**
 * This class gives the Dropbox link button in GeneralActivity its
 * functionality at runtime.
 * 
 */
class DropboxLinkClickListener implements View.OnClickListener {

	/**
	 * The GeneralActivity for which this listener was constructed
	 */
	final GeneralActivity activity;

	DropboxLinkClickListener(GeneralActivity activity) {
		this.activity = activity;
	}

	/**
	 * When the session check passes, the label reverts to the link text before unlinking.
	 * Otherwise the picker opens to link an account. Each click builds a new helper.
	 */
	@Override
	public void onClick(View v) {
		DropboxSessionHelper dropboxSessionHelper = new DropboxSessionHelper(
				activity);
		if (((AndroidAuthSession) dropboxSessionHelper.getSession().a()).h()) {
			activity.dropboxButton.setText(ResourceIds2.link_dropbox);
			unlinkDropbox(dropboxSessionHelper);
		} else {
			launchDropboxPicker();
		}
	}

	/**
	 * Method that launches the Dropbox File Picker.
	 */
	private void launchDropboxPicker() {
		// The activity's result handling must match request code 5. The extra asks the picker to
		// finish once linking completes.
		Intent dropboxFilePickerActivity = new Intent(activity, DropboxFilePickerActivity.class);
		dropboxFilePickerActivity.putExtra("finish_activity_on_linking_to_dropbox", true);
		this.activity.startActivityForResult(dropboxFilePickerActivity, 5);
	}

	/**
	 * Method that unlinks the user's Dropbox account and clears any
	 * associated credentials.
	 * 
	 * @param dropboxSessionHelper helper holding the Dropbox session
	 */
	private void unlinkDropbox(DropboxSessionHelper dropboxSessionHelper) {

		// The event is logged before the session call, and the stored credentials are cleared
		// after it.
		LocalyticsUtil.logEvent(activity,
				"dropbox.unlinkAccount -- dropboxAccount was unlinked", null);
		((AndroidAuthSession) dropboxSessionHelper.getSession().a()).c();
		dropboxSessionHelper.clearCredentials();
		Toast.makeText(activity, ResourceIds2.you_have_unlinked_dropbox,
				Toast.LENGTH_LONG).show();
	}

}
