/*
 * Turns a tap on an attachment-source row into a picker launch. It reads the row's TitledIconItem
 * from the adapter and chooses an Intent by matching the item's title against the StorageLabels
 * constants. It starts that Intent for a result on the activity with request code 33, and it
 * dismisses the dialog after every tap.
 */
package com.melnofen.android.learn.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnofen.android.learn.activity.DropboxFilePickerActivity;
import com.melnofen.android.learn.activity.LocalFilePickerActivity;
import com.melnofen.android.learn.uiwrapper.TitledIconItem;
import com.melnofen.android.learn.util.MediaUtils;
import com.melnofen.android.learn.util.StorageLabels;

class AttachmentTypeClickListener implements AdapterView.OnItemClickListener {

        final AddAttachmentDialog dialog;
        private Activity activity;

		public AttachmentTypeClickListener(AddAttachmentDialog dialog, Activity activity) {
			this.dialog = dialog;
            this.activity = activity;
		}

		@Override
		public void onItemClick(final AdapterView<?> parent, final View view,
				final int position, final long id) {
			// The adapter must hold TitledIconItem objects, or this cast throws.
			TitledIconItem item = ((TitledIconItem)parent.getAdapter().getItem(position));
			Intent intent = null;
			String title = item.getTitle();
			// equals is called on the constant, so a null title matches no branch instead of
			// throwing.
			if(StorageLabels.dropboxLabel.equals(title)) {
				intent = new Intent(activity, DropboxFilePickerActivity.class);
			} else if(StorageLabels.localFileSystemLabel.equals(title)) {
				intent = new Intent(activity, LocalFilePickerActivity.class);
			} else if(StorageLabels.otherLabel.equals(title)) {
				intent = MediaUtils.createFilePickerIntent(activity);
			}
			// A title that matches none of the three labels leaves intent null, so nothing starts,
			// but the dialog still closes below.
			if(intent != null) {
				// The picker's result goes to the activity's result handling under code 33, not to
				// this listener.
				activity.startActivityForResult(intent, 33);
			}
			dialog.dismiss();
		}
	}
