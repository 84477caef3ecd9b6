/*
 * Moves focus to a given next view when Enter goes down in a field, and also submits the login
 * when that next view is a Button. The login form chains username to password and password to the
 * submit button this way.
 */
package com.melnofen.android.learn.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

class FieldEnterKeyListener implements View.OnKeyListener {
    final NativeLoginDialogActivity activity;
    private View view;

    public FieldEnterKeyListener(NativeLoginDialogActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event acts, so one Enter press is not handled twice.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) &&
                (event.getAction() == KeyEvent.ACTION_DOWN)) {
            view.requestFocus();
            if (view instanceof Button) {
                activity.submitLogin();
                return true;
            }
        }
        // Other keys, and Enter toward a non-button view, are not consumed, so the field still
        // gets normal handling.
        return false;
    }
}
