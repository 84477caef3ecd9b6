/*
 * Proceed button of the large-file warning. It passes the entry to chooseEntry, which still
 * applies the attachment size limit before returning or downloading the file.
 */
package com.melnofen.android.learn.activity;

import android.content.DialogInterface;

import com.melnofen.android.core.util.RemoteEntry;

class LargeFileConfirmListener implements 	DialogInterface.OnClickListener{
	
	final FilePickerActivity activity;
	final RemoteEntry entry;
	
	LargeFileConfirmListener(FilePickerActivity activity, RemoteEntry entry) {
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.chooseEntry(entry);
	}

}
