/*
 * Cancel handler for the large-file warning; it cancels the dialog, so no entry gets chosen.
 */
package com.melnofen.android.learn.activity;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
	
	final FilePickerActivity activity;
	
	CancelDialogListener2(FilePickerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
