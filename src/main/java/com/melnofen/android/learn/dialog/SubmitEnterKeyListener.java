/*
 * Submits the login when Enter goes down while the submit button has focus; other keys and key-up
 * events are not consumed.
 */
package com.melnofen.android.learn.dialog;

import android.view.KeyEvent;
import android.view.View;

class SubmitEnterKeyListener implements View.OnKeyListener {
    final NativeLoginDialogActivity activity;

    SubmitEnterKeyListener(NativeLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) &&
                (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Only the key-down event submits, so one press sends one login.
            activity.submitLogin();
            return true;
        }
        return false;
    }
}
