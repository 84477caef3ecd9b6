package com.melnofen.android.learn.activity;

import android.os.Bundle;

public class LocalFilePickerActivity extends FilePickerActivity {

    @Override
    public void safeOnCreate2(Bundle savedInstanceState) {
        // Set before super.safeOnCreate2 so the base class sees the local mode while it
        // initialises.
        mode = 0;
        super.safeOnCreate2(savedInstanceState);
    }

    @Override
    public void startDataLoad() {
        // there's nothing to load in the local file picker
    }

    @Override
    protected void populateView2(Object response) {
        // there's nothing to populate in the file picker view
    }
}
