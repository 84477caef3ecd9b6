/*
 * Runs FilePickerActivity in mode 1 and sets the finish-after-linking flag from the intent before
 * the parent's safeOnCreate2 runs; it loads and populates nothing itself.
 */
package com.melnofen.android.learn.activity;

import android.os.Bundle;

public class DropboxFilePickerActivity extends FilePickerActivity {
	@Override
	protected void populateView2(Object data) {
		//stub
	}
	
	@Override
	public void startDataLoad() {
		//stub
	}
  
	@Override
	public void safeOnCreate2(Bundle savedInstanceState) {
		mode = 1;
		finishAfterLink = getIntent().getBooleanExtra("finish_activity_on_linking_to_dropbox", false);
		super.safeOnCreate2(savedInstanceState);
	}
	
}
