package com.melnofen.android.learn.activity;

import android.os.Bundle;

public class LocalFilePickerActivity extends FilePickerActivity {

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // Set before super.onInitialize so the base class sees the local mode while it
        // initialises.
        pickerMode = 0;
        super.onInitialize(savedInstanceState);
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
