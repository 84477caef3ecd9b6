/*
 * Acts as a shortcut entry point. It starts the springboard flagged as a shortcut request, returns
 * that screen's data to its own caller as RESULT_OK, and then finishes.
 */
package com.melnofen.android.central.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melnofen.android.core.activity_helpers.BaseActivity2;

public class SpringboardShortcutActivity extends BaseActivity2 {

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        Intent intent = new Intent(this, SpringboardActivity.class);
        intent.putExtra("is_shortcut_request", true);
        startActivityForResult(intent, 11553);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }
}
