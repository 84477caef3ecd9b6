package com.melnofen.android.learn.activity;

import android.content.DialogInterface;

import com.melnofen.android.core.util.TrackingSocketFactory;
import com.melnofen.android.resources.ViewIds;

/**
 * This class gives a dialog button in AddPostActivity its functionality at
 * runtime.
 * 
 */
class AddPostDialogOkListener implements DialogInterface.OnClickListener {

	/**
	 * The AddPostActivity for which this OnClickListener is being created
	 */
	final AddPostActivity activity;

	AddPostDialogOkListener(AddPostActivity a) {
		activity = a;
	}

	/**
	 * cancelRequested is static, so setting it affects every AddPostActivity. Focus returns to the
	 * subject field after the last socket closes.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		TrackingSocketFactory.closeLastSocket();
		activity.findViewById(ViewIds.subject).requestFocus();
		AddPostActivity.cancelRequested = true;
	}

}
